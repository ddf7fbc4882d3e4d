package unnamed;

/**
 * The kinds of view that card glass binds to (ViewStateHelper keeps one binding per view and
 * kind). attachMode says when a binding applies glass on attach, timing when a refresh applies
 * it, alwaysAttach that the kind is bound even while native glass is off.
 */
public enum FeedCardType {
    FEED_CARD(AttachMode.ON_ATTACH, HookTiming.POST, false),
    TOP_CHROME(AttachMode.ALSO_WHEN_ALREADY_ATTACHED, HookTiming.IMMEDIATE_THEN_POST, false),
    SEARCH_BOX(AttachMode.SEARCH_BOX, HookTiming.SEARCH_BOOTSTRAP, false),
    CARD_COMPONENT(AttachMode.ALSO_WHEN_ALREADY_ATTACHED, HookTiming.COMPONENT_BOOTSTRAP, false),
    PAGE(AttachMode.ON_ATTACH, HookTiming.POST, false),
    PB_ITEM_FRAME(AttachMode.ALSO_WHEN_ALREADY_ATTACHED, HookTiming.IMMEDIATE_THEN_POST, false),
    PB_SUB_LAYOUT(AttachMode.ALSO_WHEN_ALREADY_ATTACHED, HookTiming.IMMEDIATE_THEN_POST, false),
    PB_SURFACE(AttachMode.ALSO_WHEN_ALREADY_ATTACHED, HookTiming.IMMEDIATE_THEN_POST, false),
    PB_REPLY_TITLE(AttachMode.ALSO_WHEN_ALREADY_ATTACHED, HookTiming.IMMEDIATE_THEN_POST, false),
    BOTTOM_TAB(AttachMode.ALSO_WHEN_ALREADY_ATTACHED, HookTiming.IMMEDIATE_THEN_POST, true);

    public final AttachMode attachMode;
    public final HookTiming timing;
    public final boolean alwaysAttach;

    FeedCardType(AttachMode attachMode, HookTiming timing, boolean alwaysAttach) {
        this.attachMode = attachMode;
        this.timing = timing;
        this.alwaysAttach = alwaysAttach;
    }
}
