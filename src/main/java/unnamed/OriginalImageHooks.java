/*
 * Declares the image viewer process hook definition, built by HookFactory.create when the class
 * loads.
 */
package unnamed;

public abstract class OriginalImageHooks {
    public static final HookDefinition hook = HookFactory.create("DefaultOriginalImageHook", HookKind.POST_ATTACH, ProcessRole.IMAGE_VIEWER, null, DefaultInitializer.ORIGINAL_IMAGE, new CountedCallback(25), 8);
}
