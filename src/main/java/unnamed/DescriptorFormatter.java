/*
 * Implements one Converter whose behaviour is picked by an integer mode fixed at construction, so
 * each instance performs a single conversion on the object given to convert. Most modes render
 * reflection objects or resolved hook targets as text. Some are predicates that test a method's
 * signature and return a Boolean, one opens a search dialog on an activity, and the last ones
 * remove an Xposed hook. Callers must pass the object type that the chosen mode casts to, or the
 * cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public final class DescriptorFormatter implements Converter {
   /**
    * Selects the branch of convert; any value without an explicit case falls to the default
    * branch, which unhooks.
    */
   public final int mode;

   public DescriptorFormatter(int mode) {
       this.mode = mode;
   }

   @Override
   public Object convert(Object obj) {
       int mode = this.mode;
       switch (mode) {
           // Modes 0 and 1 give the same text: the declaring class's fully qualified name, a dot,
           // the method name and empty parentheses, as in a.B.run().
           case 0: {
               Method method = (Method)obj;
               Class<?> declaringClass = method.getDeclaringClass();
               return declaringClass.getName() + "." + method.getName() + "()";
           }
           case 1: {
               Method method = (Method)obj;
               Class<?> declaringClass = method.getDeclaringClass();
               return declaringClass.getName() + "." + method.getName() + "()";
           }
           // Builds name(params):return, rendering each parameter type with a nested formatter in
           // mode 6 and joining them with commas, so a two-parameter method yields foo(P1,P2):R
           // with each part as TypeNames.format renders it.
           case 2: {
               Method method = (Method)obj;
               Class<?>[] parameterTypes = method.getParameterTypes();
               String parameters = ArrayUtils.joinToString(parameterTypes, ",", new DescriptorFormatter(6), 30);
               String returnType = TypeNames.format(method.getReturnType().getName());
               return method.getName() + "(" + parameters + "):" + returnType;
           }
           // Appends a fixed suffix to the match's owner method name; mode 4 returns the same
           // number as a bare Integer, and mode 5 returns the name alone.
           case 3: {
               DexAutoRefreshMatch match = (DexAutoRefreshMatch)obj;
               return match.ownerMethodName + ":220[BdRecyclerView.setSelection,BigdaySwipeRefreshLayout.setRefreshing]";
           }
           case 4:
               return 220;
           case 5: {
               DexAutoRefreshMatch match = (DexAutoRefreshMatch)obj;
               return match.ownerMethodName;
           }
           // Modes 6, 14 and 15 all pass a class's binary name through TypeNames.format, while
           // modes 16 and 18 give the simple name instead.
           case 6:
               return TypeNames.format(((Class<?>) obj).getName());
           case 7: {
               SignInForum forum = (SignInForum)obj;
               return forum.id;
           }
           // True only for an instance method that returns void and takes exactly two String
           // parameters; a static method or any other parameter list yields false.
           case 8: {
               Method method = (Method)obj;
               return !Modifier.isStatic(method.getModifiers()) && ObjectUtils.areEqual(method.getReturnType(), Void.TYPE) && Arrays.equals(method.getParameterTypes(), new Class[]{String.class, String.class});
           }
           // True for any instance method with no parameters, whatever its return type.
           case 9: {
               Method method = (Method)obj;
               boolean matches = false;
               if (!Modifier.isStatic(method.getModifiers())) {
                   Class<?>[] parameterTypes = method.getParameterTypes();
                   if (parameterTypes.length == 0) {
                       matches = true;
                   }
               }
               return matches;
           }
           // Modes 10 and 11 apply the same test: an instance method with a void return and one
           // primitive boolean parameter. A Boolean wrapper parameter does not match, since
           // Boolean.TYPE is the primitive class.
           case 10: {
               Method method = (Method)obj;
               return !Modifier.isStatic(method.getModifiers()) && ObjectUtils.areEqual(method.getReturnType(), Void.TYPE) && Arrays.equals(method.getParameterTypes(), new Class[]{Boolean.TYPE});
           }
           case 11: {
               Method method = (Method)obj;
               return !Modifier.isStatic(method.getModifiers()) && ObjectUtils.areEqual(method.getReturnType(), Void.TYPE) && Arrays.equals(method.getParameterTypes(), new Class[]{Boolean.TYPE});
           }
           // Renders a field as name:type, with the type passed through TypeNames.format.
           case 12: {
               Field field = (Field)obj;
               return field.getName() + ":" + TypeNames.format(field.getType().getName());
           }
           case 13: {
               Method method = (Method)obj;
               return MethodDescriptors.describe(method);
           }
           case 14:
               return TypeNames.format(((Class<?>) obj).getName());
           case 15:
               return TypeNames.format(((Class<?>) obj).getName());
           case 16: {
               Class<?> type = (Class<?>)obj;
               return type.getSimpleName();
           }
           // Opens the favorites search dialog unless the activity is finishing or destroyed, and
           // returns Unit.INSTANCE whether or not anything was shown.
           case 17: {
               Activity activity = (Activity)obj;
               if (!activity.isFinishing() && !activity.isDestroyed()) {
                   FavoritesTargets targets = FavoritesSearch.targets;
                   // When the edit-mode member reads as Boolean.TRUE, a toast is shown instead of
                   // the dialog; if targets is null, a null member is passed to callMember.
                   if (ObjectUtils.areEqual(FavoritesSearch.callMember(activity, targets != null ? targets.editModeMember : null), Boolean.TRUE)) {
                       FavoritesSearch.toast(activity, "\u8bf7\u5148\u9000\u51fa\u7f16\u8f91\u6a21\u5f0f");
                   } else {
                       Object page = FavoritesSearch.findFavoritesPage(activity);
                       // A missing favorites page gets a different toast and no dialog.
                       if (page == null) {
                           FavoritesSearch.toast(activity, "\u6536\u85cf\u9875\u5c1a\u672a\u5c31\u7eea");
                       } else {
                           // The current keyword pre-fills the input, and all three actions share
                           // this page and state.
                           SearchState state = FavoritesSearch.searchState(page);
                           String keyword = state.keyword;
                           SearchAction searchAction = new SearchAction(page, state, 0);
                           FavoritesAction clearAction = new FavoritesAction(page, state, 0);
                           FavoritesAction syncAction = new FavoritesAction(page, state, 1);
                           // Paddings scale with screen density: at density 2.0 the horizontal
                           // padding is 48 px and the vertical padding is 20 px.
                           float density = activity.getResources().getDisplayMetrics().density;
                           ThemeColors palette = UiUtils.createAdaptiveTheme(activity);
                           int horizontalPadding = (int) (24.0F * density);
                           int verticalPadding = (int) (10.0F * density);
                           EditText input = new EditText(activity);
                           input.setHint("\u8f93\u5165\u5173\u952e\u8bcd\uff08\u6807\u9898/\u4f5c\u8005/\u5427\u540d\uff09");
                           input.setInputType(InputType.TYPE_CLASS_TEXT);
                           input.setSingleLine(true);
                           input.setText(keyword);
                           CharSequence current = input.getText();
                           // Places the cursor after the pre-filled keyword; a null text gives
                           // position 0.
                           input.setSelection(current != null ? current.length() : 0);
                           input.setPadding(0, verticalPadding, 0, verticalPadding);
                           input.setTextSize(14.5F);
                           input.setTextColor(palette.textColor);
                           input.setHintTextColor(palette.hintColor);
                           input.setBackground(null);
                           // Wraps the input in a row whose clear button is bound to the clear
                           // action.
                           FrameLayout inputRow = InputViews.withClearButton(activity, input, keyword, verticalPadding, clearAction);
                           View underline = new View(activity);
                           underline.setBackgroundColor(palette.accentColor);
                           underline.setAlpha(0.64F);
                           // The focus listener is given the underline view so it can act on it
                           // when focus changes.
                           input.setOnFocusChangeListener(new FocusHighlighter(underline, 0));
                           LinearLayout content = new LinearLayout(activity);
                           content.setOrientation(LinearLayout.VERTICAL);
                           content.setPadding(horizontalPadding, (int) (8.0F * density), horizontalPadding, (int) (4.0F * density));
                           content.addView(inputRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                           // At density 0.375 this truncates to 0, so the height becomes 1 px on
                           // the next line, while the top margin still uses the unclamped value.
                           int underlineHeight = (int) (2.0F * density);
                           // keep the underline at least one pixel tall
                           LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, underlineHeight < 1 ? 1 : underlineHeight);
                           params.topMargin = underlineHeight;
                           content.addView(underline, params);
                           // The positive button runs the search with the input's text, the
                           // neutral button runs the sync action, and the negative button only
                           // dismisses.
                           AlertDialog dialog = new AlertDialog.Builder(activity, SettingsDialogUi.dialogThemeResId(activity))
                                   .setTitle("\u6536\u85cf\u641c\u7d22").setView(content)
                                   .setPositiveButton("\u641c\u7d22", new SearchClickListener(searchAction, input, 0))
                                   .setNeutralButton("\u540c\u6b65\u7f13\u5b58", new DialogActionListener(1, syncAction))
                                   .setNegativeButton("\u53d6\u6d88", null).create();
                           dialog.setOnShowListener(new DialogShowListener2(dialog, palette, 0));
                           SettingsDialogUi.showStyledDialog(dialog, density, null);
                       }
                   }
               }
               return Unit.INSTANCE;
           }
           case 18:
               return ((Class<?>) obj).getSimpleName();
           // Modes 19 to 21 return the hooked method's descriptor, and modes 22, 24 and 27 return
           // the resolved descriptor. Modes 23 and 26 prefix the owner class name with an arrow,
           // as Owner->descriptor.
           case 19: {
               HookedMethod hooked = (HookedMethod)obj;
               return hooked.method.descriptor;
           }
           case 20: {
               HookedMethod hooked = (HookedMethod)obj;
               return hooked.method.descriptor;
           }
           case 21: {
               HookedMethod hooked = (HookedMethod)obj;
               return hooked.method.descriptor;
           }
           case 22: {
               ResolvedMethod resolved = (ResolvedMethod)obj;
               return resolved.descriptor;
           }
           case 23: {
               HookedMethod presenter = (HookedMethod)obj;
               return presenter.owner.getName() + "->" + presenter.method.descriptor;
           }
           case 24: {
               ResolvedMethod resolved = (ResolvedMethod)obj;
               return resolved.descriptor;
           }
           // Renders the pair as the source and target class names joined by an arrow.
           case 25: {
               TargetPair navigation = (TargetPair)obj;
               return navigation.source.getName() + "->" + navigation.target.getName();
           }
           case 26: {
               HookedMethod binding = (HookedMethod)obj;
               return binding.owner.getName() + "->" + binding.method.descriptor;
           }
           case 27: {
               ResolvedMethod resolved = (ResolvedMethod)obj;
               return resolved.descriptor;
           }
           // Mode 28 and every unlisted mode cast the argument to a hook handle and unhook it.
           case 28: {
               XposedInterface.HookHandle handle = (XposedInterface.HookHandle)obj;
               handle.unhook();
               return Unit.INSTANCE;
           }
           default: {
               XposedInterface.HookHandle handle = (XposedInterface.HookHandle)obj;
               handle.unhook();
               return Unit.INSTANCE;
           }
       }
   }
}
