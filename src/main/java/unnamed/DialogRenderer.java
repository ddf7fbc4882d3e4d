/*
 * Builds a vertical column with one switch row per setting item and shows it in a themed
 * AlertDialog that has a single done button. For each item, the per-item options are resolved
 * against itemMap, the label and description are decorated with them, and the starting state is
 * read from preferences only when the item is supported; unsupported items always start unchecked.
 * The copy dialog also pairs each item with its switch, reconciles two exclusive copy modes and
 * attaches a shared listener to every switch. A row without a switch view stops the dialog from
 * being shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Builds and shows one of four settings dialogs from the list given to convert. Kind 0 is the ad
 * dialog, 1 the copy dialog, 2 the performance dialog, and any other value the tab dialog. Every
 * path returns Unit.INSTANCE, failures included.
 */
public final class DialogRenderer implements Converter {
    /**
     * Branch selector for convert; it fixes which element type the list argument must have.
     */
    public final int kind;
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * Lookup table passed to the option resolvers for every item, so one map decorates all rows of
     * a dialog.
     */
    public final LinkedHashMap itemMap;

    public DialogRenderer(Context context, SharedPreferences preferences, LinkedHashMap map, int kind) {
        this.kind = kind;
        this.context = context;
        this.preferences = preferences;
        this.itemMap = map;
    }

