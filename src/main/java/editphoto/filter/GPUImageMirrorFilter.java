/*
 * Remaps texture coordinates in a fragment shader so parts of the frame show reflected copies of
 * other parts, with four layouts picked by an integer uniform. The chosen layout is held in
 * mDirection from construction onward. onInit looks up the uniform location once the program
 * exists, and onInitialized sends the stored value, while setDirection can change it later. The
 * vertex stage only passes position and texture coordinate through, so all the remapping happens
 * per fragment.
 */
package editphoto.filter;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 *
 * 镜像翻转
 */
public class GPUImageMirrorFilter extends GPUImageFilter {

    /**
     * These four values must match the integers the fragment shader compares direction against;
     * any other value misses every branch and the image is drawn unchanged.
     */
    public static final int DIRECTION_HORIZONTAL = 1;
    public static final int DIRECTION_VERTICAL = 2;
    public static final int DIRECTION_HORIZONTAL_TWO = 3;
    public static final int DIRECTION_VERTICAL_TWO = 4;
    /**
     * mDirection keeps the wanted layout from construction on, so a value set before GL setup is
     * not lost; mDirectionLocation stays 0 until onInit fills it.
     */
    private int mDirection;
    private int mDirectionLocation;

    /**
     * With no argument the filter uses the plain left-right mirror, direction 1.
     */
    public GPUImageMirrorFilter(){
        this(DIRECTION_HORIZONTAL);
    }

    /**
     * Hands a pass-through vertex shader and the mirror fragment shader to the base filter; only
     * the direction is stored here, because the uniform can be written only after the GL program
     * is built.
     */
    public GPUImageMirrorFilter(int direction) {
        super("" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}",MIRROR_FRAGMENT_SHADER);
        mDirection = direction;
    }

    /**
     * Before sampling, each fragment's coordinate is remapped. Direction 1: x at or below 0.5
     * becomes 1 - x, so x 0.2 reads 0.8. Direction 2 does the same on y. Direction 3 shifts y into
     * the band from 0.25 to 0.75 and flips x so both halves of a row show one half of the source:
     * (0.8, 0.3) and (0.2, 0.3) both read (0.2, 0.55). Direction 4 keeps x and folds y by
     * quarters: 0.1 and 0.4 both read 0.35, 0.6 and 0.9 both read 0.65.
     */
    public static final String MIRROR_FRAGMENT_SHADER = "" +
            "precision mediump float;\n" +
            "uniform sampler2D inputImageTexture;\n"+
            "varying vec2 textureCoordinate;\n"+
            "uniform vec2 center;\n"+
            "uniform float radius;\n"+
            "uniform float scale;\n"+
            "uniform float aspectRatio;\n"+
            "uniform int direction;\n"+
            "void main(){\n" +
            "   highp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
            "   highp float dist = distance(center, textureCoordinateToUse);\n" +
            "   textureCoordinateToUse = textureCoordinate;\n" +
            "   if (direction == 1) {\n" +
            "       if (textureCoordinateToUse.x > 0.5) {\n" +
            "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "       } else {\n" +
            "           textureCoordinateToUse.x =  1.0 - textureCoordinateToUse.x;\n" +
            "       }\n" +
            "   } else if (direction == 2) {\n" +
            "       if (textureCoordinateToUse.y > 0.5) {\n" +
            "           textureCoordinateToUse.y = textureCoordinateToUse.y;\n" +
            "       } else {\n" +
            "           textureCoordinateToUse.y =  1.0 - textureCoordinateToUse.y;\n" +
            "       }\n" +
            "   } else if (direction == 3) {\n" +
            "       if (textureCoordinateToUse.x > 0.5) {\n" +
            "           if (textureCoordinateToUse.y > 0.5) {\n" +
            "               textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "               textureCoordinateToUse.y = textureCoordinateToUse.y - 0.25;\n" +
            "           } else {\n" +
            "               textureCoordinateToUse.x = 1.0 - textureCoordinateToUse.x;\n" +
            "               textureCoordinateToUse.y = textureCoordinateToUse.y + 0.25;\n" +
            "           }\n" +
            "       } else {\n" +
            "           if (textureCoordinateToUse.y > 0.5) {\n" +
            "               textureCoordinateToUse.x = 1.0 - textureCoordinateToUse.x;\n" +
            "               textureCoordinateToUse.y = textureCoordinateToUse.y - 0.25;\n" +
            "           } else {\n" +
            "               textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "               textureCoordinateToUse.y = textureCoordinateToUse.y + 0.25;\n" +
            "           }\n" +
            "       }\n" +
            "   } else if (direction == 4) {\n" +
            "       if (textureCoordinateToUse.y < 0.25) {\n" +
            "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "           textureCoordinateToUse.y = textureCoordinateToUse.y + 0.25;\n" +
            "       } else if (textureCoordinateToUse.y < 0.50) {\n" +
            "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "           textureCoordinateToUse.y = textureCoordinateToUse.y * -1.0 + 0.75;\n" +
            "       } else if (textureCoordinateToUse.y < 0.75) {\n" +
            "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "           textureCoordinateToUse.y = textureCoordinateToUse.y * -1.0 + 1.25;\n" +
            "       } else {\n" +
            "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
            "           textureCoordinateToUse.y = textureCoordinateToUse.y - 0.25;\n" +
            "       }\n" +
            "   }\n" +
            "   lowp vec4 outputColor = texture2D (inputImageTexture, textureCoordinateToUse);\n" +
            "   gl_FragColor = outputColor;\n" +
            "}\n";

    @Override
    public void onInit() {
        // super.onInit builds the program first, and the lookup below needs it; swapping the order
        // would query the uniform before the program exists.
        super.onInit();
        mDirectionLocation = GLES20.glGetUniformLocation(getProgram(),"direction");
    }

    @Override
    public void onInitialized() {
        // Runs after onInit, so the location is valid by now; sending mDirection again here brings
        // the constructor's choice, or any earlier setDirection value, into the shader.
        super.onInitialized();
        setDirection(mDirection);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
    }

    /**
     * Stores the value before writing the uniform so that a call made before onInit still takes
     * effect when onInitialized sends it again. Values outside 1 to 4 are accepted and leave the
     * image unmoved.
     */
    public void setDirection(int direction){
        mDirection = direction;
        setInteger(mDirectionLocation,mDirection);
    }
}
