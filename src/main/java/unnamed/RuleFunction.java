/*
 * Implements many unrelated Converter callbacks in one class, and an integer mode chosen at
 * construction picks which one convert runs. Some modes are reflection predicates that accept
 * methods by their shape. Others build string labels, convert between Integer, Boolean and String,
 * open a history search dialog, or refresh, invalidate and log through HomeGlassHelper's shared
 * state. convert casts its argument to whatever type the mode expects, so a mismatched argument
 * throws ClassCastException. Mode 2 builds a scanner that filters with a new instance in mode 6.
 * Any mode outside 0 to 28 falls into the default branch.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class RuleFunction implements Converter {
    /**
     * Values 0 to 28 have their own cases. Any other value, including a negative one, runs the
     * default branch.
     */
    public final int mode;

    public RuleFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object convert(Object arg) {
        switch (this.mode) {
            // Modes 0 and 1 have identical bodies. Each accepts a non-static method with no
            // parameters and a non-void return type, which is the shape of a getter.
            case 0: {
                Method pkgMethod = (Method) arg;
                int mods = pkgMethod.getModifiers();
                if (!Modifier.isStatic(mods)) {
                    Class[] params = pkgMethod.getParameterTypes();
                    if (params.length == 0 && !ObjectUtils.equal(pkgMethod.getReturnType(), void.class)) {
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                Method pkgMethod = (Method) arg;
                int mods = pkgMethod.getModifiers();
                if (!Modifier.isStatic(mods)) {
                    Class[] params = pkgMethod.getParameterTypes();
                    if (params.length == 0 && !ObjectUtils.equal(pkgMethod.getReturnType(), void.class)) {
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                Method method = (Method) arg;
                // getDeclaredMethods returns only methods declared on the return type itself, not
                // inherited ones. Mode 6 then keeps just the no-argument WebView getters among
                // them.
                Method[] declaredMethods = method.getReturnType().getDeclaredMethods();
                Iterable methodIterable = ArrayUtils.asIterable(declaredMethods);
                // Returns the scanner object itself rather than a search result. MethodBinder is
                // given the original method so each match stays paired with it.
                return new MethodScanner(new FilteredIterable(CollectionUtils.asSequence(methodIterable), true, new RuleFunction(6)),
                        new MethodBinder(method, 0), 1);
            }
            case 3: {
                MethodPair pair = (MethodPair) arg;
                // Builds a label of the form "first->second" from the two formatted method names.
                String firstName = NameFormat.format(pair.first);
                String secondName = NameFormat.format(pair.second);
                return CommonUtils.concat3(firstName, "->", secondName);
            }
            // Accepts a setter shape: non-static, non-final, void return and exactly one
            // parameter. Unlike the getter predicates, this mode also rejects final methods.
            case 4: {
                Method writeMethod = (Method) arg;
                int omods = writeMethod.getModifiers();
                if (!Modifier.isStatic(omods) && !Modifier.isFinal(omods)
                        && ObjectUtils.equal(writeMethod.getReturnType(), void.class)) {
                    Class[] oparams = writeMethod.getParameterTypes();
                    return oparams.length == 1;
                }
                return false;
            }
            case 5: {
                WebViewBindingCandidate candidate = (WebViewBindingCandidate) arg;
                String name0 = NameFormat.format(candidate.bindMethod);
                String name1 = NameFormat.format(candidate.pageDataGetter);
                return CommonUtils.concat3(name0, "->", name1);
            }
            case 6: {
                Method writeMethod = (Method) arg;
                int omods = writeMethod.getModifiers();
                if (!Modifier.isStatic(omods)) {
                    Class[] params = writeMethod.getParameterTypes();
                    // isAssignableFrom lets a return type that subclasses WebView match as well as
                    // WebView itself.
                    if (params.length == 0 && WebView.class.isAssignableFrom(writeMethod.getReturnType())) {
                        return true;
                    }
                }
                return false;
            }
            case 7: {
                return ((Class) arg).getName();
            }
            case 8: {
                Activity activity = (Activity) arg;
                // Does nothing for an activity that is finishing or already destroyed, since a
                // dialog shown on it would fail.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return Unit.INSTANCE;
                }

                // The dialog is prefilled with the query stored in this activity's search state.
                // The search action is an ActivityCallback bound to the same activity.
                HistorySearchState state = HistorySearchHook.getOrCreateState(activity);
                String initial = state.query;
                ActivityCallback searchAction = new ActivityCallback(6, activity);
                float density = activity.getResources().getDisplayMetrics().density;

                ThemeColors theme = UiUtils.createAdaptiveTheme(activity);

                // Paddings are given in dp and converted to pixels and truncated. For example, at
                // density 3.0 the side padding is 72 px and the vertical padding is 30 px.
                int sidePadding = (int) (24f * density);
                int vPadding = (int) (10f * density);

                android.widget.EditText input = new android.widget.EditText(activity);
                input.setHint("输入关键词（标题/作者/吧名）");
                input.setInputType(InputType.TYPE_CLASS_TEXT);
                input.setSingleLine(true);
                input.setText(initial);
                // Places the caret after the prefilled text. A null text gives position 0, which
                // avoids calling length on null.
                input.setSelection(input.getText() == null ? 0 : input.getText().length());
                input.setPadding(0, vPadding, 0, vPadding);
                input.setTextSize(14.5f);
                input.setTextColor(theme.textColor);
                input.setHintTextColor(theme.hintColor);
                // Removing the default background drops the EditText's own underline. The separate
                // divider view below takes its place.
                input.setBackground(null);

                // The input is wrapped in a FrameLayout from InputViews together with a
                // clear-button action. The container, not the bare EditText, is what gets added to
                // the layout.
                FrameLayout inputContainer =
                        InputViews.withClearButton(activity, input, initial, vPadding, new SettingsMenu(activity, 0));

                View divider = new View(activity);
                divider.setBackgroundColor(theme.dividerColor);
                divider.setAlpha(0.72f);

                // Focus changes go to a FocusHighlighter that holds the divider, so the divider is
                // the view tied to the input's focus state.
                input.setOnFocusChangeListener(new FocusHighlighter(divider, 1));

                LinearLayout content = new LinearLayout(activity);
                content.setOrientation(LinearLayout.VERTICAL);
                content.setPadding(sidePadding, (int) (8f * density), sidePadding, (int) (4f * density));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the input spans the full width.
                content.addView(inputContainer, new LinearLayout.LayoutParams(-1, -2));

                // The divider is 2 dp tall but never thinner than 1 px. For example, at density
                // 0.4 the value (int)0.8 is 0, and the height is clamped to 1. The top margin uses
                // the unclamped value, so it can be 0.
                int dThickness = (int) (2f * density);
                LinearLayout.LayoutParams dividerParams =
                        new LinearLayout.LayoutParams(-1, dThickness < 1 ? 1 : dThickness);
                dividerParams.topMargin = dThickness;
                content.addView(divider, dividerParams);

                // The positive button hands the search action and the input to a ModelManager. The
                // negative button has a null listener, so tapping it only closes the dialog.
                AlertDialog dialog = new AlertDialog.Builder(
                        activity,
                        SettingsDialogUi.dialogThemeResId(activity)
                ).setTitle("浏览历史搜索")
                        .setView(content)
                        .setPositiveButton("搜索", new ModelManager(searchAction, input, 1))
                        .setNegativeButton("取消", null)
                        .create();

                // The show listener is registered before showStyledDialog, so it is already in
                // place when the dialog first appears.
                dialog.setOnShowListener(new DialogShowListener2(dialog, theme, 1));
                SettingsDialogUi.showStyledDialog(dialog, density, null);
                return Unit.INSTANCE;
            }
            // Modes 9 and 13 both return a FieldLocator's descriptor. Modes 10, 12 and 14 return a
            // ResolvedMethod's descriptor.
            case 9: {
                FieldLocator locator = (FieldLocator) arg;
                return locator.descriptor;
            }
            case 10: {
                ResolvedMethod method = (ResolvedMethod) arg;
                return method.descriptor;
            }
            case 11: {
                MethodEdge edge = (MethodEdge) arg;
                // Labels an edge by the source class name and the target method descriptor, joined
                // by "->".
                return CommonUtils.concat3(edge.from.className, "->", edge.to.descriptor);
            }
            case 12: {
                ResolvedMethod method = (ResolvedMethod) arg;
                return method.descriptor;
            }
            case 13: {
                FieldLocator locator = (FieldLocator) arg;
                return locator.descriptor;
            }
            case 14: {
                ResolvedMethod method = (ResolvedMethod) arg;
                return method.descriptor;
            }
            // Modes 15 and 19 share a body, as do 16 and 20. Those last two map any non-zero
            // Integer to true, so both -1 and 5 give true.
            case 15: {
                return PathUtils.fromInteger((Integer) arg);
            }
            case 16: {
                return ((Integer) arg).intValue() != 0;
            }
            // Returns the decimal form of the Integer, e.g. 42 becomes "42". A null argument
            // throws on unboxing.
            case 17: {
                return String.valueOf(((Integer) arg).intValue());
            }
            case 18: {
                String text = (String) arg;
                // Trims surrounding whitespace before parsing, so " 12 " parses the same as "12".
                // Whatever NumberParser2 returns for non-numeric text is passed back unchanged.
                String parsed = StringUtils.trim(text).toString();
                return NumberParser2.parseInteger(parsed);
            }
            case 19: {
                return PathUtils.fromInteger((Integer) arg);
            }
            case 20: {
                return ((Integer) arg).intValue() != 0;
            }
            case 21: {
                View keyView = (View) arg;
                HomeGlassHelper.applyPageStyle(keyView);
                return Unit.INSTANCE;
            }
            case 22: {
                View keyView = (View) arg;
                // Modes 22, 27 and 28 differ only in the card type passed to the shared
                // cardGlassHandler's refresh: TOP_CHROME, PB_SUB_LAYOUT and CARD_COMPONENT.
                ViewStateHelper handler = HomeGlassHelper.cardGlassHandler;
                FeedCardType type = FeedCardType.TOP_CHROME;
                (handler).refresh(type, keyView);
                return Unit.INSTANCE;
            }
            case 23: {
                Throwable error = (Throwable) arg;
                // compareAndSet lets only the first failure through this flag. Later failures are
                // dropped silently, and even the first is logged only when verbose logging is on.
                // Modes 24 and 26 follow the same rule with their own flags.
                if (HomeGlassHelper.homeGlassFailed.compareAndSet(false, true)) {
                    HookLogger logger = HookLogger.INSTANCE;
                    if (HookLogger.verbose.isEnabled()) {
                        String msg = error.getMessage();
                        CommonUtils.logInfo("[HomeNativeGlassHook] background image decode failed: ", msg);
                    }
                }
                return Unit.INSTANCE;
            }
            case 24: {
                Throwable error = (Throwable) arg;
                if (HomeGlassHelper.blurEnabled.compareAndSet(false, true)) {
                    HookLogger logger = HookLogger.INSTANCE;
                    if (HookLogger.verbose.isEnabled()) {
                        String msg = error.getMessage();
                        CommonUtils.logInfo("[HomeNativeGlassHook] view refresh binding failed: ", msg);
                    }
                }
                return Unit.INSTANCE;
            }
            case 25: {
                View keyView = (View) arg;
                // Beyond tinting keyView, this mode invalidates every attached tinted view that is
                // keyView itself or one of its descendants. With a personalize ancestor, it also
                // invalidates active search-box views in the same view tree that resolve to that
                // ancestor.
                HomeGlassHelper.tintIfNotScrolled(keyView);

                View rootView = keyView.getRootView();
                if (rootView == null) {
                    // Falls back to keyView when no root view is available, so the later root
                    // comparisons still have a value.
                    rootView = keyView;
                }
                View personalizeRoot = HomeGlassHelper.findPersonalizeAncestor(keyView);

                Map tintedViews = HomeGlassHelper.tintedViews;
                List snapshot;
                // Copies the keys while holding the map's lock. The loop below then runs on the
                // copy without the lock, so other threads changing the map can't disturb it.
                synchronized (tintedViews) {
                    snapshot = CollectionUtils.toList(tintedViews.keySet());
                }

                for (View styledView : (List<View>) snapshot) {
                    // Detached views are skipped because invalidating them would not draw
                    // anything.
                    if (!styledView.isAttachedToWindow()) {
                        continue;
                    }
                    boolean descendantOfKey = false;
                    if (styledView != keyView) {
                        Object parent = styledView.getParent();
                        // Walks up at most 24 parents, so a view nested deeper than that below
                        // keyView counts as unrelated. The walk also ends at the first parent that
                        // is not a View, such as the view root.
                        for (int depth = 0; depth < 24 && parent instanceof View; depth++) {
                            if (parent == keyView) {
                                descendantOfKey = true;
                                break;
                            }
                            parent = ((View) parent).getParent();
                        }
                    }
                    if (styledView != keyView && !descendantOfKey) {
                        // Other views only redraw when they are an active search box under the same personalized root
                        if (personalizeRoot == null
                                || (styledView.getRootView() != rootView && styledView != rootView)) {
                            continue;
                        }
                        ViewStateHelper handler = HomeGlassHelper.cardGlassHandler;
                        FeedCardType type = FeedCardType.SEARCH_BOX;
                        boolean searchBoxActive;
                        // Reads this view's SEARCH_BOX state while holding the handler's cache
                        // lock. A missing per-view map or a missing entry counts as inactive, and
                        // so does detachPending being false.
                        synchronized ((WeakHashMap) handler.cache) {
                            EnumMap states = (EnumMap) ((WeakHashMap) handler.cache).get(styledView);
                            ViewBinding glassState;
                            searchBoxActive = states != null
                                    && (glassState = (ViewBinding) states.get(type)) != null
                                    && glassState.detachPending;
                        }
                        if (!searchBoxActive
                                || HomeGlassHelper.findSearchBoxRoot(styledView, rootView, personalizeRoot) != personalizeRoot) {
                            continue;
                        }
                    }
                    styledView.invalidate();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                Throwable error = (Throwable) arg;
                if (HomeGlassHelper.boundaryFailLogged.compareAndSet(false, true)) {
                    if (HookLogger.verbose.isEnabled()) {
                        String msg = error.getMessage();
                        CommonUtils.logInfo("[HomeNativeGlassHook] recycler observer failed: ", msg);
                    }
                }
                return Unit.INSTANCE;
            }
            case 27: {
                View keyView = (View) arg;
                ViewStateHelper handler = HomeGlassHelper.cardGlassHandler;
                FeedCardType type = FeedCardType.PB_SUB_LAYOUT;
                (handler).refresh(type, keyView);
                return Unit.INSTANCE;
            }
            case 28: {
                View keyView = (View) arg;
                ViewStateHelper handler = HomeGlassHelper.cardGlassHandler;
                FeedCardType type = FeedCardType.CARD_COMPONENT;
                (handler).refresh(type, keyView);
                return Unit.INSTANCE;
            }
            default: {
                View keyView = (View) arg;
                // Every mode outside 0 to 28 lands here and sets the view's priority to HOST.
                HomeGlassHelper.setViewPriority(keyView, TabAction.HOST);
                return Unit.INSTANCE;
            }
        }
    }
}