    @Override
    public final Object convert(Object obj) {
        // convert builds and shows the dialog as a side effect; its return value carries no
        // result.
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        LinkedHashMap itemMap = this.itemMap;
        switch (i) {
            case 0: {
                List<SwitchItem> items = (List<SwitchItem>) obj;
                Context context = this.context;
                try {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    float f = metrics.density;
                    // Row spacing is 20 dp converted to pixels and truncated, so a density of 2.75
                    // gives 55 px; the same value feeds the side padding and every row builder.
                    int a = (int) (f * 20.0f);
                    LinearLayout rows = new LinearLayout(context);
                    rows.setOrientation(LinearLayout.VERTICAL);
                    int topPadding = SettingsDialogUi.halveSize(a);
                    rows.setPadding(a, topPadding, a, 0);
                    // Full width, and tall enough for the rows.
                    rows.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    for (SwitchItem item : items) {
                        boolean checked;
                        // The resolved options decide the label annotation, the description suffix
                        // and whether the row is enabled.
                        NameOptions resolvedConfig = UiUtils.resolveConfig(item, itemMap);
                        PreferenceItem preference = item.preference;
                        SwitchPresentation info = item.info;
                        String label = UiUtils.annotateName(info.label, resolvedConfig);
                        String description = UiUtils.joinWithSuffix(info.description, resolvedConfig);
                        String key = preference.key;
                        boolean supported = resolvedConfig.supported;
                        SharedPreferences prefs = this.preferences;
                        // A supported item shows the stored value, falling back to the item's own
                        // default when the key was never written.
                        if (supported) {
                            checked = prefs.getBoolean(key, item.isChecked());
                        } else {
                            checked = false;
                        }
                        LinearLayout row = SettingsDialogUi.createSwitchRow(context, prefs, label, description, key, a, supported, checked, item.actionIcon, item.actionContentDescription, item.onActionClick);
                        // A row without a switch aborts the whole dialog: an error is logged and
                        // nothing is shown, including the rows already built.
                        if (SettingsDialogUi.findSwitch(row) == null) {
                            HookLogger.e("[SettingsMenuHook] showAdBlockDialog failed: switch view missing for " + key);
                            return unit;
                        }
                        rows.addView(row);
                    }
                    int themeResId = SettingsDialogUi.dialogThemeResId(context);
                    // The title and the done button come from fixed strings; the null click
                    // listener means the button only closes the dialog.
                    AlertDialog dialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, themeResId), context, "屏蔽广告").setView(SettingsDialogUi.createScrollContainer(context, rows)).setPositiveButton("完成", null).create();
                    SettingsDialogUi.showStyledDialog(dialog, f, null);
                } catch (Throwable error) {
                    CommonUtils.logWarning("[SettingsMenuHook] showAdBlockDialog failed: ", error.getMessage());
                }
                return unit;
            }
            case 1: {
                List items = (List) obj;
                Context context = this.context;
                try {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    float density = metrics.density;
                    int spacing = (int) (density * 20.0f);
                    LinearLayout rows = new LinearLayout(context);
                    rows.setOrientation(LinearLayout.VERTICAL);
                    int topPadding = SettingsDialogUi.halveSize(spacing);
                    rows.setPadding(spacing, topPadding, spacing, 0);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                    rows.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    // Holds (item, switch) pairs in list order so that the mode switches can be
                    // found and listeners attached after every row exists.
                    ArrayList pairs = new ArrayList(items.size());
                    SharedPreferences prefs = this.preferences;
                    Iterator itemIterator = items.iterator();
                    while (itemIterator.hasNext()) {
                        SwitchItem item = (SwitchItem) itemIterator.next();
                        NameOptions itemConfig = UiUtils.resolveConfig(item, itemMap);
                        PreferenceItem preference = item.preference;
                        SwitchPresentation info = item.info;
                        String label = UiUtils.annotateName(info.label, itemConfig);
                        String description = UiUtils.joinWithSuffix(info.description, itemConfig);
                        boolean supported = itemConfig.supported;
                        // Unlike the other dialogs, this one passes a null preference key to the
                        // row builder; the listeners attached below are given the preferences and
                        // the pairs instead.
                        LinearLayout row = SettingsDialogUi.createSwitchRowWithDefault(context, prefs, label, description, null, spacing, supported, supported ? prefs.getBoolean(preference.key, item.isChecked()) : false, 1792);
                        Switch rowSwitch = SettingsDialogUi.findSwitch(row);
                        if (rowSwitch == null) {
                            HookLogger.e("[SettingsMenuHook] showFreeCopyDialog failed: switch view missing for " + preference.key);
                            return unit;
                        }
                        pairs.add(new Pair(item, rowSwitch));
                        rows.addView(row);
                    }
                    // Linear search for the first pair whose key is the post-body key; the switch
                    // stays null if no such item is in the list.
                    Switch postBodySwitch = null;
                    Iterator postBodyIterator = pairs.iterator();
                    while (postBodyIterator.hasNext()) {
                        Pair candidate = (Pair) postBodyIterator.next();
                        if (((SwitchItem) candidate.first).preference.key.equals("free_copy_post_body")) {
                            postBodySwitch = (Switch) candidate.second;
                            break;
                        }
                    }
                    Switch longPressSwitch = null;
                    Iterator longPressIterator = pairs.iterator();
                    while (longPressIterator.hasNext()) {
                        Pair candidate = (Pair) longPressIterator.next();
                        if (((SwitchItem) candidate.first).preference.key.equals("free_copy_post_long_press")) {
                            longPressSwitch = (Switch) candidate.second;
                            break;
                        }
                    }
                    // Runs only when both mode switches exist. If long press is checked, the modes
                    // become (false, true); otherwise they become (post-body state, false). For
                    // example, if both were stored as on, post body is switched off and long press
                    // stays on.
                    if (postBodySwitch != null && longPressSwitch != null) {
                        List allSettings = FreeCopySettings.allSettings;
                        boolean postBodyChecked = postBodySwitch.isChecked();
                        boolean longPressChecked = longPressSwitch.isChecked();
                        FreeCopyPostModes modes = longPressChecked ? new FreeCopyPostModes(false, true) : new FreeCopyPostModes(postBodyChecked, false);
                        postBodySwitch.setChecked(modes.postButtonEnabled);
                        longPressSwitch.setChecked(modes.longPressEnabled);
                    }
                    // One guard object is shared by every listener in this dialog. The listeners
                    // are attached only after the setChecked calls above, so the reconciliation
                    // does not trigger them.
                    SerializableFlag guard = new SerializableFlag();
                    Iterator pairIterator = pairs.iterator();
                    while (pairIterator.hasNext()) {
                        Pair pair = (Pair) pairIterator.next();
                        SwitchItem item = (SwitchItem) pair.first;
                        Switch rowSwitch = (Switch) pair.second;
                        // Each listener receives both mode switches (either may be null) and the
                        // full pair list, so a change on one switch can affect the others.
                        rowSwitch.setOnCheckedChangeListener(new CopySwitchListener(guard, rowSwitch, item, longPressSwitch, postBodySwitch, prefs, pairs));
                    }
                    int themeResId = SettingsDialogUi.dialogThemeResId(context);
                    AlertDialog dialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, themeResId), context, "自由复制").setView(SettingsDialogUi.createScrollContainer(context, rows)).setPositiveButton("完成", null).create();
                    SettingsDialogUi.showStyledDialog(dialog, density, null);
                } catch (Throwable error) {
                    CommonUtils.logWarning("[SettingsMenuHook] showFreeCopyDialog failed: ", error.getMessage());
                }
                return unit;
            }
            case 2: {
                List<SettingSection> sections = (List<SettingSection>) obj;
                Context context = this.context;
                try {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    float density = metrics.density;
                    int spacing = (int) (density * 20.0f);
                    // The adaptive theme is used only to style the section titles.
                    ThemeColors theme = UiUtils.createAdaptiveTheme(context);
                    LinearLayout rows = new LinearLayout(context);
                    rows.setOrientation(LinearLayout.VERTICAL);
                    int topPadding = SettingsDialogUi.halveSize(spacing);
                    rows.setPadding(spacing, topPadding, spacing, 0);
                    rows.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    int groupCount = 0;
                    for (SettingSection section : sections) {
                        // A divider goes before every section except the first, so three sections
                        // get two dividers.
                        if (groupCount > 0) {
                            rows.addView(SettingsDialogUi.createDivider(context, spacing));
                        }
                        groupCount++;
                        TextView title = new TextView(context);
                        title.setText(section.name);
                        SettingsDialogUi.styleLabel(title, theme, density);
                        // The title padding is a fraction of the spacing: at 55 px that is 8 px
                        // above and 3 px below after truncation.
                        title.setPadding(0, (int) (spacing * 0.15f), 0, (int) (spacing * 0.06f));
                        rows.addView(title);
                        for (Object groupItem : section.items) {
                            SwitchItem item = (SwitchItem) groupItem;
                            NameOptions itemConfig = UiUtils.resolveConfig(item, itemMap);
                            SwitchPresentation info = item.info;
                            PreferenceItem preference = item.preference;
                            String label = UiUtils.annotateName(info.label, itemConfig);
                            String description = UiUtils.joinWithSuffix(info.description, itemConfig);
                            String key = preference.key;
                            boolean supported = itemConfig.supported;
                            SharedPreferences prefs = this.preferences;
                            boolean checked;
                            if (supported) {
                                // A stored value wins, and an absent key falls back to the item's
                                // default.
                                checked = prefs.contains(key) ? prefs.getBoolean(key, item.isChecked()) : item.isChecked();
                            } else {
                                checked = false;
                            }
                            LinearLayout row = SettingsDialogUi.createSwitchRow(context, prefs, label, description, key, spacing, supported, checked, item.actionIcon, item.actionContentDescription, item.onActionClick);
                            if (SettingsDialogUi.findSwitch(row) == null) {
                                HookLogger.e("[SettingsMenuHook] showPerformanceOptimizationDialog failed: switch view missing for " + key);
                                return unit;
                            }
                            rows.addView(row);
                        }
                    }
                    int themeResId = SettingsDialogUi.dialogThemeResId(context);
                    AlertDialog dialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, themeResId), context, "性能优化").setView(SettingsDialogUi.createScrollContainer(context, rows)).setPositiveButton("完成", null).create();
                    SettingsDialogUi.showStyledDialog(dialog, density, null);
                } catch (Throwable error) {
                    CommonUtils.logWarning("[SettingsMenuHook] showPerformanceOptimizationDialog failed: ", error.getMessage());
                }
                return unit;
            }
            default: {
                List<SwitchItem> items = (List<SwitchItem>) obj;
                Context context = this.context;
                try {
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    float density = metrics.density;
                    int spacing = (int) (density * 20.0f);
                    LinearLayout rows = new LinearLayout(context);
                    rows.setOrientation(LinearLayout.VERTICAL);
                    int topPadding = SettingsDialogUi.halveSize(spacing);
                    rows.setPadding(spacing, topPadding, spacing, 0);
                    for (SwitchItem item : items) {
                        String label;
                        boolean checked;
                        // Options are resolved here from the preference key alone rather than from
                        // the whole item.
                        NameOptions itemConfig = ConfigResolver.resolve(item.preference.key, itemMap);
                        SwitchPresentation info = item.info;
                        String key = item.preference.key;
                        // Only one marker is added to the label, checked in order: needs-scan
                        // first, then unsupported, then the warning sign.
                        if (itemConfig.needsScan) {
                            label = info.label;
                            PrivacySettingTexts texts = PrivacySettingTexts.INSTANCE;
                            label = label.concat(" (需要扫描或不支持)");
                        } else if (!itemConfig.supported) {
                            label = info.label;
                            PrivacySettingTexts texts = PrivacySettingTexts.INSTANCE;
                            label = label.concat(" (当前版本不支持)");
                        } else if (itemConfig.warning) {
                            label = info.label;
                            label = label.concat("\u26A0");
                        } else {
                            label = info.label;
                        }
                        String description = info.description;
                        String hint = itemConfig.suffix;
                        // A blank description is replaced by the hint; otherwise a non-blank hint is appended
                        if (StringUtils.isBlank(description)) {
                            // With a blank description the hint replaces it, even if the hint is
                            // null; description "A" with hint "B" gives "A\nB".
                            description = hint;
                        } else if (hint != null && !StringUtils.isBlank(hint)) {
                            description = description + "\n" + hint;
                        }
                        boolean supported = itemConfig.supported;
                        SharedPreferences prefs = this.preferences;
                        if (supported) {
                            checked = prefs.getBoolean(key, item.isChecked());
                        } else {
                            checked = false;
                        }
                        LinearLayout row = SettingsDialogUi.createSwitchRow(context, prefs, label, description, key, spacing, supported, checked, item.actionIcon, item.actionContentDescription, item.onActionClick);
                        Switch rowSwitch = SettingsDialogUi.findSwitch(row);
                        // Here a missing switch throws instead of returning, so the catch below
                        // logs it under the tab dialog tag and no dialog is shown.
                        if (rowSwitch == null) throw new IllegalStateException(("Switch view missing for " + key).toString());
                        rows.addView(row);
                    }
                    int themeResId = SettingsDialogUi.dialogThemeResId(context);
                    // This column gets no explicit layout params, unlike the other three dialogs.
                    AlertDialog dialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, themeResId), context, "Tab 栏自定义").setView(SettingsDialogUi.createScrollContainer(context, rows)).setPositiveButton("完成", null).create();
                    SettingsDialogUi.showStyledDialog(dialog, density, null);
                } catch (Throwable error) {
                    CommonUtils.logWarning("[TabCustomizationDialog] show failed: ", error.getMessage());
                }
                return unit;
            }
        }
    }
}
