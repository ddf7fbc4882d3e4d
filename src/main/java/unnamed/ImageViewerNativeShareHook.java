/*
 * Xposed hooker with two modes that together add a share entry to a menu reached through reflected
 * target handles. In mode 0 it takes the owner object from the first call argument and fetches its
 * item. If the item is enabled and not yet marked, it attaches a click listener under a fixed item
 * id and marks the item as added. In mode 1 it intercepts name setting and, for that same id,
 * applies the share label itself instead of running the original call. The static helpers open the
 * system share chooser for an image uri or show a short failure toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Toast;

import io.github.libxposed.api.XposedInterface;

import java.util.List;
import java.util.Map;

public final class ImageViewerNativeShareHook implements XposedInterface.Hooker {
    /**
     * Shared mode-0 instance, built without targets.
     */
    public static final ImageViewerNativeShareHook INSTANCE = new ImageViewerNativeShareHook(null);
    /**
     * Reflective handles used by both modes: owner and item classes, getters, the enabled field,
     * the click and name setters, and the click tag.
     */
    public final ImageViewerShareTargets targets;
    // 0: adds the share item to the viewer menu, 1: renames the added item
    public final int _kind;

    public ImageViewerNativeShareHook(ImageViewerShareTargets targets) {
        this._kind = 0;
        this.targets = targets;
    }
    public ImageViewerNativeShareHook(ImageViewerHelper ivh, ImageViewerShareTargets targets) {
        this._kind = 1;
        this.targets = targets;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        // Unit marks a successful outcome, and any caught throwable replaces it with a Failure.
        // Errors are therefore inspected after each try rather than inside it.
        Unit unitValue = Unit.INSTANCE;
        Object result = null;
        switch (_kind) {
            case 0: {
                // The hooked call's first argument must be an instance of the owner class;
                // anything else goes straight to proceed.
                Object receiver = ChainArgs.firstArg(chain);
                if (receiver != null && this.targets.ownerClass.isInstance(receiver)) {
                    Object item;
                    try {
                        // Reflective lookup of the item; a thrown error becomes a Failure and is
                        // then treated as no item.
                        item = this.targets.getItemMethod.invoke(receiver, null);
                    } catch (Throwable th) {
                        item = new Failure(th);
                    }
                    if (item instanceof Failure) {
                        item = null;
                    }
                    if (item != null && this.targets.itemClass.isInstance(item)) {
                        Object enabled;
                        try {
                            // Reading the enabled flag can fail, and a failure counts as false, so
                            // disabled or unreadable items get no share entry.
                            enabled = this.targets.enabledField.getBoolean(item);
                        } catch (Throwable th2) {
                            enabled = new Failure(th2);
                        }
                        if (((Boolean) (enabled instanceof Failure ? Boolean.FALSE : enabled)).booleanValue()) {
                            boolean alreadyAdded;
                            // Two duplicate checks: the in-memory injectedItems map first, then
                            // the marker key in the item's extras. Extras that are not a Map, or
                            // that fail to load, count as not added.
                            if (ImageViewerHelper.injectedItems.containsKey(item)) {
                                alreadyAdded = true;
                            } else {
                                Object extras;
                                try {
                                    Object value = this.targets.getExtrasMethod.invoke(item, null);
                                    if (value instanceof Map) {
                                        extras = (Map) value;
                                    } else {
                                        extras = null;
                                    }
                                } catch (Throwable th3) {
                                    extras = new Failure(th3);
                                }
                                Map map = (Map) (extras instanceof Failure ? null : extras);
                                alreadyAdded = map != null
                                        ? ObjectUtils.equal(map.get("tbhook_image_viewer_native_share_added"), Boolean.TRUE)
                                        : false;
                            }
                            if (!alreadyAdded) {
                                Object outcome = unitValue;
                                // The listener is an ImageShareHelper created in its mode 2 with
                                // this item and targets.
                                ImageShareHelper listener = new ImageShareHelper(item, this.targets, 2);
                                try {
                                    // Registers the listener under the fixed id -19042601, the
                                    // same id mode 1 watches for. The item is marked added only if
                                    // registration succeeds; otherwise a warning is logged and a
                                    // later call tries again.
                                    this.targets.setItemClickMethod.invoke(item, -19042601, this.targets.clickTag, listener);
                                    ImageViewerHelper.markShareAdded(item, this.targets);
                                } catch (Throwable th4) {
                                    outcome = new Failure(th4);
                                }
                                Throwable th5 = Results.exceptionOrNull(outcome);
                                if (th5 != null) {
                                    CommonUtils.logWarning("[ImageViewerNativeShareHook] inject outside item failed: ", th5.getMessage());
                                }
                            }
                        }
                    }
                }
                // Mode 0 always runs the original call, whether or not injection happened.
                return chain.proceed();
            }
            default: {
                // Mode 1: the first argument is the item id, and a missing or non-Integer first
                // argument just proceeds.
                List args = chain.getArgs();
                Object first = CollectionUtils.firstOrNull(args);
                Integer itemId;
                if (first instanceof Integer) {
                    itemId = (Integer) first;
                } else {
                    itemId = null;
                }
                if (itemId != null) {
                    // Only the injected id is handled here; every other id keeps its normal name
                    // through proceed.
                    if (itemId.intValue() != -19042601) {
                        result = chain.proceed();
                    } else {
                        Object outcome = unitValue;
                        try {
                            // Sets the share label on the hooked object directly instead of
                            // running the original, so the returned result stays null.
                            this.targets.setNameMethod.invoke(chain.getThisObject(), "分享");
                            Object thisObject = chain.getThisObject();
                            ViewGroup view;
                            if (thisObject instanceof ViewGroup) {
                                view = (ViewGroup) thisObject;
                            } else {
                                view = null;
                            }
                            if (view != null) {
                                // When the hooked object is a ViewGroup, a GlassHookTask in mode 8
                                // is posted to its message queue, so it runs later on the UI
                                // thread.
                                view.post(new GlassHookTask(view, 8));
                            }
                        } catch (Throwable th) {
                            outcome = new Failure(th);
                        }
                        Throwable error = Results.exceptionOrNull(outcome);
                        // If renaming fails, the error is logged and the original method is then
                        // run as a fallback.
                        if (error != null) {
                            HookLogger.logError("[ImageViewerNativeShareHook] setItemName override failed: " + error.getMessage());
                            chain.proceed();
                        }
                    }
                } else {
                    result = chain.proceed();
                }
                return result;
            }
        }
    }

    /** Opens the system share sheet for the image uri, with title and text when present. */
    public static void share(Context context, String title, String text, Uri uri) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // The subject and text extras are added only when they are non-null.
        if (title != null) send.putExtra(Intent.EXTRA_SUBJECT, title);
        if (text != null) send.putExtra(Intent.EXTRA_TEXT, text);
        // Lets the receiving app read the content uri without holding its own permission for it.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, "分享");
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * Shows a short toast with the share-failed message.
     */
    public static void showFailure(Context context) {
        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
    }
}
