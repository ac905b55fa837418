/*
 * Chains an unchanged contrast pass with four distortions of radius 0.36 and negative scale
 * -0.216, one centred in each quadrant at (0.25, 0.25), (0.75, 0.25), (0.25, 0.75) and (0.75,
 * 0.75). Neighbouring centres are 0.5 apart while the radii add up to 0.72, so the circles overlap
 * between quadrants, and in those overlaps the later pass works on the earlier one's output.
 */
package editphoto.filter;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.ArrayList;
import java.util.List;

public class GPUImageForeheadFilter extends GPUImageFilterGroup {
    /**
     * The filters come from a static helper because no instance method can be used inside
     * super(...).
     */
    public GPUImageForeheadFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>(5);
        // 原始图像
        filters.add(new GPUImageContrastFilter(1.0f));
        // 变形
        filters.add(new GPUImageBulgeDistortionFilter(0.36f,-0.21600002f,new PointF(0.25f,0.25f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.36f,-0.21600002f,new PointF(0.75f,0.25f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.36f,-0.21600002f,new PointF(0.25f,0.75f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.36f,-0.21600002f,new PointF(0.75f,0.75f)));
        return filters;
    }

    /**
     * Passes size on only when index 1 is a 3x3 texture sampling filter and otherwise does
     * nothing; five entries keep get(1) in range.
     */
    public void setLineSize(float size) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            GPUImage3x3TextureSamplingFilter edgeDetection = (GPUImage3x3TextureSamplingFilter) getFilters().get(1);
            edgeDetection.setLineSize(size);
        }
    }
}
