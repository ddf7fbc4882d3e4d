package unnamed;

import android.graphics.RenderEffect;
import android.graphics.RuntimeShader;
import android.os.Build;

/**
 * Runtime shader (AGSL) support of the blur renderer. Every shader samples its input through
 * the uniform shader "child", which createEffect binds to the node's content.
 */
public final class RuntimeShaders {
    private RuntimeShaders() {
    }

    /** Runtime shaders and their render effects exist from API 33 on; earlier the caller's draw fails and falls back. */
    public static void prepare() {
        if (Build.VERSION.SDK_INT < 33) {
            throw new UnsupportedOperationException("RuntimeShader needs API 33, running " + Build.VERSION.SDK_INT);
        }
    }

    public static RenderEffect createEffect(RuntimeShader shader) {
        return RenderEffect.createRuntimeShaderEffect(shader, "child");
    }

    /** Tap offsets, interleaved (x, y), of a kernel pass. */
    public static void setUniformFloats(RuntimeShader shader, float[] offsets) {
        shader.setFloatUniform("offsets", offsets);
    }

    /** Tap weights of a kernel pass. */
    public static void setUniformFloats2(RuntimeShader shader, float[] weights) {
        shader.setFloatUniform("weights", weights);
    }

    /** The last pixel centre the taps may read. */
    public static void setUniformFloat2(RuntimeShader shader, float x, float y) {
        shader.setFloatUniform("maxCoord", x, y);
    }

    /**
     * One separable Gaussian pass with n merged taps, each read at ±offset and clamped to the
     * node. One side of the kernel sums to 0.5 (tap 0 carries the centre), so both sides sum to 1.
     */
    public static String kernelShaderSource(int n) {
        return "\n    uniform shader child;\n    uniform float2 offsets[" + n + "];\n    uniform float weights[" + n + "];\n"
                + "    uniform float2 maxCoord;\n    half4 main(float2 xy) {\n        float2 minCoord = float2(0.5);\n"
                + "        half4 color = half4(0);\n"
                + "        for (int i = 0; i < " + n + "; i++) {\n"
                + "            color += child.eval(clamp(xy + offsets[i], minCoord, maxCoord)) * weights[i];\n"
                + "            color += child.eval(clamp(xy - offsets[i], minCoord, maxCoord)) * weights[i];\n"
                + "        }\n        return color;\n    }\n";
    }
}
