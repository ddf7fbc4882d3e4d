package unnamed;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the module settings in the host app: a dialog with the sections of
 * VideoDisableScanner.buildSections, one switch row per setting, each written to the module's
 * SharedPreferences at once. The version line counts taps for the hidden-feature unlock.
 */
public final class SettingsLauncher {
    private SettingsLauncher() {
    }

    public static void open(Context context, ClassLoader classLoader) {
        try {
            SharedPreferences preferences = HookConfig.prefs(context);
            boolean extended = preferences.getBoolean(EnvironmentCheck.UNLOCKED.key, false) && !EnvironmentCheck.isRestricted(context);
            LinkedHashMap states = symbolStates(context, classLoader);
            SettingsMenuGroupActions groups = new SettingsMenuGroupActions(
                    new DialogRenderer(context, preferences, states, 0),
                    new FilterDialogFunction(context, preferences, 0),
                    new FilterDialogFunction(context, preferences, 1),
                    new SettingsDialogTask(context, preferences, 0),
                    new SettingsDialogTask(context, preferences, 2),
                    new SettingsDialogTask(context, preferences, 3),
                    new SettingsDialogTask(context, preferences, 4),
                    new DialogRenderer(context, preferences, states, 1),
                    new DialogRenderer(context, preferences, states, 2),
                    new SettingsCallback(context, 0),
                    new SettingsDialogTask(context, preferences, 5),
                    new SettingsCallback(context, 1),
                    new DialogRenderer(context, preferences, states, 3),
                    new SettingsDialogTask(context, preferences, 6),
                    new SettingsDialogTask(context, preferences, 7),
                    new SettingsDialogTask(context, preferences, 8),
                    new SettingsDialogTask(context, preferences, 9));
            List sections = VideoDisableScanner.buildSections(extended, new SettingsActions(groups));
            show(context, classLoader, preferences, states, sections);
        } catch (Throwable e) {
            HookLogger.warn("[SettingsMenuHook] open settings failed: " + e.getMessage());
        }
    }

    // Per setting key the state of its hook points from the symbol cache (ConfigResolver).
    private static LinkedHashMap symbolStates(Context context, ClassLoader classLoader) {
        LinkedHashMap states = new LinkedHashMap();
        try {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                SymbolLoadResult loaded = BlurFactory.loadSymbols((Application) appContext, classLoader);
                Map entries = BlurFactory.unwrap(loaded.symbols);
                for (Iterator it = entries.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) it.next();
                    states.put(entry.getKey(), ((HookEntry) entry.getValue()).state);
                }
            }
        } catch (Throwable e) {
            HookLogger.warn("[SettingsMenuHook] symbol states unavailable: " + e.getMessage());
        }
        return states;
    }

    private static void show(Context context, ClassLoader classLoader, SharedPreferences preferences, Map states, List sections) {
        float density = context.getResources().getDisplayMetrics().density;
        ThemeColors theme = UiUtils.createAdaptiveTheme(context);
        int padding = (int) (20.0f * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, SettingsDialogUi.halveSize(padding), padding, 0);

        // Seven taps on the version line ask to show the hidden features.
        PatternHolder dialogHolder = new PatternHolder();
        TextView version = SettingsDialogUi.createTextView(context, "版本 26102801 (49)", 12.5f, theme.secondaryText);
        version.setPadding(0, 0, 0, SettingsDialogUi.halveSize(padding));
        version.setOnClickListener(new BounceClickListener(true, version,
                new RestrictedFeatureWarning(context, new BestScore(), dialogHolder, classLoader)));
        content.addView(version);

        int index = 0;
        for (Object sectionObject : sections) {
            SettingSection section = (SettingSection) sectionObject;
            if (index++ > 0) {
                content.addView(SettingsDialogUi.createDivider(context, padding));
            }
            if (section.name != null && !StringUtils.isBlank(section.name)) {
                TextView label = new TextView(context);
                label.setText(section.name);
                SettingsDialogUi.styleLabel(label, theme, density);
                content.addView(label);
            }
            for (Object itemObject : section.items) {
                SwitchItem item = (SwitchItem) itemObject;
                NameOptions options = UiUtils.resolveConfig(item, states);
                String key = item.preference.key;
                // An unsupported row is shown unchecked and can't be switched.
                boolean checked = options.supported && preferences.getBoolean(key, item.isChecked());
                content.addView(SettingsDialogUi.createSwitchRow(context, preferences,
                        UiUtils.annotateName(item.info.label, options), UiUtils.joinWithSuffix(item.info.description, options),
                        key, padding, options.supported, checked, item.actionIcon, item.actionContentDescription, item.onActionClick));
            }
        }

        AlertDialog dialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context)), context, "模块设置")
                .setView(SettingsDialogUi.createScrollContainer(context, content)).setPositiveButton("完成", null).create();
        dialogHolder.value = dialog;
        SettingsDialogUi.showStyledDialog(dialog, density, null);
    }
}
