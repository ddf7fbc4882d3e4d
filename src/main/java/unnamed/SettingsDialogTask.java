/*
 * Builds and shows one of several settings dialogs, chosen by the integer type given at
 * construction, each time invoke is called. Cases 0 and 1 hand off to StatsViews. The other
 * branches build a view tree in code, fill it from the SharedPreferences, attach listeners that
 * hold the preferences, and show an AlertDialog through SettingsDialogUi. Most branches share the
 * same steps: an adaptive theme from UiUtils, screen density for dp-to-pixel sizes, 20dp side
 * padding with SettingsDialogUi.topPadding, a scroll container and a titled header. Mutable holder
 * objects are created before the listeners and filled afterwards, so objects built early can reach
 * controls created later.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows one settings dialog per call, chosen by type. Every branch returns the same value from
 * Unit.INSTANCE, even when building the dialog fails. Each dialog branch catches any Throwable and logs
 * it, so nothing propagates to the caller.
 */
public final class SettingsDialogTask implements ResultSupplier {
    /**
     * Selects the dialog. Values 0 and 1 lead to the same call, 2 through 8 have their own
     * branches, and any other value, including negatives, falls to the default bottom-bar dialog.
     */
    public final int type;
    /**
     * Used to create every view and as the AlertDialog.Builder context; case 7 also walks it up to
     * find an Activity.
     */
    public final Context context;
    /**
     * Source of the initial values shown in each dialog, also handed to the listeners and helpers
     * that react to user changes.
     */
    public final SharedPreferences preferences;

    /**
     * Only stores the three arguments; nothing is read or built until invoke runs, and each invoke
     * builds a fresh dialog.
     */
    public SettingsDialogTask(Context context, SharedPreferences preferences, int type) {
        this.type = type;
        this.context = context;
        this.preferences = preferences;
    }

