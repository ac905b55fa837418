/*
 * Chains an unchanged contrast pass (contrast 1.0) with two equal bulge distortions at y 0.5, one
 * at x 0.35 and one at x 0.65, placed symmetrically about x 0.5. The group applies them in list
 * order, so the second bulge warps the image the first has already warped.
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

public class GPUImageCheeksFilter extends GPUImageFilterGroup {
    /**
     * The list is made by a static helper since no instance method may run before super returns.
     */
    public GPUImageCheeksFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>(3);
        // 原始图像
        filters.add(new GPUImageContrastFilter(1.0f));
        // 变形
        filters.add(new GPUImageBulgeDistortionFilter(0.20f,0.48000002f,new PointF(0.35f,0.5f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.20f,0.48000002f,new PointF(0.65f,0.5f)));
        return filters;
    }

    /**
     * Passes size on only if index 1 holds a 3x3 texture sampling filter, and does nothing
     * otherwise; index 1 exists since the list has three entries.
     */
    public void setLineSize(float size) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            GPUImage3x3TextureSamplingFilter edgeDetection = (GPUImage3x3TextureSamplingFilter) getFilters().get(1);
            edgeDetection.setLineSize(size);
        }
    }
}
