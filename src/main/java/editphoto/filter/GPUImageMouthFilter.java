/*
 * Chains an unchanged contrast pass with one strong bulge distortion centred at (0.5, 0.4), with
 * radius 0.35 and scale 0.9, the highest scale among these groups. The bulge reads the contrast
 * pass's output.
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

public class GPUImageMouthFilter extends GPUImageFilterGroup {
    /**
     * The helper is static because no instance method may run inside super(...).
     */
    public GPUImageMouthFilter() {
        super(createFilters());
    }

    private static List<GPUImageFilter> createFilters() {
        List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>(2);
        // 原始图像
        filters.add(new GPUImageContrastFilter(1.0f));
        // 变形
        filters.add(new GPUImageBulgeDistortionFilter(0.35f,0.90000004f,new PointF(0.5f,0.4f)));

        return filters;
    }

    /**
     * Forwards size only when index 1 is a 3x3 texture sampling filter and otherwise does nothing;
     * index 1 is the last of the two entries.
     */
    public void setLineSize(float size) {
        if (getFilters().get(1) instanceof GPUImage3x3TextureSamplingFilter) {
            GPUImage3x3TextureSamplingFilter edgeDetection = (GPUImage3x3TextureSamplingFilter) getFilters().get(1);
            edgeDetection.setLineSize(size);
        }
    }
}
