/*
 * Builds a fixed chain of ten GPU passes: a contrast pass at 1.0, which leaves colours as they
 * are, then nine bulge distortions whose centres form a three by three grid across the band where
 * y runs from 0.125 to 0.375. The group runs the passes in list order, each one reading the output
 * of the one before, so where bulge radii overlap the warps pile on top of each other.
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

public class GPUImageAlienFilter extends GPUImageFilterGroup {
    /**
     * createFilters has to be static because an instance method cannot be called inside the
     * super(...) argument list.
     */
    public GPUImageAlienFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        // Capacity 10 is the one contrast pass plus nine bulges; all bulges share radius 0.39 and
        // scale 0.336, and only the centre changes, with x at 0.125, 0.5 or 0.875 and y at 0.125,
        // 0.25 or 0.375.
        List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>(10);
        // 原始图像
        filters.add(new GPUImageContrastFilter(1.0f));
        // 变形
        filters.add(new GPUImageBulgeDistortionFilter(0.39f,0.336f,new PointF(0.125f,0.125f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.39f,0.336f,new PointF(0.125f,0.25f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.39f,0.336f,new PointF(0.125f,0.375f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.39f,0.336f,new PointF(0.5f,0.125f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.39f,0.336f,new PointF(0.5f,0.25f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.39f,0.336f,new PointF(0.5f,0.375f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.39f,0.336f,new PointF(0.875f,0.125f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.39f,0.336f,new PointF(0.875f,0.25f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.39f,0.336f,new PointF(0.875f,0.375f)));

        return filters;
    }

    /**
     * Forwards size only when the filter at index 1 is a 3x3 texture sampling filter, otherwise
     * the call has no effect; get(1) stays in range because the list holds ten entries.
     */
    public void setLineSize(float size) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            GPUImage3x3TextureSamplingFilter edgeDetection = (GPUImage3x3TextureSamplingFilter) getFilters().get(1);
            edgeDetection.setLineSize(size);
        }
    }
}
