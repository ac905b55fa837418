/*
 * Chains an unchanged contrast pass with three bulge distortions applied one after another: two
 * matching ones at (0.4, 0.5) and (0.6, 0.5) with radius 0.20 and scale 0.54, then a wider, weaker
 * one at (0.5, 0.3) with radius 0.25 and scale 0.42. Each pass reads the previous pass's result.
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

public class GPUImageDinosaurFilter extends GPUImageFilterGroup {
    /**
     * The filter list is built statically because it must exist before the super constructor runs.
     */
    public GPUImageDinosaurFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>(4);
        // 原始图像
        filters.add(new GPUImageContrastFilter(1.0f));
        // 变形
        filters.add(new GPUImageBulgeDistortionFilter(0.20f,0.54f,new PointF(0.4f,0.5f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.20f,0.54f,new PointF(0.6f,0.5f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.25f,0.42000002f,new PointF(0.5f,0.3f)));
        return filters;
    }

    /**
     * Forwards size only when index 1 is a 3x3 texture sampling filter, otherwise it leaves
     * everything as is; four entries keep get(1) in range.
     */
    public void setLineSize(float size) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            GPUImage3x3TextureSamplingFilter edgeDetection = (GPUImage3x3TextureSamplingFilter) getFilters().get(1);
            edgeDetection.setLineSize(size);
        }
    }
}
