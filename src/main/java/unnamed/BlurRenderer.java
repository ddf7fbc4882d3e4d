package unnamed;

import android.graphics.Canvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.RuntimeShader;

import java.util.Arrays;

/**
 * Renders a blurred, downsampled copy of content into contentNode. The kernel, the effect chain
 * and the recording are each cached and rebuilt only when their own inputs change.
 */
public final class BlurRenderer {
    public final RenderCache owner;
    public final RenderNode contentNode;
    public final float[] tempBuffer;
    public final RenderNode[] downsampleNodes;
    public final RenderOutput[] renderOutputs;
    public final int[] cachedScales;
    public final RenderNode[] quarterNodes;
    public final RuntimeShader[] childShaders;
    public final CachedSize[] cachedSizes;

    public float blurRadius;
    public int outWidth;
    public int outHeight;
    public long lastKey;
    public int lastScaleFactor;
    public float lastSigma;
    public int lastLevel;
    public float lastScale;
    public float lastAlpha;
    public int effectWidth;
    public int effectHeight;
    public int passCount;
    public RuntimeShader blurShader;
    public RuntimeShader horizontalShader;
    public RuntimeShader verticalShader;
    public Kernel kernel;

    public BlurRenderer(RenderCache renderCache) {
        this.owner = renderCache;
        this.contentNode = LiquidGlassRenderNodes.createFilteredBackdropNode();
        this.tempBuffer = new float[2];
        this.downsampleNodes = new RenderNode[]{
                LiquidGlassRenderNodes.createLeftLensNode(),
                LiquidGlassRenderNodes.createRightLensNode()
        };
        this.renderOutputs = new RenderOutput[2];
        this.cachedScales = new int[]{-1, -1};
        this.quarterNodes = new RenderNode[2];
        this.childShaders = new RuntimeShader[2];
        this.cachedSizes = new CachedSize[2];
        this.outWidth = 0;
        this.outHeight = 0;
        // -1 and NaN are sentinels. NaN never compares equal, so the first drawBlur call rebuilds
        // the kernel, the effects and the recording.
        this.lastKey = -1L;
        this.lastScaleFactor = 1;
        this.lastSigma = Float.NaN;
        this.lastLevel = -1;
        this.lastScale = Float.NaN;
        this.lastAlpha = Float.NaN;
        this.effectWidth = 0;
        this.effectHeight = 0;
        this.passCount = -1;
        this.kernel = new Kernel(new float[0], new float[0]);
    }

    /**
     * Downscales source by an integer factor into target. A 4-tap averaging shader is installed as
     * source's effect and is rebuilt only when source size or scale changes.
     */
    public final void renderDownscaled(int index, RenderNode source, RenderNode target, int scale) {
        CachedSize cachedSize = this.cachedSizes[index];
        if (cachedSize == null
                || cachedSize.width.intValue() != source.getWidth()
                || cachedSize.height.intValue() != source.getHeight()
                || cachedSize.level.intValue() != scale) {

            RuntimeShader shader;
            // Same scale but a new size: the existing shader is reused and only its maxCoord
            // uniform is refreshed below.
            if (cachedSize != null && cachedSize.level.intValue() == scale) {
                shader = this.childShaders[index];
                if (shader == null) {
                    HookDispatcher4.fail("Required value was null.");
                    return;
                }
            } else {
                RuntimeShaders.prepare();
                // Scale 2 samples at ±0.25 and any other scale at ±0.75. Each averages four taps
                // clamped to pixel centres, so edge taps never read outside the node.
                String shaderSource = scale == 2
                        ? "\n    uniform shader child;\n    uniform float2 maxCoord;\n    half4 main(float2 xy) {\n        float2 minCoord = float2(0.5);\n        half4 color = half4(0);\n        color += child.eval(clamp(xy + float2(-0.25, -0.25), minCoord, maxCoord));\n        color += child.eval(clamp(xy + float2( 0.25, -0.25), minCoord, maxCoord));\n        color += child.eval(clamp(xy + float2(-0.25,  0.25), minCoord, maxCoord));\n        color += child.eval(clamp(xy + float2( 0.25,  0.25), minCoord, maxCoord));\n        return color * 0.25;\n    }\n"
                        : "\n    uniform shader child;\n    uniform float2 maxCoord;\n    half4 main(float2 xy) {\n        float2 minCoord = float2(0.5);\n        half4 color = half4(0);\n        color += child.eval(clamp(xy + float2(-0.75, -0.75), minCoord, maxCoord));\n        color += child.eval(clamp(xy + float2( 0.75, -0.75), minCoord, maxCoord));\n        color += child.eval(clamp(xy + float2(-0.75,  0.75), minCoord, maxCoord));\n        color += child.eval(clamp(xy + float2( 0.75,  0.75), minCoord, maxCoord));\n        return color * 0.25;\n    }\n";
                shader = ShaderFactory.create(shaderSource);
                this.childShaders[index] = shader;
            }
            // maxCoord is the last pixel centre; a 100x60 source gives 99.5, 59.5.
            ShaderFactory.setUniformSize(shader, source.getWidth() - 0.5F, source.getHeight() - 0.5F);
            RenderNodeEffects.applyEffect(source, RuntimeShaders.createEffect(shader));
            this.cachedSizes[index] = new CachedSize(source.getWidth(), source.getHeight(), scale);
        }

        // Integer division floors, and the clamp keeps target at least 1x1; 5/4 = 1, 1/2 = 0
        // becomes 1.
        int newWidth = source.getWidth() / scale;
        if (newWidth < 1) newWidth = 1;
        int newHeight = source.getHeight() / scale;
        if (newHeight < 1) newHeight = 1;

        RenderNodes.resize(target, newWidth, newHeight);

        Canvas canvas = target.beginRecording(target.getWidth(), target.getHeight());
        canvas.getClass();
        float scaleFactor = 1.0F / scale;
        // endRecording sits in finally so target is never left recording if the draw throws.
        try {
            canvas.scale(scaleFactor, scaleFactor);
            canvas.drawRenderNode(source);
        } finally {
            target.endRecording();
        }
    }

