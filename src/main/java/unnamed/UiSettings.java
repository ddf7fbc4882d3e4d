/*
 * Declares nine boolean switches for the home screen, web links and logging, and collects them
 * into one list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Home screen, web page and logging switches. */
public abstract class UiSettings {
    /**
     * Like every setting here, the key and the last constructor argument are the same string.
     */
    public static final BooleanSetting autoHideHomeTabs = new BooleanSetting("auto_hide_home_tabs", false, ModuleMode.SWITCH, "auto_hide_home_tabs");
    public static final BooleanSetting hideHomeTabRedDot = new BooleanSetting("hide_home_tab_red_dot", false, ModuleMode.SWITCH, "hide_home_tab_red_dot");
    public static final BooleanSetting enableFloatingBottomBar = new BooleanSetting("enable_floating_bottom_bar", false, ModuleMode.SWITCH, "enable_floating_bottom_bar");
    public static final BooleanSetting enableEnterForumWebFilter = new BooleanSetting("enable_enter_forum_web_filter", false, ModuleMode.SWITCH, "enable_enter_forum_web_filter");
    /**
     * TiebaPbHookModule passes this same literal to isHookEnabled when it decides on its span
     * hook.
     */
    public static final BooleanSetting openWebLinkInSystemBrowser = new BooleanSetting("open_web_link_in_system_browser", false, ModuleMode.SWITCH, "open_web_link_in_system_browser");
    public static final BooleanSetting enableHomeNativeGlass = new BooleanSetting("enable_home_native_glass", false, ModuleMode.SWITCH, "enable_home_native_glass");
    /**
     * The only switch in this class that defaults to true; all the others start false.
     */
    public static final BooleanSetting enableHomeTabDynamicTint = new BooleanSetting("enable_home_tab_dynamic_tint", true, ModuleMode.SWITCH, "enable_home_tab_dynamic_tint");
    public static final BooleanSetting disableAutoRefresh = new BooleanSetting("disable_auto_refresh", false, ModuleMode.SWITCH, "disable_auto_refresh");
    public static final BooleanSetting enableDetailedLogging = new BooleanSetting("enable_detailed_logging", false, ModuleMode.SWITCH, "enable_detailed_logging");

    /**
     * A fixed-size Arrays.asList view holding all nine switches, so add and remove throw.
     */
    public static final List items = Arrays.asList(new PreferenceItem[]{autoHideHomeTabs, hideHomeTabRedDot, enableFloatingBottomBar, enableEnterForumWebFilter, openWebLinkInSystemBrowser, enableHomeNativeGlass, enableHomeTabDynamicTint, disableAutoRefresh, enableDetailedLogging});
}
