/*
 * Replaces GL uniform calls under Robolectric so that every value a filter's shader would receive
 * is kept in memory, keyed by program id and uniform name. glGetUniformLocation hands out
 * locations 1, 2, 3 and so on, storing the name and program at index location - 1. The glUniform
 * overrides pass through record, which looks both up, and sentTo reads the values back by the
 * filter's program. render and drawFrame drive a filter through init, sizing and drawing so that
 * those calls happen.
 */
package editphoto.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Test-scope shadow of GLES20. Robolectric's own shadow keeps program ids distinct; this one also
 * records, for each program, the last value that each of its uniforms was sent, by uniform name.
 * Every glGetUniformLocation call gets a location of its own, so a value maps back to its program.
 */
@Implements(GLES20.class)
public class RecordingGLES20 extends ShadowGLES20 {
    /**
     * The three collections are static and never cleared, so an issued location stays valid and
     * recorded values persist while the class is loaded.
     */
    private static final List<String> uniformNames = new ArrayList<String>();
    private static final List<Integer> uniformPrograms = new ArrayList<Integer>();
    private static final Map<Integer, Map<String, Object>> sent = new HashMap<Integer, Map<String, Object>>();

    @Implementation
    protected static int glGetUniformLocation(int program, String name) {
        uniformNames.add(name);
        uniformPrograms.add(program);
        // Returning the size after adding makes the first location 1, never 0, and gives each call
        // a new location, even for a repeated name.
        return uniformNames.size();
    }

    @Implementation
    protected static void glUniform1i(int location, int x) {
        record(location, x);
    }

    @Implementation
    protected static void glUniform1f(int location, float x) {
        record(location, x);
    }

    @Implementation
    protected static void glUniform2fv(int location, int count, float[] v, int offset) {
        List<Float> values = new ArrayList<Float>();
        // count pairs of floats are copied starting at offset; with count 1 and offset 0 this
        // records [v[0], v[1]].
        for (int i = offset; i < offset + 2 * count; i++) {
            values.add(v[i]);
        }
        record(location, values);
    }

    private static void record(int location, Object value) {
        // TreeMap keeps names sorted, and a later value for a name replaces the earlier one. A
        // location not issued here, such as 0, makes get throw IndexOutOfBoundsException.
        sent.computeIfAbsent(uniformPrograms.get(location - 1), program -> new TreeMap<String, Object>())
                .put(uniformNames.get(location - 1), value);
    }

    /** What the filter's program has been sent so far, by uniform name. */
    public static Map<String, Object> sentTo(GPUImageFilter filter) {
        Map<String, Object> uniforms = sent.get(filter.getProgram());
        // The map returned is the live one and changes with later draws; a program with nothing
        // recorded gets an empty map that is not stored.
        return uniforms == null ? new TreeMap<String, Object>() : uniforms;
    }

    /** Starts the filter as GPUImage's renderer does on its GL thread, then draws one frame. */
    public static void render(GPUImageFilter filter, int width, int height) {
        // Init comes first so the program exists before sizing and drawing send uniforms to it.
        filter.ifNeedInit();
        filter.onOutputSizeChanged(width, height);
        drawFrame(filter);
    }

    /** Draws one frame of texture 1 with the renderer's cube and unrotated texture coordinates. */
    public static void drawFrame(GPUImageFilter filter) {
        filter.onDraw(1, buffer(GPUImageRenderer.CUBE), buffer(TextureRotationUtil.TEXTURE_NO_ROTATION));
    }

    private static FloatBuffer buffer(float[] values) {
        // Each float takes four bytes in native order, and resetting the position to 0 lets onDraw
        // read from the start.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
