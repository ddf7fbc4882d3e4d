/*
 * Collects the row actions of the main settings menu from a SettingsMenuGroupActions and builds
 * the row lists of two of its dialogs. The constructor copies the group callbacks into named
 * fields once; the list builders read the group's current fields on each call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions of the main settings menu rows (VideoDisableScanner.buildSections), taken from the
 * dialogs of SettingsMenuGroupActions. The routes (SettingsRoute, GroupRoute, ListRoute) open a
 * group's dialog with its rows.
 */
public final class SettingsActions {
    public final SettingsMenuGroupActions groups;
    public final ResultSupplier optionalAction;
    public final ResultSupplier thirteenthAction;
    public final ResultSupplier fourteenthAction;
    public final ResultSupplier extensionAction;
    public final ResultSupplier extraLeadingAction;
    public final ResultSupplier signInResultAction;
    public final ResultSupplier extraAction;
    public final ResultSupplier saveLogAction;
    public final ResultSupplier displayAction;

    /**
     * Each field keeps the callback held by groups at construction time, so replacing a callback
     * in groups later does not change the value here.
     */
    public SettingsActions(SettingsMenuGroupActions groups) {
        this.groups = groups;
        // The optional, thirteenth and fourteenth actions open the editors of the
        // SecondaryGroupKeys rows with the same names: model score threshold, forum keywords and
        // blocked users.
        this.optionalAction = groups.onCustomPostModelScore;
        this.thirteenthAction = groups.onCustomPostFilterKeyword;
        this.fourteenthAction = groups.onCustomPostFilterUserId;
        this.extensionAction = groups.onPbLikeAutoReply;
        this.extraLeadingAction = groups.onReplyVisibilityProbe;
        this.signInResultAction = groups.onAutoSignIn;
        this.extraAction = groups.onBottomTabLiquidGlass;
        this.saveLogAction = groups.onDetailedLogSave;
        this.displayAction = groups.onHomeNativeGlass;
    }

    /** Rows of the "Tab 栏自定义" dialog. */
    public final List tabItems() {
        // A new list is built on each call, so a caller may change it without touching other
        // dialogs.
        ArrayList items = new ArrayList();
        items.add(new SwitchItem(TabKeyResolver.simplifyHomeTabs, groups.onHomeTopTab, 4));
        items.add(new SwitchItem(TabKeyResolver.simplifyBottomTabs, groups.onBottomTab, 4));
        // A row given a null action has no right-hand button; this setting entry is created anew
        // on every call.
        items.add(new SwitchItem(PrivacySettingTexts.entry(UiSettings.hideHomeTabRedDot, "隐藏首页 Tab 红点", ""), null, 14));
        return items;
    }

    /** Rows of the "屏蔽评论" dialog, under its level slider. */
    public final List commentFilterItems() {
        // The three comment filter switches use no action and share the same mask as the plain tab
        // row above.
        ArrayList items = new ArrayList();
        items.add(new SwitchItem(CommentFilterSettings.keepWithReplies, null, 14));
        items.add(new SwitchItem(CommentFilterSettings.skipNested, null, 14));
        items.add(new SwitchItem(CommentFilterSettings.shortcut, null, 14));
        return items;
    }
}
