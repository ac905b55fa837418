/*
 * Chains an unchanged contrast pass with three distortions that all use radius 0.22 and a negative
 * scale of -0.288, centred at (0.5, 0.7), (0.3, 0.75) and (0.7, 0.75). A negative scale turns the
 * bulge pass's warp the opposite way from the positive-scale groups, and the three run in list
 * order on each other's output.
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

public class GPUImageDroopyFilter extends GPUImageFilterGroup {
    /**
     * createFilters is static since it is called inside the super(...) argument list.
     */
    public GPUImageDroopyFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>(4);
        // 原始图像
        filters.add(new GPUImageContrastFilter(1.0f));
        // 变形
        filters.add(new GPUImageBulgeDistortionFilter(0.22f,-0.28800002f,new PointF(0.5f,0.7f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.22f,-0.28800002f,new PointF(0.3f,0.75f)));
        filters.add(new GPUImageBulgeDistortionFilter(0.22f,-0.28800002f,new PointF(0.7f,0.75f)));
        return filters;
    }

    /**
     * Forwards size only when index 1 is a 3x3 texture sampling filter, with no effect otherwise;
     * get(1) is safe because four entries exist.
     */
    public void setLineSize(float size) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            GPUImage3x3TextureSamplingFilter edgeDetection = (GPUImage3x3TextureSamplingFilter) getFilters().get(1);
            edgeDetection.setLineSize(size);
        }
    }
}