    /**
     * Runs one switch branch and returns the shared unit value. Cases 0 and 1 call StatsViews
     * outside any try block, while every later branch catches Throwable around its whole
     * build-and-show sequence.
     */
    @Override
    public final Object invoke() {
        Context context = this.context;
        SharedPreferences preferences = this.preferences;
        // Every exit path returns this object, including the early return in case 6 when a row
        // switch is missing.
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            // Types 0 and 1 fall through to identical calls, so they show the same StatsViews
            // dialog.
            case 0:
                StatsViews.showSettingsDialog(context, preferences);
                return unit;
            case 1:
                StatsViews.showSettingsDialog(context, preferences);
                return unit;
            // Keyword dialog, named showCustomPostFilterKeywordDialog in its log: a summary, a
            // header row with a label and a live count, one multi-line input and a hint.
            case 2: {
                try {
                    ThemeColors adaptiveTheme = UiUtils.createAdaptiveTheme(context);
                    int secondaryColor = adaptiveTheme.secondaryText;
                    int primaryColor = adaptiveTheme.textColor;
                    // Every pixel size in this branch is a dp value times this factor; at density
                    // 2.75, 8dp becomes (int) 22.0 = 22 px.
                    float density = context.getResources().getDisplayMetrics().density;
                    String keywords = (String) PrefsReader.forumKeywords.read(preferences);
                    // With no stored keywords, the input and the initial count both start from an
                    // empty string.
                    if (keywords == null) {
                        keywords = "";
                    }
                    TextView summaryText = new TextView(context);
                    summaryText.setText("\u5c4f\u853d\u5427\u540d\u5305\u542b\u5173\u952e\u8bcd\u7684\u5e16\u5b50");
                    summaryText.setTextSize(14.5f);
                    summaryText.setTextColor(primaryColor);
                    summaryText.setIncludeFontPadding(false);
                    summaryText.setLineSpacing(density * 3.0f, 1.0f);
                    // One spacing value is reused as the summary's bottom padding, the count's
                    // left padding, the header row's bottom padding and the hint's top padding, so
                    // the gaps stay consistent.
                    int spacing = (int) (8.0f * density);
                    summaryText.setPadding(0, 0, 0, spacing);

                    TextView keywordLabel = new TextView(context);
                    keywordLabel.setText("\u5c4f\u853d\u5173\u952e\u8bcd");
                    keywordLabel.setTextSize(13.5f);
                    keywordLabel.setTypeface(Typeface.DEFAULT_BOLD);
                    keywordLabel.setTextColor(primaryColor);
                    keywordLabel.setIncludeFontPadding(false);

                    TextView countText = new TextView(context);
                    countText.setTextSize(11.5f);
                    countText.setTextColor(secondaryColor);
                    countText.setIncludeFontPadding(false);
                    countText.setGravity(8388613);
                    countText.setPadding(spacing, 0, 0, 0);

                    // Styling comes from the same theme and density as the text views, so the
                    // input matches the rest of the dialog.
                    EditText keywordInput = new EditText(context);
                    SettingsDialogUi.styleEditText(keywordInput, adaptiveTheme, density);
                    // The text is set before any watcher is attached, so filling in the stored
                    // value does not count as an edit.
                    keywordInput.setText(keywords);
                    // The count is drawn once from the stored text so it is correct when the
                    // dialog opens; after that, only the watcher updates it.
                    TextChangeAction.showKeywordCount(countText, keywords);
                    TextChangeAction keywordAction = new TextChangeAction(preferences, countText, 7);
                    // Edits are forwarded to a TextChangeAction that holds the preferences and the
                    // count view. The positive button below gets a null listener, so anything that
                    // must be kept from an edit happens here, not on close.
                    keywordInput.addTextChangedListener(new ForwardingTextWatcher(1, keywordAction));

                    LinearLayout headerRow = new LinearLayout(context);
                    headerRow.setOrientation(LinearLayout.HORIZONTAL);
                    headerRow.setGravity(16);
                    headerRow.setPadding(0, 0, 0, spacing);
                    // The label gets zero width with weight 1, so it takes all width the count
                    // view leaves; the count then sits flush at the row's far side.
                    headerRow.addView(keywordLabel, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    headerRow.addView(countText, new LinearLayout.LayoutParams(-2, -2));

                    TextView hintText = new TextView(context);
                    hintText.setText("\u4f7f\u7528\u9017\u53f7\u6216\u5206\u53f7\u5206\u9694");
                    hintText.setTextSize(11.5f);
                    hintText.setTextColor(secondaryColor);
                    hintText.setIncludeFontPadding(false);
                    hintText.setLineSpacing(2.0f * density, 1.0f);
                    hintText.setPadding(0, spacing, 0, 0);

                    LinearLayout linearLayout = new LinearLayout(context);
                    linearLayout.setOrientation(LinearLayout.VERTICAL);
                    // Outer padding is 20dp; at density 3 that is 60 px on the left and right,
                    // with the top derived from it by topPadding.
                    int padding = (int) (density * 20.0f);
                    linearLayout.setPadding(padding, SettingsDialogUi.topPadding(padding), padding, 0);
                    linearLayout.addView(summaryText, new LinearLayout.LayoutParams(-1, -2));
                    linearLayout.addView(headerRow, new LinearLayout.LayoutParams(-1, -2));
                    linearLayout.addView(keywordInput, new LinearLayout.LayoutParams(-1, -2));
                    linearLayout.addView(hintText, new LinearLayout.LayoutParams(-1, -2));
                    // With a null listener, the positive button only closes the dialog, which is
                    // the default AlertDialog behaviour.
                    AlertDialog dialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context)), context, "\u6309\u5427\u540d\u5c4f\u853d").setView(SettingsDialogUi.createScrollContainer(context, linearLayout)).setPositiveButton("\u5b8c\u6210", null).create();
                    // No preview configuration is passed here; only case 7 passes one.
                    SettingsDialogUi.showStyledDialog(dialog, density, null);
                } catch (Throwable th) {
                    // Only the exception message is logged, so the stack trace is lost; the branch
                    // still returns unit.
                    HookLogger.warning("[SettingsMenuHook] showCustomPostFilterKeywordDialog failed: ", th.getMessage());
                }
                return unit;
            }
            // User-ID dialog, named showCustomPostFilterUserIdDialog in its log. A PostUserFilter
            // owns the add logic, background work and a listener that redraws the status text,
            // header and user list.
            case 3: {
                // Declared outside the try so the catch block can tear down a filter that was
                // created before a later step threw.
                PostUserFilter postFilter = null;
                try {
                    // Created first, because the add button, the editor action, the text watcher
                    // and the dismiss listener all take this same instance.
                    postFilter = new PostUserFilter(context, preferences);
                    ThemeColors themeColors = UiUtils.createAdaptiveTheme(context);
                    int primaryColor = themeColors.textColor;
                    float density = context.getResources().getDisplayMetrics().density;
                    EditText idInput = new EditText(context);
                    SettingsDialogUi.styleEditText(idInput, themeColors, density);
                    // A single-line input lets the keyboard's editor action submit the ID through
                    // the listener below, as a second path alongside the add button.
                    idInput.setSingleLine(true);
                    idInput.setInputType(524289);
                    idInput.setImeOptions(6);
                    idInput.setHint("\u53ef\u76f4\u63a5\u7c98\u8d34\u8d44\u6599\u9875\u590d\u5236\u7684ID");
                    idInput.setContentDescription("\u53ef\u76f4\u63a5\u7c98\u8d34\u8d44\u6599\u9875\u590d\u5236\u7684ID");
                    TextView addButton = new TextView(context);
                    addButton.setText("\u6dfb\u52a0");
                    addButton.setTextSize(14.5f);
                    addButton.setTextColor(themeColors.accentColor);
                    addButton.setIncludeFontPadding(false);
                    addButton.setGravity(17);
                    // 48dp is used as both minimum width and minimum height of the add button and
                    // as the row height; at density 2 that is 96 px.
                    int buttonSize = (int) (48.0f * density);
                    addButton.setMinimumWidth(buttonSize);
                    addButton.setMinimumHeight(buttonSize);
                    int spacing = (int) (8.0f * density);
                    addButton.setPadding(spacing, 0, 0, 0);
                    addButton.setFocusable(true);
                    // The click listener and the editor-action listener get the same filter and
                    // input, so both ways of adding act on the same text.
                    addButton.setOnClickListener(new AddUserClickListener(postFilter, idInput));
                    idInput.setOnEditorActionListener(new EditorSearchListener(postFilter, idInput));
                    // A watcher built with mode 15 ties every edit of the ID input to the filter.
                    TextChangeAction inputAction = new TextChangeAction(idInput, postFilter, 15);
                    idInput.addTextChangedListener(new ForwardingTextWatcher(1, inputAction));
                    LinearLayout inputRow = new LinearLayout(context);
                    inputRow.setOrientation(LinearLayout.HORIZONTAL);
                    inputRow.setGravity(16);
                    // The input takes the leftover row width through weight 1, and the add button
                    // keeps its fixed height and an 8dp left margin.
                    inputRow.addView(idInput, new LinearLayout.LayoutParams(0, -2, 1.0f));
                    LinearLayout.LayoutParams addButtonParams = new LinearLayout.LayoutParams(-2, buttonSize);
                    addButtonParams.leftMargin = spacing;
                    inputRow.addView(addButton, addButtonParams);
                    // Starts empty; the filter's callback fills it. Marking it a live region lets
                    // accessibility services announce changes to it.
                    TextView middleText = SettingsDialogUi.createTextView(context, "", 11.5f, themeColors.secondaryText);
                    middleText.setPadding(0, spacing, 0, 0);
                    middleText.setAccessibilityLiveRegion(1);
                    // Also starts empty and is filled by the callback; the bold style sets it
                    // apart as a header above the list.
                    TextView manageButton = SettingsDialogUi.createTextView(context, "", 13.5f, primaryColor);
                    manageButton.setTypeface(Typeface.DEFAULT_BOLD);
                    int padding = (int) (20.0f * density);
                    manageButton.setPadding(0, padding, 0, (int) (10.0f * density));
                    // Empty container for the per-user rows, which the callback rebuilds from the
                    // filter's state.
                    LinearLayout userListLayout = new LinearLayout(context);
                    userListLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout contentLayout = new LinearLayout(context);
                    contentLayout.setOrientation(LinearLayout.VERTICAL);
                    contentLayout.setPadding(padding, SettingsDialogUi.topPadding(padding), padding, 0);
                    TextView summaryText = SettingsDialogUi.createTextView(context, "\u8f93\u5165\u7528\u6237\u8d44\u6599\u9875 ID \uff0c\u5c4f\u853d\u63a8\u8350\u9875\u8be5\u7528\u6237\u7684\u5e16\u5b50", 14.5f, primaryColor);
                    summaryText.setLineSpacing(density * 3.0f, 1.0f);
                    summaryText.setPadding(0, 0, 0, (int) (16.0f * density));
                    contentLayout.addView(summaryText);
                    contentLayout.addView(inputRow);
                    contentLayout.addView(middleText);
                    contentLayout.addView(manageButton);
                    contentLayout.addView(userListLayout);
                    AlertDialog dialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context)), context, "\u6309\u7528\u6237\u5c4f\u853d").setView(SettingsDialogUi.createScrollContainer(context, contentLayout)).setPositiveButton("\u5b8c\u6210", null).create();
                    // Closing the dialog hands the filter to DialogDismissAction, so the filter's
                    // work is tied to the dialog's lifetime.
                    dialog.setOnDismissListener(new DialogDismissAction(1, postFilter));
                    // The callback receives every view it updates plus the filter itself; it is
                    // attached only after all of those views exist.
                    postFilter.listener = new PostFilterUiCallback(addButton, middleText, themeColors, idInput, manageButton, userListLayout, context, density, postFilter);
                    // Re-applying the current state after the listener is set gives the callback a
                    // chance to fill the empty texts and list before the dialog is shown.
                    postFilter.setState(postFilter.state);
                    SettingsDialogUi.showStyledDialog(dialog, density, null);
                } catch (Throwable th) {
                    // Release the filter's pending work if the dialog could not be shown
                    if (postFilter != null) {
                        // Marked destroyed before anything else, so work still running can find
                        // the filter is finished.
                        postFilter.destroyed = true;
                        postFilter.cancelQuery();
                        // The shared state holder is flagged and cleared, so no stale state stays
                        // referenced after the failure.
                        StateHolder stateHolder = postFilter.store;
                        stateHolder.flag = true;
                        stateHolder.state = null;
                        postFilter.listener = null;
                        // A null token removes every pending callback and message on the filter's
                        // main-thread handler, not only those of this dialog.
                        postFilter.mainHandler.removeCallbacksAndMessages(null);
                        // shutdownNow also interrupts tasks already running, not only queued ones.
                        postFilter.executor.shutdownNow();
                    }
                    // Cleanup runs before logging, so a partly built filter does not keep working
                    // even though no dialog appeared.
                    HookLogger.warning("[SettingsMenuHook] showCustomPostFilterUserIdDialog failed: ", th.getMessage());
                }
                return unit;
            }
            // Auto-reply dialog, named showPbLikeAutoReplyDialog in its log: one labelled
            // multi-line input holding the stored reply text.
            case 4: {
                try {
                    ThemeColors atTheme = UiUtils.createAdaptiveTheme(context);
                    float density = context.getResources().getDisplayMetrics().density;
                    AtomicBoolean backgroundWarned = SettingsDialogUi.backgroundWarned;
                    int padding = (int) (density * 20.0f);
                    TextView replyLabel = new TextView(context);
                    replyLabel.setText("\u56de\u590d\u5185\u5bb9");
                    replyLabel.setTextSize(13.5f);
                    replyLabel.setTypeface(Typeface.DEFAULT_BOLD);
                    replyLabel.setTextColor(atTheme.secondaryText);
                    replyLabel.setIncludeFontPadding(false);
                    replyLabel.setPadding(0, 0, 0, (int) (8.0f * density));
                    EditText replyInput = new EditText(context);
                    replyInput.setInputType(131073 | 16384);
                    SettingsDialogUi.styleEditText(replyInput, atTheme, density);
                    replyInput.setHint("\u8f93\u5165\u70b9\u8d5e\u5e16\u5b50\u540e\u81ea\u52a8\u53d1\u9001\u7684\u56de\u590d");
                    // A missing stored value shows as an empty input instead of failing.
                    String replyText = (String) ReplySettings.autoReplyText.read(preferences);
                    replyInput.setText(replyText != null ? replyText : "");
                    // The JsonKeyParser watcher holds the input and the preferences; it is
                    // attached after setText, so loading the stored text is not treated as an
                    // edit.
                    JsonKeyParser textWatcher = new JsonKeyParser(replyInput, preferences, 1);
                    replyInput.addTextChangedListener(new ForwardingTextWatcher(1, textWatcher));
                    LinearLayout dialogLayout = new LinearLayout(context);
                    dialogLayout.setOrientation(LinearLayout.VERTICAL);
                    dialogLayout.setPadding(padding, SettingsDialogUi.topPadding(padding), padding, 0);
                    dialogLayout.addView(replyLabel);
                    dialogLayout.addView(replyInput, new LinearLayout.LayoutParams(-1, -2));
                    AlertDialog alertDialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context)), context, "\u5feb\u6377\u56de\u590d").setView(SettingsDialogUi.createScrollContainer(context, dialogLayout)).setPositiveButton("\u5b8c\u6210", null).create();
                    SettingsDialogUi.showStyledDialog(alertDialog, density, null);
                    // Posting to the input's queue delays EditTextRunnable until after the show
                    // call has returned, when the input is part of the shown window.
                    replyInput.post(new EditTextRunnable(replyInput, context, 1));
                } catch (Throwable th) {
                    HookLogger.warning("[SettingsMenuHook] showPbLikeAutoReplyDialog failed: ", th.getMessage());
                }
                return unit;
            }
            // Probe settings dialog, named showReplyVisibilityProbeDialog in its log: two numeric
            // rows separated by a divider.
            case 5: {
                try {
                    ThemeColors themes = UiUtils.createAdaptiveTheme(context);
                    float density = context.getResources().getDisplayMetrics().density;
                    AtomicBoolean backgroundWarned = SettingsDialogUi.backgroundWarned;
                    TextView desc = new TextView(context);
                    desc.setText("\u901a\u8fc7\u70b9\u8d5e\u83b7\u53d6\u8bc4\u8bba\u53d1\u5e03\u540e\u68c0\u6d4b\u65f6\u95f4\u5185\u7684\u8bc4\u8bba\u72b6\u6001");
                    SettingsDialogUi.styleSubtitle(desc, themes, density, 0.0f, 4);
                    desc.setPadding(0, 0, 0, (int) (8.0f * density));
                    int padding = (int) (20.0f * density);
                    LinearLayout contentLayout = new LinearLayout(context);
                    contentLayout.setOrientation(LinearLayout.VERTICAL);
                    contentLayout.setPadding(padding, SettingsDialogUi.topPadding(padding), padding, 0);
                    contentLayout.addView(desc);
                    IntPreference maxProbeCount = ReplySettings.maxProbeCount;
                    // The stored count is clamped before display, so a stored 0 shows as 1 and a
                    // stored 45 shows as 30; the stored value itself is not rewritten here.
                    Pair probeCountRow = SettingsDialogUi.createNumberInputRow(context, density, themes, "\u6700\u5927\u68c0\u6d4b\u6b21\u6570", "\u8fd4\u56de\u6210\u529f\u524d\u6700\u5927\u68c0\u6d4b\u7684\u6b21\u6570\uff0c\u8303\u56f4 1-30", MathUtils.clamp(((Number) maxProbeCount.read(preferences)).intValue(), 1, 30), null);
                    IntPreference probeInterval = ReplySettings.probeInterval;
                    // Same clamping for the interval, with 500 and 10000 as bounds and a unit
                    // suffix; a stored 200 shows as 500.
                    Pair intervalRow = SettingsDialogUi.createNumberInputRow(context, density, themes, "\u68c0\u6d4b\u95f4\u9694", "\u6bcf\u6b21\u68c0\u6d4b\u95f4\u9694\uff0c\u8303\u56f4 500-10000 ms", MathUtils.clamp(((Number) probeInterval.read(preferences)).intValue(), 500, 10000), "ms");
                    // Each row helper returns a Pair whose first is the row view to add and whose
                    // second is its EditText.
                    contentLayout.addView((View) probeCountRow.first);
                    contentLayout.addView(SettingsDialogUi.createDivider(context, padding));
                    contentLayout.addView((View) intervalRow.first);
                    EditText probeCountInput = (EditText) probeCountRow.second;
                    // The validator gets the same bounds as the clamp and the hint text (1 and 30
                    // here, 500 and 10000 below); changing one range without the others makes the
                    // display and the validation disagree.
                    probeCountInput.addTextChangedListener(new ForwardingTextWatcher(1, new IntRangeValidator(probeCountInput, maxProbeCount, preferences, 1, 30)));
                    EditText intervalInput = (EditText) intervalRow.second;
                    intervalInput.addTextChangedListener(new ForwardingTextWatcher(1, new IntRangeValidator(intervalInput, probeInterval, preferences, 500, 10000)));
                    AlertDialog alertDialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context)), context, "\u8bc4\u8bba\u68c0\u6d4b").setView(SettingsDialogUi.createScrollContainer(context, contentLayout)).setPositiveButton("\u5b8c\u6210", null).create();
                    SettingsDialogUi.showStyledDialog(alertDialog, density, null);
                } catch (Throwable th) {
                    HookLogger.warning("[SettingsMenuHook] showReplyVisibilityProbeDialog failed: ", th.getMessage());
                }
                return unit;
            }
            // Top-tab dialog, named showHomeTopTabDialog in its log: a switch for fixed mode
            // followed by one switch row per tab.
            case 6: {
                try {
                    float density = context.getResources().getDisplayMetrics().density;
                    AtomicBoolean backgroundWarned = SettingsDialogUi.backgroundWarned;
                    int padding = (int) (20.0f * density);
                    // Tabs currently found in the app; each row built from this list counts as
                    // available.
                    ArrayList tabs = TabKeyResolver.listTabs(context);
                    Set hiddenKeys = TabKeyResolver.loadHiddenKeys(preferences);
                    BooleanSetting mergeEnabledPref = TabKeyResolver.mergeEnabled;
                    boolean mergeEnabled = ((Boolean) mergeEnabledPref.read(preferences)).booleanValue();
                    List customOrder = TabKeyResolver.loadCustomOrder(preferences);
                    Set customKeys = TabKeyResolver.toKeySet(customOrder);
                    // Only in fixed mode are the saved custom-order entries merged in and appended
                    // after the live tabs; otherwise no extra rows are made.
                    List orderedTabs = mergeEnabled ? TabKeyResolver.mergeTabs(tabs, customOrder) : EmptyList.INSTANCE;
                    // This flag only swaps the fixed switch's description for a fallback text
                    // here; it is also passed to the fixed-switch listener.
                    boolean isFeatureEnabled = HookConfig.isFeatureEnabled("home_top_tab_fixed_enabled");
                    LinearLayout contentLayout = new LinearLayout(context);
                    contentLayout.setOrientation(LinearLayout.VERTICAL);
                    contentLayout.setPadding(padding, SettingsDialogUi.topPadding(padding), padding, 0);
                    contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    SwitchPresentation valueResolver = mergeEnabledPref.valueSource;
                    // A missing label source throws inside the try, so it is logged as a failure
                    // and no dialog is shown.
                    if (valueResolver == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    LinearLayout fixedSwitchRow = SettingsDialogUi.createSwitchRowWithDefault(context, preferences, valueResolver.label, isFeatureEnabled ? valueResolver.description : "\u56fa\u5b9a Tab \u6682\u4e0d\u53ef\u7528\uff0c\u8bf7\u5148\u5b8c\u6210\u7b26\u53f7\u626b\u63cf\u5e76\u91cd\u542f", null, padding, false, mergeEnabled, 1856);
                    Switch fixedSwitch = SettingsDialogUi.findSwitch(fixedSwitchRow);
                    // The fixed switch is needed by every listener below, so without it the branch
                    // ends through the same logged failure.
                    if (fixedSwitch == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    contentLayout.addView(fixedSwitchRow);
                    contentLayout.addView(SettingsDialogUi.createDivider(context, padding));
                    // Capacity is the total row count, one RowState per tab row.
                    ArrayList rowStates = new ArrayList<>(tabs.size() + orderedTabs.size());
                    // The iterator runs through the live tabs first and then the merged entries;
                    // index counts from 0 over both.
                    Iterator it = CollectionUtils.plus(tabs, orderedTabs).iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        Object item = it.next();
                        int position = index + 1;
                        // This only happens once the int index has overflowed past its maximum;
                        // the helper throws, and the throw null after it is never reached.
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        HomeTopTabCatalogEntry entry = (HomeTopTabCatalogEntry) item;
                        // Rows come from the live list only while index is below its size; with 3
                        // live tabs and 2 merged entries, rows 0 to 2 are available and rows 3 and
                        // 4 get the unavailable description.
                        boolean isAvailable = index < tabs.size();
                        String primary = entry.key;
                        String visibleLabel;
                        // This key always gets a fixed label, whatever the entry's own label says.
                        if (primary.equals("module:followed")) {
                            visibleLabel = "\u5173\u6ce8";
                        } else {
                            visibleLabel = entry.label;
                            if (StringUtils.isBlank(visibleLabel)) {
                                // Position is 1-based, so a blank-labelled fourth row is numbered
                                // 4.
                                visibleLabel = "\u9876\u90e8 Tab " + position;
                            }
                        }
                        String desc = isAvailable ? null : "\u6682\u4e0d\u53ef\u7528\uff0c\u6062\u590d\u540e\u81ea\u52a8\u663e\u793a";
                        boolean valueContains;
                        // In fixed mode a row is checked only when its mapped key is in the custom
                        // order; otherwise it is checked unless its raw key is in the hidden set,
                        // so the switch shows visibility, not hiddenness.
                        if (mergeEnabled) {
                            valueContains = CollectionUtils.contains(customKeys, TabKeyResolver.keyFor(primary));
                        } else {
                            valueContains = !hiddenKeys.contains(primary);
                        }
                        LinearLayout rowLayout = SettingsDialogUi.createSwitchRowWithDefault(context, preferences, visibleLabel, desc, null, padding, true, valueContains, 1792);
                        Switch rowSwitch = SettingsDialogUi.findSwitch(rowLayout);
                        // One missing row switch ends the whole branch without showing anything;
                        // the rows already built are dropped.
                        if (rowSwitch == null) {
                            HookLogger.warn("[SettingsMenuHook] showHomeTopTabDialog failed: switch view missing");
                            return unit;
                        }
                        rowStates.add(new RowState(entry, rowSwitch, isAvailable, visibleLabel));
                        contentLayout.addView(rowLayout);
                        index = position;
                    }
                    // True when any live tab has source "host"; an empty list leaves it false, and
                    // merged entries are not checked.
                    boolean hasHostTab = false;
                    if (!tabs.isEmpty()) {
                        Iterator tabIterator = tabs.iterator();
                        while (tabIterator.hasNext()) {
                            if (((HomeTopTabCatalogEntry) tabIterator.next()).source.equals("host")) {
                                hasHostTab = true;
                                break;
                            }
                        }
                    }
                    // One flag instance is shared by the fixed-switch listener and every row
                    // listener, so they all read and set the same value.
                    SerializableFlag isUpdating = new SerializableFlag();
                    // Listeners are attached only after every row exists, because each one
                    // receives the full rowStates list; the checked states set while building rows
                    // therefore never reach them.
                    FixedTabCheckListener fixedListener = new FixedTabCheckListener(isUpdating, isFeatureEnabled, hasHostTab, rowStates, fixedSwitch, context, preferences);
                    fixedSwitch.setOnCheckedChangeListener(fixedListener);
                    for (RowState rowState : (ArrayList<RowState>) rowStates) {
                        CompoundButton switchView = rowState.switchView;
                        switchView.setOnCheckedChangeListener(new TabSwitchListener(isUpdating, hasHostTab, rowStates, rowState, context, preferences, fixedSwitch));
                    }
                    AlertDialog alertDialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context)), context, "\u81ea\u5b9a\u4e49\u9876\u90e8 Tab").setView(SettingsDialogUi.createScrollContainer(context, contentLayout)).setPositiveButton("\u5b8c\u6210", null).create();
                    SettingsDialogUi.showStyledDialog(alertDialog, density, null);
                } catch (Throwable th) {
                    HookLogger.warning("[SettingsMenuHook] showHomeTopTabDialog failed: ", th.getMessage());
                }
                return unit;
            }
            // Background dialog, named showHomeNativeGlassDialog in its log: mode tabs, a live
            // preview and sliders that edit light and dark settings separately.
            case 7: {
                try {
                    float density = context.getResources().getDisplayMetrics().density;
                    AtomicBoolean backgroundWarned = SettingsDialogUi.backgroundWarned;
                    int inputPaddingHorizontal = (int) (20.0f * density);
                    // Walk up the context wrappers to find the hosting activity
                    Activity containerActivity = null;
                    Context currentContext = context;
                    // The walk stops after 12 levels or at any context that is not a
                    // ContextWrapper; if no Activity is found, the status-bar step is skipped and
                    // the dialog still builds.
                    for (int depth = 0; currentContext != null && depth < 12; depth++) {
                        if (currentContext instanceof Activity) {
                            containerActivity = (Activity) currentContext;
                            break;
                        }
                        currentContext = currentContext instanceof ContextWrapper ? ((ContextWrapper) currentContext).getBaseContext() : null;
                    }
                    if (containerActivity != null) {
                        StatusBarUtils.applyTo(containerActivity);
                    }
                    LinearLayout rootLayout = new LinearLayout(context);
                    rootLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout headerLayout = new LinearLayout(context);
                    headerLayout.setOrientation(LinearLayout.VERTICAL);
                    headerLayout.setPadding(inputPaddingHorizontal, SettingsDialogUi.topPadding(inputPaddingHorizontal), inputPaddingHorizontal, 0);
                    LinearLayout optionsLayout = new LinearLayout(context);
                    optionsLayout.setOrientation(LinearLayout.VERTICAL);
                    optionsLayout.setPadding(inputPaddingHorizontal, 0, inputPaddingHorizontal, inputPaddingHorizontal);
                    // The scroll area targets 62% of screen height but never less than 220dp: 2400
                    // px at density 3 gives 1488 px, while 1000 px at density 3 gives 620, below
                    // 660, so 660 is used.
                    int preferredHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.62f);
                    int minHeight = (int) (220.0f * density);
                    int scrollHeight = preferredHeight < minHeight ? minHeight : preferredHeight;
                    // Both modes are parsed up front; every control below reads its starting value
                    // from whichever config isDark selects.
                    GlassModeConfig lightConfig = GlassConfigParser.parseConfig(PathUtils.readStyle(preferences, PathUtils.lightStyleKey));
                    GlassModeConfig darkConfig = GlassConfigParser.parseConfig(PathUtils.readStyle(preferences, PathUtils.darkStyleKey));
                    SerializableFlag isDark = new SerializableFlag();
                    // Dark mode starts selected only when the state equals Boolean.TRUE; null or
                    // false both start in light mode.
                    isDark.enabled = ObjectUtils.areEqual(TabHookHelper.INSTANCE.getState(), Boolean.TRUE);
                    SerializableFlag previewDirty = new SerializableFlag();
                    // These holders are filled later (tintHolder and holderRef once every control
                    // exists, modeSelectorRef after the mode tabs, dialogRef after create), so
                    // listeners built before those objects can still reach them.
                    PatternHolder holderRef = new PatternHolder();
                    PatternHolder tintHolder = new PatternHolder();
                    PatternHolder modeSelectorRef = new PatternHolder();
                    PatternHolder dialogRef = new PatternHolder();
                    Handler handler = new Handler(Looper.getMainLooper());
                    BestScore refreshToken = new BestScore();
                    PatternHolder previewRef = new PatternHolder();
                    PatternHolder previewBindingRef = new PatternHolder();
                    // The draft is a separate working copy of the selected mode's image settings,
                    // with the name trimmed and the count normalized before editing starts.
                    NamedBucket draft = new NamedBucket(0, "");
                    NamedBucket page = (isDark.enabled ? darkConfig : lightConfig).image;
                    String imageUri = StringUtils.trim(page.name).toString();
                    draft.name = imageUri;
                    draft.count = PathUtils.normalize(page.count);
                    draft.boxedValue = page.boxedValue;
                    draft.items = page.items;
                    Pair backgroundRow = Config.createBackgroundRow(context, draft, density, new TagClickListener(previewDirty, holderRef, tintHolder, 1));
                    // The background row's second value is a supplier, passed on to the preview
                    // picker, the mode-selection callback and the show listener.
                    ResultSupplier dataRef = (ResultSupplier) backgroundRow.second;
                    // The tint slider spans -100 to 100 with no unit; its change action marks the
                    // preview dirty through both holders.
                    Pair tintPair = SettingsDialogUi.createSliderRow(context, "\u53e0\u8272\u5f3a\u5ea6", "\u4f5c\u7528\u4e8e\u6a21\u7cca\u5904\u7406\u6548\u679c\u4e0a\u5c42\uff0c\u7528\u4e8e\u63d0\u9ad8\u6587\u672c\u53ef\u8bfb\u6027\uff0c\u9ed1\u2194\u767d", -100, 100, (isDark.enabled ? darkConfig : lightConfig).scale, "", density, null, new PairedAction(previewDirty, holderRef, tintHolder, 0));
                    SeekBar tintSeekBar = (SeekBar) tintPair.second;
                    // The preview row gets a SeekBarAction tied to the tint slider, so actions
                    // from the preview can reach that slider.
                    SeekBarAction onTintChanged = new SeekBarAction(7, tintSeekBar);
                    Pair previewPair = Config.createPreviewRow(context, draft, density, new TaskRunner(3, isDark), new PickerCallback(dataRef, previewDirty, holderRef, tintHolder), onTintChanged);
                    TextView previewLabel = (TextView) previewPair.second;
                    Pair blurPair = SettingsDialogUi.createSliderRow(context, "\u6a21\u7cca\u5f3a\u5ea6", "\u7528\u4e8e\u63d0\u9ad8\u590d\u6742\u80cc\u666f\u4e0b\u7684\u6587\u672c\u53ef\u8bfb\u6027", 10, 100, (isDark.enabled ? darkConfig : lightConfig).alpha, "%", density, null, new PairedAction(previewDirty, holderRef, tintHolder, 1));
                    SeekBar blurSeekBar = (SeekBar) blurPair.second;
                    // The radius and shadow sliders get separate actions for the two holders, with
                    // their own mode numbers, instead of one paired action.
                    Pair radiusPair = SettingsDialogUi.createSliderRow(context, "\u5361\u7247\u5706\u89d2", "\u5e16\u5b50\u5361\u7247\u4ee5\u53ca\u5361\u7247\u5185\u7ec4\u4ef6\u80cc\u666f\u5706\u89d2\u534a\u5f84", 0, 32, (isDark.enabled ? darkConfig : lightConfig).radius, "dp", density, new ModeFunction(previewDirty, holderRef, 3), new ModeFunction(previewDirty, tintHolder, 0));
                    SeekBar radiusSeekBar = (SeekBar) radiusPair.second;
                    Pair colorPair = SettingsDialogUi.createToggleRow(context, (isDark.enabled ? darkConfig : lightConfig).switchOn, density);
                    Pair shadowPair = SettingsDialogUi.createSliderRow(context, "\u9634\u5f71\u5f3a\u5ea6", "\u63a7\u5236\u5361\u7247\u67d4\u548c\u9634\u5f71\u900f\u660e\u5ea6", 0, 100, (isDark.enabled ? darkConfig : lightConfig).opacity, "%", density, new ModeFunction(previewDirty, holderRef, 1), new ModeFunction(previewDirty, tintHolder, 2));
                    SeekBar shadowSeekBar = (SeekBar) shadowPair.second;
                    // Built only after all sliders and the color toggle exist, because its
                    // constructor takes each of them along with both configs.
                    tintHolder.value = new HomeGlassTintApplier(lightConfig, darkConfig, preferences, context, draft, tintSeekBar, blurSeekBar, radiusSeekBar, colorPair, shadowSeekBar, isDark);
                    // Also needs every control, plus the holders it reads later and the
                    // main-thread handler and refresh token, for refreshing the preview.
                    holderRef.value = new SetupAction(modeSelectorRef, isDark, draft, tintSeekBar, blurSeekBar, radiusSeekBar, colorPair, shadowSeekBar, darkConfig, lightConfig, previewRef, previewBindingRef, rootLayout, context, density, dialogRef, refreshToken, handler);
                    ((Switch) colorPair.second).setOnCheckedChangeListener(new CheckChangeHandler(previewDirty, holderRef, tintHolder));
                    boolean darkSelected = isDark.enabled;
                    GlassImageSelectionAction callback = new GlassImageSelectionAction(isDark, draft, modeSelectorRef, tintSeekBar, blurSeekBar, radiusSeekBar, colorPair, shadowSeekBar, darkConfig, lightConfig, previewDirty, previewLabel, dataRef, previewRef, previewBindingRef, rootLayout, context, density, dialogRef, refreshToken, handler);
                    Pair modeSelector = Config.createModeTabs(context, density, darkSelected, lightConfig, darkConfig, callback);
                    // Only the selector part of the pair is stored; the other part is the view
                    // added to the header.
                    modeSelectorRef.value = modeSelector.second;
                    SettingsDialogUi.addSection(headerLayout, (View) modeSelector.first, density);
                    headerLayout.addView(SettingsDialogUi.createDivider(context, inputPaddingHorizontal));
                    SettingsDialogUi.addSection(optionsLayout, (View) previewPair.first, density);
                    SettingsDialogUi.addSection(optionsLayout, (View) backgroundRow.first, density);
                    SettingsDialogUi.addSection(optionsLayout, (View) tintPair.first, density);
                    SettingsDialogUi.addSection(optionsLayout, (View) blurPair.first, density);
                    SettingsDialogUi.addSection(optionsLayout, (View) radiusPair.first, density);
                    SettingsDialogUi.addSection(optionsLayout, (View) shadowPair.first, density);
                    SettingsDialogUi.addSection(optionsLayout, (View) colorPair.first, density);
                    rootLayout.addView(headerLayout);
                    // The header stays outside the scroll view, so only the options scroll, up to
                    // scrollHeight.
                    MaxHeightScrollView scrollView = new MaxHeightScrollView(context, scrollHeight);
                    scrollView.setFillViewport(false);
                    scrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                    scrollView.setClipToPadding(false);
                    scrollView.addView(optionsLayout, new ViewGroup.LayoutParams(-1, -2));
                    rootLayout.addView(scrollView, new LinearLayout.LayoutParams(-1, -2));
                    // The first preview is resolved before the dialog exists; it sets the root
                    // background and is passed to showStyledDialog.
                    Config initialPreview = Config.resolveAppearance(previewRef, isDark, darkConfig, lightConfig, previewBindingRef, false);
                    Config.applyBackground(rootLayout, UiUtils.createBackdrop(context, initialPreview.primary, initialPreview.secondary), density);
                    // The neutral and positive buttons are given null listeners; an AlertDialog
                    // creates its buttons only when shown, so further handling can only be added
                    // from the show listener, which receives the dialog and every control.
                    AlertDialog dialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context)), context, "\u63a8\u8350\u9875/\u8bc4\u8bba\u9875\u81ea\u5b9a\u4e49\u80cc\u666f").setView(rootLayout).setNeutralButton("\u6062\u590d\u9ed8\u8ba4", null).setPositiveButton("\u5b8c\u6210", null).create();
                    // Filled right after create, so objects built earlier through dialogRef can
                    // reach the dialog.
                    dialogRef.value = dialog;
                    dialog.setOnShowListener(new GlassDialogShowListener(initialPreview, dialog, refreshToken, previewBindingRef, previewRef, handler, dialogRef, isDark, darkConfig, lightConfig, rootLayout, context, density, previewDirty, tintSeekBar, blurSeekBar, radiusSeekBar, draft, previewLabel, dataRef, colorPair, shadowSeekBar, holderRef, tintHolder));
                    // Closing the dialog gives the listener the draft, the refresh token and the
                    // preview references.
                    dialog.setOnDismissListener(new DialogDismissListener(draft, refreshToken, dialogRef, previewRef, previewBindingRef));
                    SettingsDialogUi.showStyledDialog(dialog, density, initialPreview);
                } catch (Throwable th) {
                    HookLogger.warning("[SettingsMenuHook] showHomeNativeGlassDialog failed: ", th.getMessage());
                }
                return unit;
            }
            // Bottom-tab dialog, named showBottomTabDialog in its log: five switches, each
            // starting from its own stored value.
            case 8: {
                try {
                    float density = context.getResources().getDisplayMetrics().density;
                    AtomicBoolean backgroundWarned = SettingsDialogUi.backgroundWarned;
                    int padding = (int) (density * 20.0f);
                    boolean isEnabled = ((Boolean) TabKeyResolver.homeTab.read(preferences)).booleanValue();
                    boolean isEnabled_3 = ((Boolean) TabKeyResolver.replyTab.read(preferences)).booleanValue();
                    boolean isEnabled_4 = ((Boolean) TabKeyResolver.shopTab.read(preferences)).booleanValue();
                    boolean isEnabled_5 = ((Boolean) TabKeyResolver.messageTab.read(preferences)).booleanValue();
                    boolean isEnabled_6 = ((Boolean) TabKeyResolver.profileTab.read(preferences)).booleanValue();
                    LinearLayout dialogLayout = new LinearLayout(context);
                    dialogLayout.setOrientation(LinearLayout.VERTICAL);
                    dialogLayout.setPadding(padding, SettingsDialogUi.topPadding(padding), padding, 0);
                    dialogLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    LinearLayout homeRow = SettingsDialogUi.createSwitchRowWithDefault(context, preferences, "\u9996\u9875", null, null, padding, true, isEnabled, 1792);
                    LinearLayout replyRow = SettingsDialogUi.createSwitchRowWithDefault(context, preferences, "\u8fdb\u5427", null, null, padding, true, isEnabled_3, 1792);
                    LinearLayout shopRow = SettingsDialogUi.createSwitchRowWithDefault(context, preferences, "\u5c0f\u5356\u90e8", null, null, padding, true, isEnabled_4, 1792);
                    LinearLayout messageRow = SettingsDialogUi.createSwitchRowWithDefault(context, preferences, "\u6d88\u606f", null, null, padding, true, isEnabled_5, 1792);
                    LinearLayout profileRow = SettingsDialogUi.createSwitchRowWithDefault(context, preferences, "\u6211\u7684", null, null, padding, true, isEnabled_6, 1792);
                    dialogLayout.addView(homeRow);
                    dialogLayout.addView(replyRow);
                    dialogLayout.addView(shopRow);
                    dialogLayout.addView(messageRow);
                    dialogLayout.addView(profileRow);
                    Switch homeSwitch = SettingsDialogUi.findSwitch(homeRow);
                    Switch replySwitch = SettingsDialogUi.findSwitch(replyRow);
                    Switch shopSwitch = SettingsDialogUi.findSwitch(shopRow);
                    Switch messageSwitch = SettingsDialogUi.findSwitch(messageRow);
                    Switch profileSwitch = SettingsDialogUi.findSwitch(profileRow);
                    // All five switches must exist, because every listener receives all of them;
                    // if any one is missing, the failure is logged and no dialog is shown.
                    if (homeSwitch != null && replySwitch != null && shopSwitch != null && messageSwitch != null && profileSwitch != null) {
                        // One flag shared by the five listeners, so they all read and set the same
                        // value.
                        SerializableFlag isSyncingCheckedState = new SerializableFlag();
                        for (Switch tabSwitch : (List<Switch>) ArrayUtils.listOf(new Switch[]{homeSwitch, replySwitch, shopSwitch, messageSwitch, profileSwitch})) {
                            // Each listener gets all five switches plus the one it belongs to, so
                            // a change on one switch can take the others into account.
                            tabSwitch.setOnCheckedChangeListener(new SettingDialogHelper(isSyncingCheckedState, homeSwitch, replySwitch, shopSwitch, messageSwitch, profileSwitch, tabSwitch, context, preferences));
                        }
                        AlertDialog alertDialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context)), context, "\u81ea\u5b9a\u4e49\u5e95\u90e8 Tab").setView(SettingsDialogUi.createScrollContainer(context, dialogLayout)).setPositiveButton("\u5b8c\u6210", null).create();
                        SettingsDialogUi.showStyledDialog(alertDialog, density, null);
                    } else {
                        HookLogger.warn("[SettingsMenuHook] showBottomTabDialog failed: switch view missing");
                    }
                } catch (Throwable th) {
                    HookLogger.warning("[SettingsMenuHook] showBottomTabDialog failed: ", th.getMessage());
                }
                return unit;
            }
            // Floating bottom-bar dialog, logged under BottomTabLiquidGlassDialog: two switches
            // and five sliders backed by one loaded config.
            default: {
                try {
                    float density = context.getResources().getDisplayMetrics().density;
                    AtomicBoolean backgroundWarned = SettingsDialogUi.backgroundWarned;
                    int padding = (int) (density * 20.0f);
                    BottomTabLiquidGlassConfig config = LiquidGlassConfigLoader.load(preferences);
                    // The config sits in a holder, so every slider and switch listener reads the
                    // same current value even if the holder is given a new config.
                    PatternHolder configHolder = new PatternHolder();
                    configHolder.value = config;
                    // Dirty flag shared by both switch listeners and the show listener.
                    SerializableFlag isDirty = new SerializableFlag();
                    LinearLayout dialogLayout = new LinearLayout(context);
                    dialogLayout.setOrientation(LinearLayout.VERTICAL);
                    dialogLayout.setPadding(padding, SettingsDialogUi.topPadding(padding), padding, 0);
                    // Each switch row is added to dialogLayout by the helper, so creation order
                    // sets the on-screen order.
                    Switch blurSwitch = SettingsDialogUi.createPrefSwitch(context, preferences, padding, dialogLayout, LiquidGlassConfigLoader.blurEnabledKey, config.blurEnabled);
                    Switch liquidGlassSwitch = SettingsDialogUi.createPrefSwitch(context, preferences, padding, dialogLayout, LiquidGlassConfigLoader.liquidGlassEnabledKey, config.liquidGlassEnabled);
                    PrivacySettingTexts texts = PrivacySettingTexts.INSTANCE;
                    // The blur slider has a minimum of 0, while the other four have -100; the
                    // index passed to SeekChangeListener (0 to 4) selects which config field each
                    // slider updates.
                    SeekBar blurBar = SettingsDialogUi.createAdjustSlider(dialogLayout, "\u6a21\u7cca\u5f3a\u5ea6", "\u8c03\u8282\u5e95\u680f\u7684\u80cc\u666f\u6a21\u7cca", 0, config.blurPercent, new SeekChangeListener(configHolder, preferences, 0), new FunctionDispatcher(1, texts, PrivacySettingTexts.class, "liquidGlassPercent", "liquidGlassPercent(I)Ljava/lang/String;", 0, 0, 8));
                    // Labels for the adjustment sliders are formatted through
                    // liquidGlassAdjustment, while the blur slider uses liquidGlassPercent.
                    SeekBar homeWidthBar = SettingsDialogUi.createAdjustSlider(dialogLayout, "\u9996\u9875\u5e95\u680f\u5bbd\u5ea6", "\u5de6\u4fa7\u7f29\u7a84\u3001\u53f3\u4fa7\u52a0\u5bbd", -100, config.homeWidthAdjustment, new SeekChangeListener(configHolder, preferences, 1), new FunctionDispatcher(1, texts, PrivacySettingTexts.class, "liquidGlassAdjustment", "liquidGlassAdjustment(I)Ljava/lang/String;", 0, 0, 11));
                    SeekBar replyWidthBar = SettingsDialogUi.createAdjustSlider(dialogLayout, "\u5e16\u5b50\u56de\u590d\u5e95\u680f\u5bbd\u5ea6", "\u5de6\u4fa7\u7f29\u7a84\u3001\u53f3\u4fa7\u52a0\u5bbd", -100, config.replyWidthAdjustment, new SeekChangeListener(configHolder, preferences, 2), new FunctionDispatcher(1, texts, PrivacySettingTexts.class, "liquidGlassAdjustment", "liquidGlassAdjustment(I)Ljava/lang/String;", 0, 0, 12));
                    SeekBar heightBar = SettingsDialogUi.createAdjustSlider(dialogLayout, "\u5e95\u680f\u9ad8\u5ea6", "\u5de6\u4fa7\u964d\u4f4e\u3001\u53f3\u4fa7\u589e\u9ad8", -100, config.heightAdjustment, new SeekChangeListener(configHolder, preferences, 3), new FunctionDispatcher(1, texts, PrivacySettingTexts.class, "liquidGlassAdjustment", "liquidGlassAdjustment(I)Ljava/lang/String;", 0, 0, 10));
                    SeekBar bottomMarginBar = SettingsDialogUi.createAdjustSlider(dialogLayout, "\u5e95\u90e8\u95f4\u8ddd", "\u5de6\u4fa7\u4e0b\u79fb\u3001\u53f3\u4fa7\u4e0a\u79fb", -100, config.positionAdjustment, new SeekChangeListener(configHolder, preferences, 4), new FunctionDispatcher(1, texts, PrivacySettingTexts.class, "liquidGlassAdjustment", "liquidGlassAdjustment(I)Ljava/lang/String;", 0, 0, 9));
                    // Both switch listeners are built after the sliders because they take the blur
                    // slider along with both switches.
                    SwitchToggleListener bottomTabGlassListener = new SwitchToggleListener(isDirty, configHolder, blurSwitch, liquidGlassSwitch, blurBar, preferences, 0);
                    blurSwitch.setOnCheckedChangeListener(bottomTabGlassListener);
                    liquidGlassSwitch.setOnCheckedChangeListener(new SwitchToggleListener(isDirty, configHolder, blurSwitch, liquidGlassSwitch, blurBar, preferences, 1));
                    // The controls are synced once after the listeners are attached, so the dialog
                    // opens with switches and slider already consistent.
                    LiquidGlassConfigLoader.syncControls(blurSwitch, liquidGlassSwitch, blurBar);
                    AlertDialog dialog = SettingsDialogUi.setDialogHeader(new AlertDialog.Builder(context, SettingsDialogUi.dialogThemeResId(context)), context, "\u60ac\u6d6e\u5e95\u680f").setView(SettingsDialogUi.createScrollContainer(context, dialogLayout)).setNeutralButton("\u6062\u590d\u9ed8\u8ba4", null).setPositiveButton("\u5b8c\u6210", null).create();
                    // The show listener gets every slider and switch plus the config holder, so it
                    // can act on all controls once the dialog's buttons exist.
                    BottomTabShowListener bottomTabShowListener = new BottomTabShowListener(dialog, isDirty, bottomMarginBar, blurSwitch, liquidGlassSwitch, blurBar, homeWidthBar, replyWidthBar, heightBar, configHolder, preferences);
                    dialog.setOnShowListener(bottomTabShowListener);
                    SettingsDialogUi.showStyledDialog(dialog, density, null);
                } catch (Throwable th) {
                    HookLogger.warning("[BottomTabLiquidGlassDialog] show failed: ", th.getMessage());
                }
                return unit;
            }
        }
    }
}
