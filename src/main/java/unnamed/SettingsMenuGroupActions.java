package unnamed;

/**
 * Holds one callback per settings menu entry. It is a value class whose constructor, equals,
 * hashCode and toString all list the same seventeen fields, so adding a field means updating all
 * four together.
 */
public final class SettingsMenuGroupActions {
    public final DialogRenderer onAdBlock;
    public final FilterDialogFunction onCustomPostFilter;
    public final FilterDialogFunction onCommentLevelFilter;
    public final SettingsDialogTask onCustomPostModelScore;
    public final SettingsDialogTask onCustomPostFilterKeyword;
    public final SettingsDialogTask onCustomPostFilterUserId;
    public final SettingsDialogTask onPbLikeAutoReply;
    public final DialogRenderer onFreeCopy;
    public final DialogRenderer onPerformanceOptimization;
    public final SettingsCallback onAutoSignIn;
    public final SettingsDialogTask onReplyVisibilityProbe;
    public final SettingsCallback onDetailedLogSave;
    public final DialogRenderer onTabCustomization;
    public final SettingsDialogTask onHomeTopTab;
    public final SettingsDialogTask onHomeNativeGlass;
    public final SettingsDialogTask onBottomTab;
    public final SettingsDialogTask onBottomTabLiquidGlass;

