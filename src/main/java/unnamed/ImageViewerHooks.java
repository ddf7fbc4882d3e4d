/*
 * Builds one post-attach hook for the image viewer process from two dispatchers and keeps it in a
 * static constant.
 */
package unnamed;

public abstract class ImageViewerHooks {
   public static final HookDefinition SHARE_HOOK;

   static {
      HookDispatcher4 firstDispatcher = new HookDispatcher4(14);
      HookDispatcher4 secondDispatcher = new HookDispatcher4(15);
      SHARE_HOOK = HookFactory.create("ImageViewerNativeShareHook", HookKind.POST_ATTACH, ProcessRole.IMAGE_VIEWER, firstDispatcher, null, secondDispatcher, 16);
   }
}
