/*
 * Chains an unchanged contrast pass with the same bulge distortion twice, centred at (0.5, 0.3)
 * with radius 0.31 and scale 0.42. Because the group feeds the first bulge's output into the
 * second, the area around that centre is warped two times in a row, not once with a larger scale.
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

public class GPUImageFishFilter extends GPUImageFilterGroup {
    /**
     * The helper is static so it can build the list before super runs.
     */
    public GPUImageFishFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>(3);
        // 原始图像
        filters.add(new GPUImageContrastFilter(1.0f));
        // 变形
        filters.add(new GPUImageBulgeDistortionFilter(0.31f,0.42000002f,new PointF(0.5f,0.3f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.31f,0.42000002f,new PointF(0.5f,0.3f)));

        return filters;
    }

    /**
     * Forwards size only when index 1 is a 3x3 texture sampling filter, otherwise nothing happens;
     * three entries keep index 1 valid.
     */
    public void setLineSize(float size) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            GPUImage3x3TextureSamplingFilter edgeDetection = (GPUImage3x3TextureSamplingFilter) getFilters().get(1);
            edgeDetection.setLineSize(size);
        }
    }
}
