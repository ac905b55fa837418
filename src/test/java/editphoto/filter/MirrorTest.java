/*
 * Checks the direction uniform that the mirror filters send. The four mirror groups must send
 * directions 1 to 4 in the order mirrorGroups lists them, read from each group's second stage at
 * its first draw, both as built and after setLineSize(2f). A lone GPUImageMirrorFilter shows that
 * setDirection changes nothing recorded until the next drawFrame.
 */
package editphoto.filter;

import static org.junit.Assert.assertEquals;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGLES20.class)
public class MirrorTest {

    private static GPUImageFilterGroup[] mirrorGroups() {
        return new GPUImageFilterGroup[] {
                new GPUImageMirrorHorizontalFilter(), new GPUImageMirrorVerticalFilter(),
                new GPUImageMirrorHorizontal2Filter(), new GPUImageMirrorVertical2Filter()};
    }

    private static void assertEachSendsItsDirectionAtTheFirstDraw(GPUImageFilterGroup[] groups) {
        for (int i = 0; i < groups.length; i++) {
            RecordingGLES20.render(groups[i], 64, 48);
            // Index i must send direction i + 1, so reordering mirrorGroups breaks this check; the
            // expected Integer matches the int recorded from glUniform1i.
            assertEquals(groups[i].getClass().getSimpleName(), i + 1,
                    RecordingGLES20.sentTo(groups[i].getFilters().get(1)).get("direction"));
        }
    }

    @Test
    public void eachMirrorGroupSendsItsDirectionAtTheFirstDraw() {
        assertEachSendsItsDirectionAtTheFirstDraw(mirrorGroups());
    }

    @Test
    public void setLineSizeLeavesEachMirrorGroupsDirection() throws Exception {
        GPUImageFilterGroup[] groups = mirrorGroups();
        for (GPUImageFilterGroup group : groups) {
            // setLineSize is called before the groups are rendered, so the shared check then shows
            // it left the direction sent at the first draw unchanged.
            group.getClass().getMethod("setLineSize", float.class).invoke(group, 2f);
        }
        assertEachSendsItsDirectionAtTheFirstDraw(groups);
    }

    @Test
    public void defaultIsHorizontalAndALaterDirectionIsSentAtTheNextDraw() {
        GPUImageMirrorFilter mirror = new GPUImageMirrorFilter();
        RecordingGLES20.render(mirror, 64, 48);
        assertEquals(GPUImageMirrorFilter.DIRECTION_HORIZONTAL, RecordingGLES20.sentTo(mirror).get("direction"));

        mirror.setDirection(GPUImageMirrorFilter.DIRECTION_VERTICAL_TWO);
        // sentTo returns the live recorded map, and nothing is sent between setDirection and a
        // draw, so the old direction is still read here.
        assertEquals(GPUImageMirrorFilter.DIRECTION_HORIZONTAL, RecordingGLES20.sentTo(mirror).get("direction"));
        RecordingGLES20.drawFrame(mirror);
        assertEquals(GPUImageMirrorFilter.DIRECTION_VERTICAL_TWO, RecordingGLES20.sentTo(mirror).get("direction"));
    }
}
