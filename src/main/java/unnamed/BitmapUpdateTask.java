/*
 * Applies a freshly generated background bitmap to a dialog, or throws it away if it has gone
 * stale. run() compares the captured tabId and expectedKey with the current tabKind value and with
 * the key of the mode now in effect, which is taken from enabledTab or disabledTab according to
 * flags.enabled. It then either recycles the bitmap or installs it in the shared bitmapHolder and
 * rebuilds the container content through Config. A null bitmap resets the holders to the default
 * background instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;

/**
 * 背景图生成完成后的 UI 更新。
 * 仅当对话框仍在显示且 Tab 未变化时应用新背景图，否则回收该背景图。
 */
public final class BitmapUpdateTask implements Runnable {

    public final PatternHolder dialogHolder;
    public final int tabId;
    public final BestScore tabKind;
    public final String expectedKey;
    public final Bitmap bitmap;
    public final PatternHolder bitmapHolder;
    public final PatternHolder dataHolder;
    public final SerializableFlag flags;
    public final GlassModeConfig enabledTab;
    public final GlassModeConfig disabledTab;
    public final LinearLayout container;
    public final Context context;
    public final float density;

    public BitmapUpdateTask(PatternHolder dialogHolder, int tabId, BestScore tabKind,
                                   String expectedKey, Bitmap bitmap,
                                   PatternHolder bitmapHolder, PatternHolder dataHolder,
                                   SerializableFlag flags,
                                   GlassModeConfig enabledTab, GlassModeConfig disabledTab,
                                   LinearLayout container, Context context, float density) {
        this.dialogHolder = dialogHolder;
        this.tabId = tabId;
        this.tabKind = tabKind;
        this.expectedKey = expectedKey;
        this.bitmap = bitmap;
        this.bitmapHolder = bitmapHolder;
        this.dataHolder = dataHolder;
        this.flags = flags;
        this.enabledTab = enabledTab;
        this.disabledTab = disabledTab;
        this.container = container;
        this.context = context;
        this.density = density;
    }

    @Override
    public final void run() {
        // The dialog is read from the shared holder when the task runs, not when it was built, so
        // a dialog that was dismissed or replaced in the meantime is detected here.
        Dialog d = (AlertDialog) this.dialogHolder.value;
        // Rebuilds the key for the mode active right now, so it can be compared with expectedKey,
        // the key this bitmap was made for.
        String latest = GlassConfigParser.toKey(GlassConfigParser.currentMode(this.flags.enabled ? this.enabledTab : this.disabledTab));
        // Any mismatch means the bitmap belongs to a state the user has left; for example, tabId 2
        // while tabKind.value is now 3 drops it.
        if (this.tabId != this.tabKind.value || d == null || !d.isShowing() || !this.expectedKey.equals(latest)) {
            try {
                // The unused bitmap is held by nothing else, so it is recycled here; any error
                // from recycle is swallowed so run never throws.
                if (this.bitmap != null) this.bitmap.recycle();
            } catch (Throwable ignored) {
            }
            return;
        }

        if (this.bitmap == null) {
            // 没有新背景图：回退到默认背景
            Config.resetBackground(this.bitmapHolder, this.dataHolder);
            Config.showContent(this.container, this.context, this.density, this.dialogHolder, Config.buildContent(this.bitmapHolder, this.flags, this.enabledTab, this.disabledTab, this.dataHolder, false));
            return;
        }

        // The previous bitmap is kept so it can be recycled only after the content has been
        // rebuilt from the new one.
        Bitmap old = (Bitmap) this.bitmapHolder.value;
        this.bitmapHolder.value = this.bitmap;
        // Storing the key keeps dataHolder in step with the bitmap now shown.
        this.dataHolder.value = this.expectedKey;
        Config.showContent(this.container, this.context, this.density, this.dialogHolder, Config.buildContent(this.bitmapHolder, this.flags, this.enabledTab, this.disabledTab, this.dataHolder, false));
        // The identity check stops the just-installed bitmap from being recycled when the holder
        // already held the same object.
        if (old != this.bitmap && old != null) {
            try {
                old.recycle();
            } catch (Throwable ignored) {
            }
        }
    }
}
