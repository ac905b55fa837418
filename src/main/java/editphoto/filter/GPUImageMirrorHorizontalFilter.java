/*
 * Chains an unchanged contrast pass with a mirror pass set to direction 1, so on the output the
 * side where x is at most 0.5 shows the reflection of the other side. The mirror pass reads the
 * contrast pass's result, as the group runs them in list order.
 */
package editphoto.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import java.util.ArrayList;
import java.util.List;

public class GPUImageMirrorHorizontalFilter extends GPUImageFilterGroup {
    /**
     * createFilters is static since it is called inside the super(...) argument list.
     */
    public GPUImageMirrorHorizontalFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>(2);
        // 原始图像
        filters.add(new GPUImageContrastFilter(1.0f));
        filters.add(new GPUImageMirrorFilter(GPUImageMirrorFilter.DIRECTION_HORIZONTAL));
        return filters;
    }

    /**
     * Passes size on only if index 1 is a 3x3 texture sampling filter, and does nothing otherwise;
     * index 1 exists as the list has two entries.
     */
    public void setLineSize(float size) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            GPUImage3x3TextureSamplingFilter edgeDetection = (GPUImage3x3TextureSamplingFilter) getFilters().get(1);
            edgeDetection.setLineSize(size);
        }
    }
}
