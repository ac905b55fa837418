/*
 * Robolectric tests that render each of the nine face-distortion filter groups through the
 * RecordingGLES20 shadow, then check the uniforms that every stage's program was sent.
 * renderedGroups builds fresh groups and draws one 64x48 frame of each, so every test reads the
 * values captured at that first draw. A test that changes a group must call drawFrame again before
 * new values are recorded. Stage 0 of each group must be a contrast filter, and every later stage
 * must be a bulge distortion.
 */
package editphoto.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGLES20.class)
public class FaceDistortionTest {

    /**
     * A width of 64 and a height of 48 give the 0.75 aspectRatio (48 / 64) that the first test
     * expects each bulge to receive.
     */
    private static GPUImageFilterGroup[] renderedGroups() {
        GPUImageFilterGroup[] groups = {
                new GPUImageAlienFilter(), new GPUImageCheeksFilter(), new GPUImageDinosaurFilter(),
                new GPUImageDroopyFilter(), new GPUImageFishFilter(), new GPUImageForeheadFilter(),
                new GPUImageLongerFilter(), new GPUImageMouthFilter(), new GPUImageNoseFilter()};
        for (GPUImageFilterGroup group : groups) {
            RecordingGLES20.render(group, 64, 48);
        }
        return groups;
    }

    @Test
    public void eachGroupDrawsNeutralContrastThenBulgesAtTheOutputAspectRatio() {
        for (GPUImageFilterGroup group : renderedGroups()) {
            String name = group.getClass().getSimpleName();
            List<GPUImageFilter> stages = group.getFilters();
            // Requiring more than one stage means at least one bulge follows the contrast stage,
            // so the inner loop is never empty.
            assertTrue(name, stages.size() > 1);
            assertTrue(name, stages.get(0) instanceof GPUImageContrastFilter);
            // The test treats a contrast of 1.0 as neutral, so only the bulge stages change the
            // image.
            assertEquals(name, 1.0f, RecordingGLES20.sentTo(stages.get(0)).get("contrast"));
            for (GPUImageFilter stage : stages.subList(1, stages.size())) {
                assertTrue(name, stage instanceof GPUImageBulgeDistortionFilter);
                Map<String, Object> sent = RecordingGLES20.sentTo(stage);
                assertTrue(name + " " + sent, sent.get("radius") instanceof Float);
                assertTrue(name + " " + sent, sent.get("scale") instanceof Float);
                // The shadow records center as a list of floats, and the check needs exactly an
                // (x, y) pair.
                assertEquals(name + " " + sent, 2, ((List<?>) sent.get("center")).size());
                assertEquals(name, 0.75f, sent.get("aspectRatio"));
            }
        }
    }

    /** Each bulge at (x, y) has a partner at (1 - x, y) with the same radius and scale. */
    @Test
    public void bulgesComeInMirrorPairsAboutTheVerticalCentreLine() {
        for (GPUImageFilterGroup group : renderedGroups()) {
            List<GPUImageFilter> bulges = group.getFilters().subList(1, group.getFilters().size());
            for (GPUImageFilter bulge : bulges) {
                Map<String, Object> sent = RecordingGLES20.sentTo(bulge);
                boolean partnered = false;
                // The inner loop includes the bulge itself, so a bulge with x at 0.5 counts as its
                // own partner.
                for (GPUImageFilter other : bulges) {
                    partnered |= mirrors(sent, RecordingGLES20.sentTo(other));
                }
                assertTrue(group.getClass().getSimpleName() + " has no partner for " + sent, partnered);
            }
        }
    }

    /** No stage samples a 3x3 neighbourhood, so a line size leaves what every stage is sent as it was. */
    @Test
    public void setLineSizeLeavesEveryStageAsItWas() throws Exception {
        // Two separate sets are rendered so the before maps belong to other programs and are not
        // overwritten when the after set is drawn again.
        GPUImageFilterGroup[] before = renderedGroups();
        GPUImageFilterGroup[] after = renderedGroups();
        for (int i = 0; i < after.length; i++) {
            // Reflection finds setLineSize on each concrete class; if a class has no public
            // setLineSize(float), getMethod throws and the test fails.
            after[i].getClass().getMethod("setLineSize", float.class).invoke(after[i], 2f);
            // Values reach the shadow only at a draw, so without this frame the comparison would
            // see only the first draw's values.
            RecordingGLES20.drawFrame(after[i]);
            for (int s = 0; s < after[i].getFilters().size(); s++) {
                assertEquals(RecordingGLES20.sentTo(before[i].getFilters().get(s)),
                        RecordingGLES20.sentTo(after[i].getFilters().get(s)));
            }
        }
    }

    private static boolean mirrors(Map<String, Object> a, Map<String, Object> b) {
        List<?> centreA = (List<?>) a.get("center");
        List<?> centreB = (List<?>) b.get("center");
        // Radius and scale must be exactly equal Floats, while centres allow 1e-6. For example,
        // (0.3, 0.6) pairs with (0.7, 0.6) because 0.3 + 0.7 - 1 is within 1e-6 of 0 and the y
        // values match.
        return a.get("radius").equals(b.get("radius")) && a.get("scale").equals(b.get("scale"))
                && Math.abs((Float) centreA.get(0) + (Float) centreB.get(0) - 1f) < 1e-6
                && Math.abs((Float) centreA.get(1) - (Float) centreB.get(1)) < 1e-6;
    }
}