    /**
     * Arguments map to fields in declaration order. Several parameters share a type (two
     * FilterDialogFunction, nine SettingsDialogTask, four DialogRenderer, two SettingsCallback),
     * so swapped arguments still compile.
     */
    public SettingsMenuGroupActions(DialogRenderer dialogRenderer, FilterDialogFunction filterDialogFunction, FilterDialogFunction filterDialogFunction2, SettingsDialogTask settingsDialogTask, SettingsDialogTask settingsDialogTask2, SettingsDialogTask settingsDialogTask3, SettingsDialogTask settingsDialogTask4, DialogRenderer dialogRenderer2, DialogRenderer dialogRenderer3, SettingsCallback settingsCallback, SettingsDialogTask settingsDialogTask5, SettingsCallback settingsCallback2, DialogRenderer dialogRenderer4, SettingsDialogTask settingsDialogTask6, SettingsDialogTask settingsDialogTask7, SettingsDialogTask settingsDialogTask8, SettingsDialogTask settingsDialogTask9) {
        this.onAdBlock = dialogRenderer;
        this.onCustomPostFilter = filterDialogFunction;
        this.onCommentLevelFilter = filterDialogFunction2;
        this.onCustomPostModelScore = settingsDialogTask;
        this.onCustomPostFilterKeyword = settingsDialogTask2;
        this.onCustomPostFilterUserId = settingsDialogTask3;
        this.onPbLikeAutoReply = settingsDialogTask4;
        this.onFreeCopy = dialogRenderer2;
        this.onPerformanceOptimization = dialogRenderer3;
        this.onAutoSignIn = settingsCallback;
        this.onReplyVisibilityProbe = settingsDialogTask5;
        this.onDetailedLogSave = settingsCallback2;
        this.onTabCustomization = dialogRenderer4;
        this.onHomeTopTab = settingsDialogTask6;
        this.onHomeNativeGlass = settingsDialogTask7;
        this.onBottomTab = settingsDialogTask8;
        this.onBottomTabLiquidGlass = settingsDialogTask9;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsMenuGroupActions)) {
            return false;
        }
        SettingsMenuGroupActions settingsMenuGroupActions = (SettingsMenuGroupActions) obj;
        // Every callback is compared by reference, not equals. Two holders are equal only when
        // they hold the very same callback instances.
        if (this.onAdBlock != settingsMenuGroupActions.onAdBlock) {
            return false;
        }
        if (this.onCustomPostFilter != settingsMenuGroupActions.onCustomPostFilter) {
            return false;
        }
        if (this.onCommentLevelFilter != settingsMenuGroupActions.onCommentLevelFilter) {
            return false;
        }
        if (this.onCustomPostModelScore != settingsMenuGroupActions.onCustomPostModelScore) {
            return false;
        }
        if (this.onCustomPostFilterKeyword != settingsMenuGroupActions.onCustomPostFilterKeyword) {
            return false;
        }
        if (this.onCustomPostFilterUserId != settingsMenuGroupActions.onCustomPostFilterUserId) {
            return false;
        }
        if (this.onPbLikeAutoReply != settingsMenuGroupActions.onPbLikeAutoReply) {
            return false;
        }
        if (this.onFreeCopy != settingsMenuGroupActions.onFreeCopy) {
            return false;
        }
        if (this.onPerformanceOptimization != settingsMenuGroupActions.onPerformanceOptimization) {
            return false;
        }
        if (this.onAutoSignIn != settingsMenuGroupActions.onAutoSignIn) {
            return false;
        }
        if (this.onReplyVisibilityProbe != settingsMenuGroupActions.onReplyVisibilityProbe) {
            return false;
        }
        if (this.onDetailedLogSave != settingsMenuGroupActions.onDetailedLogSave) {
            return false;
        }
        if (this.onTabCustomization != settingsMenuGroupActions.onTabCustomization) {
            return false;
        }
        if (this.onHomeTopTab != settingsMenuGroupActions.onHomeTopTab) {
            return false;
        }
        if (this.onHomeNativeGlass != settingsMenuGroupActions.onHomeNativeGlass) {
            return false;
        }
        if (this.onBottomTab != settingsMenuGroupActions.onBottomTab) {
            return false;
        }
        if (this.onBottomTabLiquidGlass != settingsMenuGroupActions.onBottomTabLiquidGlass) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds field hashes with multiplier 31 in declaration order, starting from onAdBlock.
        // Every field is dereferenced, so all seventeen must be non-null for hashCode to work,
        // even though the constructor accepts nulls.
        return this.onBottomTabLiquidGlass.hashCode() + ((this.onBottomTab.hashCode() + ((this.onHomeNativeGlass.hashCode() + ((this.onHomeTopTab.hashCode() + ((this.onTabCustomization.hashCode() + ((this.onDetailedLogSave.hashCode() + ((this.onReplyVisibilityProbe.hashCode() + ((this.onAutoSignIn.hashCode() + ((this.onPerformanceOptimization.hashCode() + ((this.onFreeCopy.hashCode() + ((this.onPbLikeAutoReply.hashCode() + ((this.onCustomPostFilterUserId.hashCode() + ((this.onCustomPostFilterKeyword.hashCode() + ((this.onCustomPostModelScore.hashCode() + ((this.onCommentLevelFilter.hashCode() + ((this.onCustomPostFilter.hashCode() + (this.onAdBlock.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SettingsMenuGroupActions(onAdBlock=" + this.onAdBlock + ", onCustomPostFilter=" + this.onCustomPostFilter + ", onCommentLevelFilter=" + this.onCommentLevelFilter + ", onCustomPostModelScore=" + this.onCustomPostModelScore + ", onCustomPostFilterKeyword=" + this.onCustomPostFilterKeyword + ", onCustomPostFilterUserId=" + this.onCustomPostFilterUserId + ", onPbLikeAutoReply=" + this.onPbLikeAutoReply + ", onFreeCopy=" + this.onFreeCopy + ", onPerformanceOptimization=" + this.onPerformanceOptimization + ", onAutoSignIn=" + this.onAutoSignIn + ", onReplyVisibilityProbe=" + this.onReplyVisibilityProbe + ", onDetailedLogSave=" + this.onDetailedLogSave + ", onTabCustomization=" + this.onTabCustomization + ", onHomeTopTab=" + this.onHomeTopTab + ", onHomeNativeGlass=" + this.onHomeNativeGlass + ", onBottomTab=" + this.onBottomTab + ", onBottomTabLiquidGlass=" + this.onBottomTabLiquidGlass + ")";
    }
}
