package unnamed;

/** The original-image auto load as the image views' delayed tasks call it (see ImageHookState). */
public final class DefaultOriginalImageHook extends ImageHookState {
    private DefaultOriginalImageHook() {
    }
}
