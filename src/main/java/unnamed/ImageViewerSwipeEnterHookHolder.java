/*
 * Builds, once at class initialization, the post-attach hook definition for the image viewer
 * process. It uses HookDispatcher4 mode 16 as the third callback and null for the first two.
 */
package unnamed;

public abstract class ImageViewerSwipeEnterHookHolder {
    public static final HookDefinition hook;

    static {
        HookKind hookKind = HookKind.POST_ATTACH;
        ProcessRole processRole = ProcessRole.IMAGE_VIEWER;
        hook = HookFactory.create(
                "ImageViewerSwipeEnterForumBlockHook",
                hookKind, 
                processRole,
                null,
                null,
                new HookDispatcher4(16),
                24
        );
    }
}
