/*
 * Chains an unchanged contrast pass with two distortions of radius 0.34 and negative scale -0.288
 * at (0.25, 0.5) and (0.75, 0.5). The centres are 0.5 apart and the radii sum to 0.68, so both
 * reach past x 0.5, and there the second pass acts on the first pass's output.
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

public class GPUImageNoseFilter extends GPUImageFilterGroup {
    /**
     * createFilters is static so the list can be built before the super constructor runs.
     */
    public GPUImageNoseFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>(3);
        // 原始图像
        filters.add(new GPUImageContrastFilter(1.0f));
        // 变形
        filters.add(new GPUImageBulgeDistortionFilter(0.34f,-0.28800002f,new PointF(0.25f,0.5f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.34f,-0.28800002f,new PointF(0.75f,0.5f)));

        return filters;
    }

    /**
     * Forwards size only when index 1 is a 3x3 texture sampling filter, with no effect otherwise;
     * three entries keep get(1) in range.
     */
    public void setLineSize(float size) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            GPUImage3x3TextureSamplingFilter edgeDetection = (GPUImage3x3TextureSamplingFilter) getFilters().get(1);
            edgeDetection.setLineSize(size);
        }
    }
}