    /**
     * Records content blurred at 1/2^level resolution into contentNode. The kernel depends on
     * (sigma, level). The effect chain depends on (sigma, scale, size, level). The recording
     * depends on (size, factor, radius, key, display list).
     */
    public final void drawBlur(int inWidth, int inHeight, int level, BlurParams blurParams, long blurKey, FilterListener4 blurPass) {
        BlurParams params = blurParams;
        float scale = params.scale;
        blurPass.getClass();

        // Downsample factor for this level
        int normalizedLevel = 1 << level;
        // With sigma > 0 the radius is at least 13 px per downsample factor; level 2 gives 52.
        // Padding covers both sides.
        float blurRadius = Math.max(params.radius, params.sigma > 0.0F ? (float) normalizedLevel * 13.0F : 0.0F);
        float padding = blurRadius * 2.0F;

        // Padded size is divided by the factor and clamped to 1. inWidth 400, radius 26, level 1
        // gives (400 + 52) / 2 = 226.
        int paddedWidth = (int) ((float) inWidth + padding);
        int extendedWidth = paddedWidth / normalizedLevel;
        if (extendedWidth < 1) extendedWidth = 1;

        int paddedHeight = (int) ((float) inHeight + padding);
        int extendedHeight = paddedHeight / normalizedLevel;
        if (extendedHeight < 1) extendedHeight = 1;

        boolean needsKernelUpdate = !(this.lastSigma == params.sigma && this.lastLevel == level);

        if (needsKernelUpdate) {
            float sigmaSquared = params.sigma;
            float floatLevel = (float) normalizedLevel;
            // The squared term, minus this level's levelVariance entry, is divided by factor² to
            // move it into downsampled pixels. It is floored at 0.1.
            float kernelRadiusSquared = (0.45F * sigmaSquared) * (0.45F * sigmaSquared);
            float adjustedRadiusSquared = (kernelRadiusSquared - BlurLevel.levelVariance[level]) / (floatLevel * floatLevel);
            if (adjustedRadiusSquared < 0.1F) {
                adjustedRadiusSquared = 0.1F;
            }

            Kernel kernel;
            // No sigma, or too little variance left after downsampling, gives an empty kernel, so
            // no blur passes are chained.
            if (sigmaSquared <= 0.0F || adjustedRadiusSquared <= 0.25F) {
                kernel = new Kernel(new float[0], new float[0]);
            } else {
                // One-sided Gaussian taps at distances 0..13 with variance adjustedRadiusSquared.
                double[] gaussianValues = new double[14];
                for (int i = 0; i < 14; i++) {
                    double offset = (double) i;
                    gaussianValues[i] = Math.exp(-offset * 0.5 * offset / (double) adjustedRadiusSquared);
                }

                // The total counts each side tap twice, so after division the centre plus both
                // mirrored sides sum to 1.
                double weight = gaussianValues[0];
                for (int i = 1; i < 14; i++) {
                    weight += gaussianValues[i] * 2.0;
                }

                for (int i = 0; i < 14; i++) {
                    gaussianValues[i] = gaussianValues[i] / weight;
                }

                float[] offsets = new float[7];
                float[] weights = new float[7];
                // offsets[0] blends the centre with tap 1. weights[0] is filled in after the pairs
                // are known.
                offsets[0] = (float) (gaussianValues[1] / (gaussianValues[0] * 0.5 + gaussianValues[1]));

                // Pairs of Gaussian taps are merged into one offset and weight each
                int arrayIndex = 1;
                // Taps (2,3), (4,5)… become one tap at their weight-averaged position. Merging
                // stops once a pair weighs under 0.002, or after 6 pairs.
                for (int i = 2; i < 14 && arrayIndex < 7; i += 2) {
                    double sum = gaussianValues[i] + gaussianValues[i + 1];
                    if (sum < 0.002) break;

                    offsets[arrayIndex] = (float) ((gaussianValues[i + 1] * (double) (i + 1) + gaussianValues[i] * (double) i) / sum);
                    weights[arrayIndex] = (float) sum;
                    arrayIndex++;
                }

                float totalOffset = 0.0F;
                for (int i = 1; i < arrayIndex; i++) {
                    totalOffset = totalOffset + weights[i];
                }

                // One side of a normalised symmetric kernel sums to 0.5, so the centre entry takes
                // whatever the pairs leave, clamped at 0.
                float centerOffset = 0.5F - totalOffset;
                weights[0] = centerOffset < 0.0F ? 0.0F : centerOffset;

                kernel = new Kernel(
                        Arrays.copyOf(offsets, arrayIndex),
                        Arrays.copyOf(weights, arrayIndex)
                );
            }
            this.kernel = kernel;
        }

        boolean needsEffectUpdate = false;
        // lastAlpha is always stored as 1.0, so this term is only true before the first update.
        if (this.lastSigma != params.sigma || this.lastScale != scale || this.lastAlpha != 1.0F) {
            needsEffectUpdate = true;
        }
        if (this.effectWidth != extendedWidth || this.effectHeight != extendedHeight || this.lastLevel != level) {
            needsEffectUpdate = true;
        }

        if (needsEffectUpdate) {
            float[] offsets;
            int kernelLength = this.kernel.weights.length;
            RenderEffect chainedEffect = null;
            if (kernelLength > 0) {
                // Shaders are recompiled only when the tap count changes. Otherwise only their
                // uniforms are rewritten.
                if (this.passCount != kernelLength) {
                    RuntimeShaders.prepare();
                    this.horizontalShader = ShaderFactory.create(RuntimeShaders.kernelShaderSource(kernelLength));
                    RuntimeShaders.prepare();
                    this.verticalShader = ShaderFactory.create(RuntimeShaders.kernelShaderSource(kernelLength));
                    this.passCount = kernelLength;
                }

                for (int passIndex = 0; passIndex < 2; passIndex++) {
                    RuntimeShader shader = passIndex == 0 ? this.horizontalShader : this.verticalShader;
                    if (shader != null) {
                        // Offsets are interleaved (x, y): the horizontal pass fills x slots and
                        // the vertical pass fills y. For 3 taps horizontal this gives
                        // [o0,0,o1,0,o2,0].
                        offsets = new float[kernelLength * 2];
                        for (int i = 0; i < kernelLength; i++) {
                            offsets[i * 2 + passIndex] = this.kernel.offsets[i];
                        }
                        RuntimeShaders.setUniformFloats(shader, offsets);
                        RuntimeShaders.setUniformFloats2(shader, this.kernel.weights);
                        RuntimeShaders.setUniformFloat2(shader, (float) extendedWidth - 0.5F, (float) extendedHeight - 0.5F);
                        RenderEffect newEffect = RuntimeShaders.createEffect(shader);
                        newEffect.getClass();
                        RenderEffect innerMost = newEffect;
                        RenderEffect target = chainedEffect;
                        if (target != null) {
                            // createChainEffect applies its second argument first, so the
                            // horizontal pass runs before the vertical one.
                            innerMost = RenderEffect.createChainEffect(newEffect, target);
                            innerMost.getClass();
                        }
                        chainedEffect = innerMost;
                    }
                }
            }

            // The scale effect is chained outermost, so it runs after the blur passes.
            if (scale != 1.0F) {
                RuntimeShader shader = this.blurShader;
                if (shader == null) {
                    shader = ShaderFactory.create();
                    this.blurShader = shader;
                }
                ShaderFactory.setBlurLinear(shader);
                ShaderFactory.setTexture(shader);
                ShaderFactory.setScale(shader, scale);

                RenderEffect newEffect = RuntimeShaders.createEffect(shader);
                newEffect.getClass();

                RenderEffect outerEffect = newEffect;
                if (chainedEffect != null) {
                    outerEffect = RenderEffect.createChainEffect(newEffect, chainedEffect);
                    outerEffect.getClass();
                }
                chainedEffect = outerEffect;
            }

            // A null chain clears any earlier effect when there is neither a kernel nor a scale.
            RenderNodeEffects.setEffect(this.contentNode, chainedEffect);
            this.lastSigma = params.sigma;
            this.lastScale = scale;
            this.lastAlpha = 1.0F;
            this.effectWidth = extendedWidth;
            this.effectHeight = extendedHeight;
            this.lastLevel = level;
        }

        // Also re-records when the node's display list has been discarded.
        boolean needsRender = this.outWidth != extendedWidth
                || this.outHeight != extendedHeight
                || this.lastScaleFactor != normalizedLevel
                || this.blurRadius != blurRadius
                || this.lastKey != blurKey
                || !this.contentNode.hasDisplayList();

        if (needsRender) {
            this.blurRadius = blurRadius;
            float[] translateBuffer = this.tempBuffer;
            Arrays.fill(translateBuffer, 0, translateBuffer.length, 0.0F);

            // Factors 1 and 2 draw straight at that scale. Larger factors first draw at half
            // resolution and then downscale.
            if (normalizedLevel <= 2) {
                RenderNode contentNode = this.contentNode;
                int nodeWidth = extendedWidth;
                if (extendedWidth < 1) nodeWidth = 1;
                int nodeHeight = extendedHeight < 1 ? 1 : extendedHeight;

                RenderNodes.resize(contentNode, nodeWidth, nodeHeight);

                Canvas canvas = contentNode.beginRecording(contentNode.getWidth(), contentNode.getHeight());
                canvas.getClass();
                float invScale = 1.0F / (float) normalizedLevel;
                try {
                    canvas.scale(invScale, invScale);
                    if (normalizedLevel > 1) {
                        float totalOffset = this.blurRadius;
                        // Snaps the radius down to a multiple of the factor; radius 27 at factor 2
                        // translates by 26 - 27 = -1.
                        float offset = (float) ((int) (totalOffset / (float) normalizedLevel)) * normalizedLevel - totalOffset;
                        canvas.translate(offset, offset);
                    }
                    blurPass.invoke(canvas, this.blurRadius, normalizedLevel, translateBuffer);
                } finally {
                    contentNode.endRecording();
                }
            } else {
                // Half-resolution intermediate node, created on first use.
                RenderNode quarterNode = this.quarterNodes[0];
                if (quarterNode == null) {
                    quarterNode = LiquidGlassRenderNodes.createHalfBackdropNode();
                    this.quarterNodes[0] = quarterNode;
                }

                int halfWidth = paddedWidth / 2;
                if (halfWidth < 1) halfWidth = 1;
                int halfHeight = paddedHeight / 2;
                if (halfHeight < 1) halfHeight = 1;

                RenderNodes.resizeHalf(quarterNode, halfWidth, halfHeight);

                Canvas canvas = quarterNode.beginRecording(quarterNode.getWidth(), quarterNode.getHeight());
                canvas.getClass();
                try {
                    canvas.scale(0.5F, 0.5F);
                    float totalOffset = this.blurRadius;
                    float offset = (float) ((int) (totalOffset / 2.0F)) * 2.0F - totalOffset;
                    canvas.translate(offset, offset);
                    blurPass.invoke(canvas, this.blurRadius, 2, translateBuffer);
                } finally {
                    quarterNode.endRecording();
                }

                // 16 goes half → /4 → /2. Factors 4 and 8 go half → /2 or /4 in one step.
                if (normalizedLevel == 16) {
                    RenderNode eighthNode = this.quarterNodes[1];
                    if (eighthNode == null) {
                        eighthNode = LiquidGlassRenderNodes.createEighthBackdropNode();
                        this.quarterNodes[1] = eighthNode;
                    }
                    this.renderDownscaled(0, quarterNode, eighthNode, 4);
                    this.renderDownscaled(1, eighthNode, this.contentNode, 2);
                } else {
                    this.renderDownscaled(0, quarterNode, this.contentNode, normalizedLevel / 2);
                }
            }

            // Cache keys are updated only after recording, so a throw leaves them stale and the
            // next call re-records.
            this.outWidth = extendedWidth;
            this.outHeight = extendedHeight;
            this.lastScaleFactor = normalizedLevel;
            this.lastKey = blurKey;
        }
    }
}
