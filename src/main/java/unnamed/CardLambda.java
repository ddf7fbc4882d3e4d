package unnamed;

import android.view.View;

/**
 * The card glass binder (kind 0): applies the glass of one FeedCardType to a view. It runs from a
 * ViewAttachHandler (through SwitchRunnable kind 4) once the view is attached and glass is on.
 */
public final class CardLambda {
    public final int kind;

    public CardLambda(int kind) {
        this.kind = kind;
    }

    public void bind(FeedCardType type, View view) {
        switch (type) {
            case FEED_CARD:
                HomeNativeGlassHook.applyCardStyle(view, false);
                return;
            case TOP_CHROME:
            case SEARCH_BOX:
                HomeNativeGlassHook.applyHomeChromeGlass(view);
                return;
            case CARD_COMPONENT:
                HomeNativeGlassHook.applyCardComponentGlass(view);
                return;
            case PAGE:
                HomeNativeGlassHook.applyPageStyle(view);
                return;
            case PB_ITEM_FRAME:
                HomeNativeGlassHook.applyContainerGlass(view, true);
                return;
            case PB_SUB_LAYOUT:
                HomeNativeGlassHook.applyPbSubCommentGlass(view);
                return;
            case PB_SURFACE:
                HomeNativeGlassHook.applyPbCommentBackground(view);
                return;
            case PB_REPLY_TITLE:
                HomeNativeGlassHook.applyPbReplyTitleTint(view);
                return;
            default:
                HomeNativeGlassHook.applyTabGlass(view, true);
        }
    }
}
