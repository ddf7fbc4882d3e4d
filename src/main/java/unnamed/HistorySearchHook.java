/*
 * Adds search over an activity's history list through reflection. The shared HistorySearchSymbols
 * in config supply the members for reading the list, pushing a list into the adapter and reading
 * each item's text. A HistorySearchState per activity, kept in a weak map, holds the full list,
 * the query, an active flag, a re-entry flag and the injected search button. applyFilter keeps the
 * items whose normalized text contains every query token and hands them to applyItems; clearFilter
 * restores the full list. refreshIfReady and updateAllItems replace the cached list and reapply an
 * active filter, while updateButtonAlpha dims the button unless a non-blank filter is active.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.github.libxposed.api.XposedModule;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class HistorySearchHook {
   /**
    * Readers copy this to a local before use and treat null as nothing to read.
    */
   public static volatile HistorySearchSymbols config;
   /**
    * Collapses whitespace runs to one space, for queries and item text alike.
    */
   public static final PatternHolder WHITESPACE_REGEX = new PatternHolder("\\s+");
   /**
    * One HistorySearchState per Activity key. Only getOrCreateState locks this map when creating entries;
    * updateButtonAlpha reads it without the lock.
    */
   public static final Map activityStates = WeakMaps.newWeakMap();
   /**
    * Caches each item's normalized search text so later filters skip the reflective getters; an
    * entry is written only when missing and is not refreshed.
    */
   public static final Map itemTextCache = WeakMaps.newWeakMap();

   /**
    * Pushes a copy of items into the activity's adapter through the reflective setter. A call made
    * while state.applying is set is ignored. When the symbols or the adapter are missing, nothing
    * happens, and a setter failure is logged only when verbose logging is on.
    */
   public static void applyItems(Activity activity, ArrayList items) {
      HistorySearchState state = getOrCreateState(activity);
      if (!state.applying) {
         HistorySearchSymbols symbols = config;
         Object adapter = null;
         if (symbols != null) {
            Object value = readField(activity, symbols.adapterField);
            if (value != null) {
               adapter = value;
            }
         }
         if (adapter != null) {
            HistorySearchSymbols current = config;
            if (current != null) {
               Method setList = current.adapterSetListMethod;
               // Set before invoking and cleared in finally, which also covers the early return
               // after a failure.
               state.applying = true;

               try {
                  // A fresh copy is passed, so the adapter never holds the caller's list, such as
                  // state.items.
                  setList.invoke(adapter, new ArrayList<>(items));
               } catch (Throwable t) {
                  if (HookLogger.verbose.isEnabled()) {
                     HookLogger.warn("[HistorySearchHook] apply adapter list failed: " + t.getMessage());
                  }
                  return;
               } finally {
                  state.applying = false;
               }
            }
         }
      }
   }

   /**
    * Filters the full list by the query and shows the result. The query is lowercased,
    * whitespace-collapsed and trimmed before splitting on spaces, so "  Foo   bar " gives the
    * tokens foo and bar, and an item matches only if its text contains both.
    */
   public static void applyFilter(Activity activity, String query, boolean showToast) {
      HistorySearchState state = getOrCreateState(activity);
      ArrayList fullItems;
      // An empty cache falls back to a fresh read of the list field, which is not stored into
      // state.
      if (!state.items.isEmpty()) {
         fullItems = state.items;
      } else {
         fullItems = new ArrayList<>(getItems(activity));
      }

      String loweredQuery = query.toLowerCase(Locale.ROOT);
      String normalizedQuery = StringUtils.trim(WHITESPACE_REGEX.replaceAll2(loweredQuery, " ")).toString();
      Iterable parts = StringUtils.split(normalizedQuery, new char[]{' '}, 0, 6);
      ArrayList queryTokens = new ArrayList<>();
      for (Object part : parts) {
         // Blank parts are dropped, so a blank query yields no tokens.
         if (!StringUtils.isBlank((String) part)) {
            queryTokens.add(part);
         }
      }

      ArrayList filteredItems = new ArrayList<>(fullItems.size());
      itemLoop:
      for (Object item : fullItems) {
         // With no tokens every item passes, so a blank query shows the whole list.
         if (!queryTokens.isEmpty()) {
            String normalizedText = (String) itemTextCache.get(item);
            if (normalizedText == null) {
               HistorySearchSymbols symbols = config;
               // Without symbols the text is empty and is not cached, so any token rejects the
               // item.
               if (symbols == null) {
                  normalizedText = "";
               } else {
                  // Collects, in this fixed order, each of the seven getter results that is
                  // present and non-blank.
                  ArrayList texts = new ArrayList<>(7);
                  String first = readText(item, symbols.threadNameMethod);
                  if (first != null) {
                     texts.add(first);
                  }
                  String second = readText(item, symbols.forumNameMethod);
                  if (second != null) {
                     texts.add(second);
                  }
                  String third = readText(item, symbols.userNameMethod);
                  if (third != null) {
                     texts.add(third);
                  }
                  String fourth = readText(item, symbols.descriptionMethod);
                  if (fourth != null) {
                     texts.add(fourth);
                  }
                  String fifth = readText(item, symbols.threadIdMethod);
                  if (fifth != null) {
                     texts.add(fifth);
                  }
                  String sixth = readText(item, symbols.postIdMethod);
                  if (sixth != null) {
                     texts.add(sixth);
                  }
                  String seventh = readText(item, symbols.liveIdMethod);
                  if (seventh != null) {
                     texts.add(seventh);
                  }
                  // The item text is normalized the same way as the query. For example "Hello
                  // World" and "123" become "hello world 123", which matches the query "World 12".
                  String joined = CollectionUtils.joinToString(texts, " ", null, null, 62);
                  String loweredText = joined.toLowerCase(Locale.ROOT);
                  normalizedText = StringUtils.trim(WHITESPACE_REGEX.replaceAll2(loweredText, " ")).toString();
                  itemTextCache.put(item, normalizedText);
               }
            }

            // every query token has to appear in the item's text
            for (Object queryToken : queryTokens) {
               if (!StringUtils.contains(normalizedText, (String) queryToken, false)) {
                  continue itemLoop;
               }
            }
         }
         filteredItems.add(item);
      }

      // The stored query keeps the user's case; only the matching uses the lowercased form.
      String trimmedQuery = StringUtils.trim(query).toString();
      state.query = trimmedQuery;
      // active is set before applyItems and updateButtonAlpha run. A non-blank query therefore
      // shows the button at full opacity, while a blank query leaves active true but the button
      // dimmed.
      state.active = true;
      applyItems(activity, filteredItems);
      updateButtonAlpha(activity);
      if (HookConfig.settings.isDetailedLoggingEnabled) {
         HookLogger.debug("[HistorySearchHook][dbg] ",
                 "applyFilter query='" + state.query + "' matched=" + filteredItems.size() + " full=" + fullItems.size()
                 + " tokens=" + queryTokens.size());
      }

      // The toast reports matched over total, for example 3/20, and is posted to the UI thread
      // only while the activity is neither finishing nor destroyed.
      if (showToast) {
         String message = HookLogger.concat("匹配 ", filteredItems.size(), "/", fullItems.size());
         if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new ToastRunnable(activity, message, 1));
         }
      }
   }

   /**
    * Clears the query and restores the full list, taken from the cache or from a fresh read when
    * the cache is empty.
    */
   public static void clearFilter(Activity activity) {
      HistorySearchState state = getOrCreateState(activity);
      // Computed before the reset, so a toast appears only if a filter was in effect, meaning
      // active or holding a non-blank query.
      boolean shouldToast = state.active || !StringUtils.isBlank(state.query);
      state.query = "";
      state.active = false;
      ArrayList restoreSource;
      if (!state.items.isEmpty()) {
         restoreSource = state.items;
      } else {
         restoreSource = new ArrayList<>(getItems(activity));
      }

      applyItems(activity, restoreSource);
      updateButtonAlpha(activity);
      if (shouldToast && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
         activity.runOnUiThread(new ToastRunnable(activity, "\u5df2\u6e05\u9664\u641c\u7d22\u6761\u4ef6", 1));
      }
   }

   /**
    * Depth-first: returns true if the view is a TextView with non-blank text or if any descendant
    * is.
    */
   public static boolean hasText(View view) {
      if (view instanceof TextView) {
         CharSequence text = ((TextView) view).getText();
         if (text != null && !StringUtils.isBlank(text)) {
            return true;
         }
      }
      if (view instanceof ViewGroup) {
         ViewGroup group = (ViewGroup) view;
         int childCount = group.getChildCount();
         for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (hasText(child)) {
               return true;
            }
         }
         return false;
      }
      return false;
   }

   /**
    * Injects the search button into the activity's nav bar. It proceeds only while the activity is
    * alive and the stored button is absent or has no parent. Each reflective step, from the nav
    * state field to the host and the add method, must give non-null, or nothing happens.
    */
   public static void addSearchButton(Activity activity) {
      if (!activity.isFinishing() && !activity.isDestroyed()) {
         HistorySearchState state = getOrCreateState(activity);
         View existing = state.searchButton;
         if ((existing != null ? existing.getParent() : null) == null) {
            HistorySearchSymbols symbols = config;
            Object navState;
            if (symbols == null || (navState = readField(activity, symbols.activityNavBarField)) == null) {
               navState = null;
            }
            if (navState != null) {
               Object host = DrawableCache.resolveHost(navState.getClass().getClassLoader());
               if (host != null) {
                  Method addMethod = DrawableCache.findMethod(navState.getClass());
                  if (addMethod != null) {
                     FrameLayout button = DrawableCache.createButton(activity, DrawableCache.resolveContainer(activity, navState),
                             "tb_history_search", new RuleFunction(8));

                     try {
                        // The button is recorded only after the add call succeeds, so a failure
                        // leaves state.searchButton unchanged and a later call tries again.
                        addMethod.invoke(navState, host, button, null);
                        state.searchButton = button;
                        updateButtonAlpha(activity);
                        DrawableCache.setClickListener(button, new LayoutCallable(button, navState, 1));
                     } catch (Throwable t) {
                        if (HookLogger.verbose.isEnabled()) {
                           HookLogger.warning("[HistorySearchHook] add search button failed: ", t.getMessage());
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Entries are created under the map's lock, so concurrent callers for one activity share a
    * single state. A new state has an empty list, a blank query, both flags false and no button.
    */
   public static HistorySearchState getOrCreateState(Activity activity) {
      Map states = activityStates;
      HistorySearchState state;
      synchronized (states) {
         state = (HistorySearchState) states.get(activity);
         if (state == null) {
            ArrayList items = new ArrayList<>();
            state = new HistorySearchState();
            state.searchButton = null;
            state.items = items;
            state.query = "";
            state.active = false;
            state.applying = false;
            states.put(activity, state);
         }
      }
      return state;
   }

   // first view (the group itself or one of its direct children) that shows text, skipping the search button
   public static View findTextView(View view, FrameLayout button) {
      // Returns null when the view is the button itself. Children are tested with hasText, so a
      // returned child may be a container whose text sits deeper.
      if (view != button) {
         if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && !StringUtils.isBlank(text)) {
               return view;
            }
         }
         if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
               View child = group.getChildAt(i);
               if (child != button) {
                  if (hasText(child)) {
                     return child;
                  }
               }
            }
         }
      }
      return null;
   }

   /**
    * Each lifecycle method is hooked only if its symbol resolved. Each gets its own
    * HookDispatcher2 and a distinct record label.
    */
   public static void installLifecycleHooks(XposedModule module, HistorySearchSymbols symbols) {
      Method onCreateMethod = symbols.onCreateMethod;
      if (onCreateMethod != null) {
         FeatureInstaller.newHookRecord(module, "HistorySearchHook", "installLifecycleHooks:method", onCreateMethod)
                 .intercept(new HookDispatcher2(9));
      }

      Method onResumeMethod = symbols.onResumeMethod;
      if (onResumeMethod != null) {
         FeatureInstaller.newHookRecord(module, "HistorySearchHook", "installLifecycleHooks:method:2", onResumeMethod)
                 .intercept(new HookDispatcher2(6));
      }

      Method onDestroyMethod = symbols.onDestroyMethod;
      if (onDestroyMethod != null) {
         FeatureInstaller.newHookRecord(module, "HistorySearchHook", "installLifecycleHooks:method:3", onDestroyMethod)
                 .intercept(new HookDispatcher2(7));
      }
   }

   // moves the search button right in front of the text view in the same container
   public static void repositionSearchButton(FrameLayout button, Object navState) {
      View navBarView = DrawableCache.getRootView(navState);
      ViewParent parent = button.getParent();
      ViewGroup container = parent instanceof ViewGroup ? (ViewGroup) parent : null;
      // When the button's parent is not a ViewGroup, the container is searched for from the nav
      // bar root; if neither gives one, nothing moves.
      if (container == null) {
         container = navBarView != null ? DrawableCache.findParent(navBarView, button) : null;
         if (container == null) {
            return;
         }
      }

      int buttonIndex = container.indexOfChild(button);
      if (buttonIndex >= 0) {
         View anchor = findTextView(container, button);
         if (anchor == null) {
            anchor = navBarView != null ? findTextView(navBarView, button) : null;
            if (anchor == null) {
               return;
            }
         }
         ViewParent anchorParent = anchor.getParent();
         ViewGroup anchorGroup = anchorParent instanceof ViewGroup ? (ViewGroup) anchorParent : null;
         // The button moves only when the anchor shares its container; an anchor found elsewhere
         // in the nav bar leaves it in place.
         if (anchorGroup != null && anchorGroup == container) {
            int anchorIndex = container.indexOfChild(anchor);
            if (anchorIndex >= 0) {
               // Removing the button shifts later children left by one. With the button at 1 and
               // the anchor at 4, the anchor drops to 3, and inserting at 3 places the button just
               // before it. With the button at 5 and the anchor at 2, the target stays 2.
               int targetIndex = buttonIndex < anchorIndex ? anchorIndex - 1 : anchorIndex;
               if (targetIndex != buttonIndex) {
                  ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
                  container.removeViewAt(buttonIndex);
                  // Clamped to the child count after removal, so addView always gets an index in
                  // range.
                  int newIndex = MathUtils.clamp(targetIndex, 0, container.getChildCount());
                  container.addView(button, newIndex, layoutParams);
                  if (HookConfig.settings.isDetailedLoggingEnabled) {
                     HookLogger.debug("[HistorySearchHook][dbg] ",
                             "reposition search button parent=" + container.getClass().getSimpleName() + " button="
                             + buttonIndex + "->" + newIndex + " clear=" + anchorIndex);
                  }
               }
            }
         }
      }
   }

   public static Object readField(Activity activity, Field field) {
      Object value = null;
      // Reads the field only when the activity is an instance of its declaring class. An exception
      // from get yields null, just as a null field value does.
      if (field.getDeclaringClass().isInstance(activity)) {
         Object result;
         try {
            result = field.get(activity);
         } catch (Throwable e) {
            result = new Failure(e);
         }
         if (!(result instanceof Failure)) {
            value = result;
         }
      }
      return value;
   }

   /**
    * Returns a copy of the list field, or EmptyList.INSTANCE when the field is unavailable or
    * not a List.
    */
   public static List getItems(Activity activity) {
      EmptyList fallback = EmptyList.INSTANCE;
      HistorySearchSymbols symbols = config;
      if (symbols != null) {
         Object value = readField(activity, symbols.listField);
         List list = value instanceof List ? (List) value : null;
         if (list != null) {
            return CollectionUtils.toList(list);
         }
      }
      return fallback;
   }

   /**
    * Calls a no-argument getter and returns its trimmed string form, or null when the getter is
    * missing, returns null or blank text, or throws.
    */
   public static String readText(Object item, Method getter) {
      if (getter == null) {
         return null;
      }
      Object result;
      try {
         Object value = getter.invoke(item, (Object[]) null);
         if (value != null) {
            String text = value.toString();
            if (text != null) {
               String trimmed = StringUtils.trim(text).toString();
               result = StringUtils.isBlank(trimmed) ? null : trimmed;
            } else {
               result = null;
            }
         } else {
            result = null;
         }
      } catch (Throwable e) {
         result = new Failure(e);
      }
      return (String) (!(result instanceof Failure) ? result : null);
   }

   public static boolean refreshIfReady(Activity activity) {
      HistorySearchSymbols symbols = config;
      Field listField = symbols != null ? symbols.listField : null;
      List all = getItems(activity);
      // Returns false only when the list is empty and the field does not hold a List. An empty
      // list the field really holds still counts and replaces state.items.
      if (all.isEmpty() && (listField == null || !(readField(activity, listField) instanceof List))) {
         return false;
      }
      updateAllItems(activity, all);
      return true;
   }

   /**
    * Replaces the cached full list with a copy. An active non-blank filter is then reapplied
    * without a toast; when inactive, only the button alpha is refreshed. Active with a blank query
    * does neither.
    */
   public static void updateAllItems(Activity activity, List allItems) {
      HistorySearchState state = getOrCreateState(activity);
      state.items = new ArrayList<>(allItems);
      if (HookConfig.settings.isDetailedLoggingEnabled) {
         int size = state.items.size();
         boolean active = state.active;
         String query = state.query;
         HookLogger.debug("[HistorySearchHook][dbg] ",
                 CommonUtils.finish(new StringBuilder("updateAllItems size=").append(size).append(" active=")
                 .append(active).append(" query='"), query, "'"));
      }

      if (state.active && !StringUtils.isBlank(state.query)) {
         // applyFilter reads the state.items just stored, so the filter runs over the new list.
         applyFilter(activity, state.query, false);
         return;
      }
      if (!state.active) {
         updateButtonAlpha(activity);
      }
   }

   /**
    * Sets full opacity only while a filter with a non-blank query is active and 0.85 otherwise,
    * returning quietly when the activity has no state or no button.
    */
   public static void updateButtonAlpha(Activity activity) {
      if (activity != null) {
         Map states = activityStates;
         HistorySearchState state = (HistorySearchState) states.get(activity);
         if (state != null) {
            View searchButton = state.searchButton;
            if (searchButton != null) {
               HistorySearchState current = (HistorySearchState) states.get(activity);
               HistorySearchState latest;
               String query;
               float alpha;
               // The state is looked up again for each check; while the map is unchanged every
               // lookup returns the same object.
               if (current != null && current.active && (latest = (HistorySearchState) states.get(activity)) != null
                       && (query = latest.query) != null && !StringUtils.isBlank(query)) {
                  alpha = 1.0F;
               } else {
                  alpha = 0.85F;
               }
               searchButton.setAlpha(alpha);
            }
         }
      }
   }
}
