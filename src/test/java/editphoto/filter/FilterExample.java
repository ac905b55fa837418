/*
 * Prints, rather than asserts, the stages of fourteen filters after rendering each one through
 * RecordingGLES20, so it fails only if rendering throws. A group is listed by its getFilters()
 * stages, and any other filter is listed as its own single stage. Each line shows what that
 * stage's program was sent, with uniform names in sorted order.
 */
package editphoto.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * The README's example: `mvn -B -q test -Dtest=FilterExample`. Renders each filter at 640x480 as
 * GPUImage's renderer would, then prints its stages in order with what each stage's shader was sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGLES20.class)
public class FilterExample {

    @Test
    public void printFilters() {
        GPUImageFilter[] filters = {
                new GPUImageAlienFilter(), new GPUImageCheeksFilter(), new GPUImageDinosaurFilter(),
                new GPUImageDroopyFilter(), new GPUImageFishFilter(), new GPUImageForeheadFilter(),
                new GPUImageLongerFilter(), new GPUImageMouthFilter(), new GPUImageNoseFilter(),
                new GPUImageMirrorFilter(), new GPUImageMirrorHorizontalFilter(),
                new GPUImageMirrorVerticalFilter(), new GPUImageMirrorHorizontal2Filter(),
                new GPUImageMirrorVertical2Filter()};
        for (GPUImageFilter filter : filters) {
            // 640x480 has the same 4:3 shape as the 64x48 used by the assertion tests, so the
            // printed values can be compared with theirs.
            RecordingGLES20.render(filter, 640, 480);
            System.out.println(filter.getClass().getSimpleName());
            List<GPUImageFilter> stages = filter instanceof GPUImageFilterGroup
                    ? ((GPUImageFilterGroup) filter).getFilters() : Collections.singletonList(filter);
            // Stages are numbered from 1 in getFilters() order, the order in which the group holds
            // them.
            for (int i = 0; i < stages.size(); i++) {
                System.out.println("  " + (i + 1) + ". " + stages.get(i).getClass().getSimpleName()
                        + " " + RecordingGLES20.sentTo(stages.get(i)));
            }
        }
    }
}
