package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Click on the share entry of the image viewer's dialog (item: the dialog config): reads the
 * current image and its text, copies the image into the module's share file off the main thread
 * (ImageDownloadTask) and shares it as a content uri of the host's FileProvider.
 */
public final class ImageShareHelper implements View.OnClickListener {
    public final Object item;
    public final ImageViewerShareTargets targets;
    public final int kind;

    public ImageShareHelper(Object item, ImageViewerShareTargets targets, int kind) {
        this.item = item;
        this.targets = targets;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            Context context = (Context) targets.contextMethod.invoke(item);
            Object image = targets.itemField.get(item);
            if (context == null || image == null) {
                ImageViewerNativeShareHook.showFailure(view.getContext());
                return;
            }
            // A local copy is preferred; URLConnection reads file: urls as well.
            String url = null;
            Object local = read(targets.localFileField, image);
            if (local != null && new File(local.toString()).isFile()) {
                url = Uri.fromFile(new File(local.toString())).toString();
            }
            if (url == null) url = (String) read(targets.imageUrlField, image);
            if (url == null) url = (String) read(targets.imageUriField, image);
            String title = (String) read(targets.titleField, image);
            String content = (String) read(targets.contentField, image);
            String link = (String) read(targets.linkUrlField, image);
            String text = content == null ? link : link == null ? content : content + "\n" + link;
            // No image: a blank url, which ends in the failure toast.
            final ImageDownloadTask current = new ImageDownloadTask(context, url != null ? url : "", targets, context, new ShareRequest(title, text));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (ImageShareHelper.class) {
                        current.invoke();
                    }
                }
            }, "tbhook-image-share").start();
        } catch (Throwable e) {
            HookLogger.warn("[ImageViewerNativeShareHook] share click failed: " + e.getMessage());
            ImageViewerNativeShareHook.showFailure(view.getContext());
        }
    }

    private static Object read(java.lang.reflect.Field field, Object image) throws IllegalAccessException {
        return field != null ? field.get(image) : null;
    }

    /** The module's share file (cache/com_qq_e_download/tbhook_share), its folder made; null if it can't be. */
    public static File cacheFileFor(Context context, String url) {
        File file = new File(context.getCacheDir(), "com_qq_e_download/tbhook_share");
        File dir = file.getParentFile();
        return dir != null && (dir.isDirectory() || dir.mkdirs()) ? file : null;
    }

    /** A content uri for file through the host's FileProvider (the authority it is declared with); null on failure. */
    public static Uri toShareUri(Context context, File file, ImageViewerShareTargets targets) {
        try {
            String providerClass = targets.uriForFileMethod.getDeclaringClass().getName();
            ProviderInfo[] providers = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                for (ProviderInfo provider : providers) {
                    if (providerClass.equals(provider.name)) {
                        return (Uri) targets.uriForFileMethod.invoke(null, context, provider.authority.split(";")[0], file);
                    }
                }
            }
        } catch (Throwable e) {
            HookLogger.warn("[ImageViewerNativeShareHook] content uri failed: " + e.getMessage());
        }
        return null;
    }
}
