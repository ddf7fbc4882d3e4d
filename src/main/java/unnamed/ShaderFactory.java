package unnamed;

import android.graphics.RuntimeShader;

/**
 * Builds the blur renderer's runtime shaders and sets their uniforms.
 */
public final class ShaderFactory {
    /** The outermost pass of the chain: it scales the colour of the blurred content. */
    public static final String SCALE_SHADER = "\n    uniform shader child;\n    uniform float scale;\n    uniform float linearSpace;\n"
            + "    half4 main(float2 xy) {\n        half4 color = child.eval(xy);\n"
            + "        half3 rgb = linearSpace > 0.5 ? color.rgb * color.rgb : color.rgb;\n"
            + "        rgb = clamp(rgb * scale, 0.0, 1.0);\n"
            + "        rgb = linearSpace > 0.5 ? sqrt(rgb) : rgb;\n"
            + "        return half4(rgb, color.a);\n    }\n";

    private ShaderFactory() {
    }

    public static RuntimeShader create(String source) {
        return new RuntimeShader(source);
    }

    public static RuntimeShader create() {
        return new RuntimeShader(SCALE_SHADER);
    }

    public static void setUniformSize(RuntimeShader shader, float maxX, float maxY) {
        shader.setFloatUniform("maxCoord", maxX, maxY);
    }

    /** The colour scale is applied in linear light. */
    public static void setBlurLinear(RuntimeShader shader) {
        shader.setFloatUniform("linearSpace", 1.0F);
    }

    /** The content is read through the "child" input, which RenderEffect binds to the node. */
    public static void setTexture(RuntimeShader shader) {
    }

    public static void setScale(RuntimeShader shader, float scale) {
        shader.setFloatUniform("scale", scale);
    }
}
