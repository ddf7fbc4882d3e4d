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
    public final int kind;
    public final Context context;
    public final SharedPreferences preferences;
    public final LinkedHashMap itemMap;

    public DialogRenderer(Context context, SharedPreferences preferences, LinkedHashMap map, int kind) {
        this.kind = kind;
        this.context = context;
        this.preferences = preferences;
        this.itemMap = map;
    }

    @Override
    public final Object convert(Object obj) {
        // Each case catches Throwable and only logs the message. A failing item therefore leaves
        // the user without a dialog rather than crashing the caller.
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        LinkedHashMap linkHelpResponseRoute = this.itemMap;
        switch (i) {
            case 0: {
                List<SwitchItem> addMenuItems = (List<SwitchItem>) obj;
                Context context = this.context;
                try {
                    DisplayMetrics android = context.getResources().getDisplayMetrics();
                    float f = android.density;
                    // The base spacing is 20 dp converted to pixels and truncated; at density 2.75
                    // that is 55 px. It is the side padding and is also handed to every row.
                    int a = (int) (f * 20.0f);
                    LinearLayout activitiesContainer = new LinearLayout(context);
                    activitiesContainer.setOrientation(LinearLayout.VERTICAL);
                    int avatarImageMuted = SettingsDialogUi.halveSize(a);
                    activitiesContainer.setPadding(a, avatarImageMuted, a, 0);
                    // Full width, and tall enough for the rows.
                    activitiesContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    for (SwitchItem detailScore : addMenuItems) {
                        boolean preferenceSchemaVersion;
                        // resolveConfig supplies the supported flag and the extra text used to
                        // annotate the label and the description.
                        NameOptions resolvedConfig = UiUtils.resolveConfig(detailScore, linkHelpResponseRoute);
                        PreferenceItem behavior = detailScore.preference;
                        SwitchPresentation checkResponse = detailScore.info;
                        String compactValueFragment = UiUtils.annotateName(checkResponse.label, resolvedConfig);
                        String alternativeValueProject = UiUtils.joinWithSuffix(checkResponse.description, resolvedConfig);
                        String isTagSafe = behavior.key;
                        boolean responseFlag = resolvedConfig.supported;
                        SharedPreferences windowValidityMinutes = this.preferences;
                        // An unsupported item is always shown unchecked, whatever is stored under
                        // its key.
                        if (responseFlag) {
                            preferenceSchemaVersion = windowValidityMinutes.getBoolean(isTagSafe, detailScore.isChecked());
                        } else {
                            preferenceSchemaVersion = false;
                        }
                        LinearLayout contextField = SettingsDialogUi.createSwitchRow(context, windowValidityMinutes, compactValueFragment, alternativeValueProject, isTagSafe, a, responseFlag, preferenceSchemaVersion, detailScore.actionIcon, detailScore.actionContentDescription, detailScore.onActionClick);
                        // A row without a findable switch stops the whole dialog before it is
                        // shown. Rows built so far are dropped.
                        if (SettingsDialogUi.findSwitch(contextField) == null) {
                            HookLogger.e("[SettingsMenuHook] showAdBlockDialog failed: switch view missing for " + isTagSafe);
                            return unit;
                        }
                        activitiesContainer.addView(contextField);
                    }
                    int expectedStatus = SettingsDialogUi.dialogThemeResId(context);
                    // The positive button has no listener, so it only dismisses the dialog.
                    AlertDialog showSettingsError = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder((Context) context, expectedStatus), context, "屏蔽广告").setView(SettingsDialogUi.createScrollContainer(context, activitiesContainer)).setPositiveButton("完成", null).create();
                    SettingsDialogUi.showStyledDialog(showSettingsError, f, null);
                } catch (Throwable extraSlice13) {
                    CommonUtils.logWarning("[SettingsMenuHook] showAdBlockDialog failed: ", extraSlice13.getMessage());
                }
                return unit;
            }
            case 1: {
                List fetchBlockedFragments = (List) obj;
                Context cacheJobDocumentId = this.context;
                try {
                    DisplayMetrics timedStartOffsetSeconds = cacheJobDocumentId.getResources().getDisplayMetrics();
                    float isDialogBlurEnabled = timedStartOffsetSeconds.density;
                    int configEnabled = (int) (isDialogBlurEnabled * 20.0f);
                    LinearLayout reportLeaves = new LinearLayout(cacheJobDocumentId);
                    reportLeaves.setOrientation(LinearLayout.VERTICAL);
                    int msgPriorityKey = SettingsDialogUi.halveSize(configEnabled);
                    reportLeaves.setPadding(configEnabled, msgPriorityKey, configEnabled, 0);
                    reportLeaves.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    // Each item is paired with its switch so the two copy switches can be found by
                    // key once all rows exist.
                    ArrayList history = new ArrayList(fetchBlockedFragments.size());
                    SharedPreferences initialEffectiveDpi = this.preferences;
                    Iterator notePositionType = fetchBlockedFragments.iterator();
                    while (notePositionType.hasNext()) {
                        SwitchItem isAutoUnlikeRequested = (SwitchItem) notePositionType.next();
                        NameOptions itemConfig = UiUtils.resolveConfig(isAutoUnlikeRequested, linkHelpResponseRoute);
                        PreferenceItem residents = isAutoUnlikeRequested.preference;
                        SwitchPresentation activeRangeSummary = isAutoUnlikeRequested.info;
                        String durationMinutes = UiUtils.annotateName(activeRangeSummary.label, itemConfig);
                        String exposureLevel = UiUtils.joinWithSuffix(activeRangeSummary.description, itemConfig);
                        boolean isCriticalOperation = itemConfig.supported;
                        // As in the ad dialog, an unsupported item shows unchecked regardless of
                        // the stored value.
                        LinearLayout profileRevision = SettingsDialogUi.createSwitchRowWithDefault(cacheJobDocumentId, initialEffectiveDpi, durationMinutes, exposureLevel, null, configEnabled, isCriticalOperation, isCriticalOperation ? initialEffectiveDpi.getBoolean(residents.key, isAutoUnlikeRequested.isChecked()) : false, 1792);
                        Switch unresolvedEvents = SettingsDialogUi.findSwitch(profileRevision);
                        if (unresolvedEvents == null) {
                            HookLogger.e("[SettingsMenuHook] showFreeCopyDialog failed: switch view missing for " + residents.key);
                            return unit;
                        }
                        history.add(new Pair(isAutoUnlikeRequested, unresolvedEvents));
                        reportLeaves.addView(profileRevision);
                    }
                    // Each lookup takes the first pair with the key. If either key is absent, the
                    // normalization below is skipped.
                    Switch extra13 = null;
                    Iterator postBodySwitch = history.iterator();
                    while (postBodySwitch.hasNext()) {
                        Pair candidate = (Pair) postBodySwitch.next();
                        if (((SwitchItem) candidate.first).preference.key.equals("free_copy_post_body")) {
                            extra13 = (Switch) candidate.second;
                            break;
                        }
                    }
                    Switch updateStatusClearedInt = null;
                    Iterator configUpdateDone = history.iterator();
                    while (configUpdateDone.hasNext()) {
                        Pair candidate = (Pair) configUpdateDone.next();
                        if (((SwitchItem) candidate.first).preference.key.equals("free_copy_post_long_press")) {
                            updateStatusClearedInt = (Switch) candidate.second;
                            break;
                        }
                    }
                    // The two copy modes are exclusive. A checked long-press switch wins and
                    // forces the post switch off; otherwise the post switch keeps its state and
                    // long press stays off. This runs before any listener below is attached, so
                    // these setChecked calls never reach those listeners.
                    if (extra13 != null && updateStatusClearedInt != null) {
                        List oldInt = FreeCopySettings.allSettings;
                        boolean queuedStateCounter = extra13.isChecked();
                        boolean isPresentationState = updateStatusClearedInt.isChecked();
                        FreeCopyPostModes requestFocus = isPresentationState ? new FreeCopyPostModes(false, true) : new FreeCopyPostModes(queuedStateCounter, false);
                        extra13.setChecked(requestFocus.postButtonEnabled);
                        updateStatusClearedInt.setChecked(requestFocus.longPressEnabled);
                    }
                    // One flag instance is shared by every listener in this dialog.
                    SerializableFlag isMessageLayoutDirty = new SerializableFlag();
                    Iterator followCountHint = history.iterator();
                    while (followCountHint.hasNext()) {
                        Pair logMapping = (Pair) followCountHint.next();
                        SwitchItem text = (SwitchItem) logMapping.first;
                        Switch maskValue = (Switch) logMapping.second;
                        // Every listener receives both copy switches, either of which may be null,
                        // plus the full pair list.
                        maskValue.setOnCheckedChangeListener(new CopySwitchListener(isMessageLayoutDirty, maskValue, text, updateStatusClearedInt, extra13, initialEffectiveDpi, history));
                    }
                    int connectionAllowed = SettingsDialogUi.dialogThemeResId(cacheJobDocumentId);
                    AlertDialog moduleErrorId = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder((Context) cacheJobDocumentId, connectionAllowed), cacheJobDocumentId, "自由复制").setView(SettingsDialogUi.createScrollContainer(cacheJobDocumentId, reportLeaves)).setPositiveButton("完成", null).create();
                    SettingsDialogUi.showStyledDialog(moduleErrorId, isDialogBlurEnabled, null);
                } catch (Throwable extraSlice13) {
                    CommonUtils.logWarning("[SettingsMenuHook] showFreeCopyDialog failed: ", extraSlice13.getMessage());
                }
                return unit;
            }
            case 2: {
                List<SettingSection> gallerySectionIds = (List<SettingSection>) obj;
                Context subCommentsEnabled = this.context;
                try {
                    DisplayMetrics languageFilters = subCommentsEnabled.getResources().getDisplayMetrics();
                    float countdownintervalms = languageFilters.density;
                    int timeoutBody = (int) (countdownintervalms * 20.0f);
                    ThemeColors picEntrance = UiUtils.createAdaptiveTheme(subCommentsEnabled);
                    LinearLayout latestClearedScanVersion = new LinearLayout(subCommentsEnabled);
                    latestClearedScanVersion.setOrientation(LinearLayout.VERTICAL);
                    int reflectScoreText = SettingsDialogUi.halveSize(timeoutBody);
                    latestClearedScanVersion.setPadding(timeoutBody, reflectScoreText, timeoutBody, 0);
                    latestClearedScanVersion.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    int postAutoUnlikeQuality = 0;
                    for (SettingSection totalCardsUsed : gallerySectionIds) {
                        // A divider goes only between groups, never before the first one.
                        if (postAutoUnlikeQuality > 0) {
                            latestClearedScanVersion.addView(SettingsDialogUi.createDivider(subCommentsEnabled, timeoutBody));
                        }
                        postAutoUnlikeQuality++;
                        TextView modelsDir = new TextView(subCommentsEnabled);
                        modelsDir.setText(totalCardsUsed.name);
                        SettingsDialogUi.styleLabel(modelsDir, picEntrance, countdownintervalms);
                        // Group titles get small vertical padding from the base unit: with 55 px
                        // that is 8 px above and 3 px below.
                        modelsDir.setPadding(0, (int) (timeoutBody * 0.15f), 0, (int) (timeoutBody * 0.06f));
                        latestClearedScanVersion.addView(modelsDir);
                        for (Object groupItem : totalCardsUsed.items) {
                            SwitchItem domain = (SwitchItem) groupItem;
                            NameOptions compactValueExplain = UiUtils.resolveConfig(domain, linkHelpResponseRoute);
                            SwitchPresentation pairDefinition = domain.info;
                            PreferenceItem sanitizeBodyCharacters = domain.preference;
                            String sanitizeBodyMaxChars = UiUtils.annotateName(pairDefinition.label, compactValueExplain);
                            String scanResultId = UiUtils.joinWithSuffix(pairDefinition.description, compactValueExplain);
                            String scanResultInsertId = sanitizeBodyCharacters.key;
                            boolean validateEntityType = compactValueExplain.supported;
                            SharedPreferences validateEntityId = this.preferences;
                            boolean modelsFolder;
                            if (validateEntityType) {
                                // The item's own default applies when the key has never been
                                // stored.
                                modelsFolder = validateEntityId.contains(scanResultInsertId) ? validateEntityId.getBoolean(scanResultInsertId, domain.isChecked()) : domain.isChecked();
                            } else {
                                modelsFolder = false;
                            }
                            LinearLayout millisUntilFinished = SettingsDialogUi.createSwitchRow(subCommentsEnabled, validateEntityId, sanitizeBodyMaxChars, scanResultId, scanResultInsertId, timeoutBody, validateEntityType, modelsFolder, domain.actionIcon, domain.actionContentDescription, domain.onActionClick);
                            if (SettingsDialogUi.findSwitch(millisUntilFinished) == null) {
                                HookLogger.e("[SettingsMenuHook] showPerformanceOptimizationDialog failed: switch view missing for " + scanResultInsertId);
                                return unit;
                            }
                            latestClearedScanVersion.addView(millisUntilFinished);
                        }
                    }
                    int onConfigReload = SettingsDialogUi.dialogThemeResId(subCommentsEnabled);
                    AlertDialog selectedLayoutId = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder((Context) subCommentsEnabled, onConfigReload), subCommentsEnabled, "性能优化").setView(SettingsDialogUi.createScrollContainer(subCommentsEnabled, latestClearedScanVersion)).setPositiveButton("完成", null).create();
                    SettingsDialogUi.showStyledDialog(selectedLayoutId, countdownintervalms, null);
                } catch (Throwable extraSlice13) {
                    CommonUtils.logWarning("[SettingsMenuHook] showPerformanceOptimizationDialog failed: ", extraSlice13.getMessage());
                }
                return unit;
            }
            default: {
                // The tab dialog resolves state by preference key rather than by item. It also
                // uses needsScan, warning and hint.
                List<SwitchItem> scanShareAutoConfigIndex = (List<SwitchItem>) obj;
                Context removeAllSubComments = this.context;
                try {
                    DisplayMetrics cookiesInfoByCircle = removeAllSubComments.getResources().getDisplayMetrics();
                    float replyErrorCode = cookiesInfoByCircle.density;
                    int targetContainer = (int) (replyErrorCode * 20.0f);
                    LinearLayout leaderboardEntryForm = new LinearLayout(removeAllSubComments);
                    leaderboardEntryForm.setOrientation(LinearLayout.VERTICAL);
                    int atSourceSummary = SettingsDialogUi.halveSize(targetContainer);
                    // Rows here use the same 55 px-style base unit for side padding, with the top
                    // from halveSize.
                    leaderboardEntryForm.setPadding(targetContainer, atSourceSummary, targetContainer, 0);
                    for (SwitchItem isDialogThresh : scanShareAutoConfigIndex) {
                        String showInfoAnmt;
                        boolean appliedActionButtonName;
                        NameOptions replyParseErrorMessage = ConfigResolver.resolve(isDialogThresh.preference.key, linkHelpResponseRoute);
                        SwitchPresentation scanStatus = isDialogThresh.info;
                        String whitelistNotifyDenyReason = isDialogThresh.preference.key;
                        // Suffix precedence is needsScan, then unsupported, then warning, so at
                        // most one suffix is added.
                        if (replyParseErrorMessage.needsScan) {
                            showInfoAnmt = scanStatus.label;
                            PrivacySettingTexts openedFailed = PrivacySettingTexts.INSTANCE;
                            showInfoAnmt = showInfoAnmt.concat(" (需要扫描或不支持)");
                        } else if (!replyParseErrorMessage.supported) {
                            showInfoAnmt = scanStatus.label;
                            PrivacySettingTexts patchStoreIfAllowed = PrivacySettingTexts.INSTANCE;
                            showInfoAnmt = showInfoAnmt.concat(" (当前版本不支持)");
                        } else if (replyParseErrorMessage.warning) {
                            showInfoAnmt = scanStatus.label;
                            PrivacySettingTexts verificationCodeOutputPath = PrivacySettingTexts.INSTANCE;
                            showInfoAnmt = showInfoAnmt.concat("\u26A0");
                        } else {
                            showInfoAnmt = scanStatus.label;
                        }
                        String fromUid = scanStatus.description;
                        String additionalOwnerVotingKeywose = replyParseErrorMessage.suffix;
                        // A blank description is replaced by the hint; otherwise a non-blank hint is appended
                        if (StringUtils.isBlank(fromUid)) {
                            // If the description is blank and the hint is null, the row gets a
                            // null description.
                            fromUid = additionalOwnerVotingKeywose;
                        } else if (additionalOwnerVotingKeywose != null && !StringUtils.isBlank(additionalOwnerVotingKeywose)) {
                            fromUid = fromUid + "\n" + additionalOwnerVotingKeywose;
                        }
                        boolean criticalCommentRequestHandled = replyParseErrorMessage.supported;
                        SharedPreferences postJoinGroupManualEnabled = this.preferences;
                        if (criticalCommentRequestHandled) {
                            appliedActionButtonName = postJoinGroupManualEnabled.getBoolean(whitelistNotifyDenyReason, isDialogThresh.isChecked());
                        } else {
                            appliedActionButtonName = false;
                        }
                        LinearLayout cancelNotifyEntityDeny = SettingsDialogUi.createSwitchRow(removeAllSubComments, postJoinGroupManualEnabled, showInfoAnmt, fromUid, whitelistNotifyDenyReason, targetContainer, criticalCommentRequestHandled, appliedActionButtonName, isDialogThresh.actionIcon, isDialogThresh.actionContentDescription, isDialogThresh.onActionClick);
                        Switch emailTypeValue = SettingsDialogUi.findSwitch(cancelNotifyEntityDeny);
                        // Unlike the other dialogs, a missing switch throws here. The catch below
                        // logs it and no dialog is shown.
                        if (emailTypeValue == null) throw new IllegalStateException(("Switch view missing for " + whitelistNotifyDenyReason).toString());
                        leaderboardEntryForm.addView(cancelNotifyEntityDeny);
                    }
                    int tookMs = SettingsDialogUi.dialogThemeResId(removeAllSubComments);
                    AlertDialog logRequestPayloadCount = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder((Context) removeAllSubComments, tookMs), removeAllSubComments, "Tab 栏自定义").setView(SettingsDialogUi.createScrollContainer(removeAllSubComments, leaderboardEntryForm)).setPositiveButton("完成", null).create();
                    SettingsDialogUi.showStyledDialog(logRequestPayloadCount, replyErrorCode, null);
                } catch (Throwable extraSlice13) {
                    CommonUtils.logWarning("[TabCustomizationDialog] show failed: ", extraSlice13.getMessage());
                }
                return unit;
            }
        }
    }
}
