/*
 * Locates hook targets in the feed and free-copy code by reflection. The integer kind picks which
 * class names to scan and which structural test to run. collectNames supplies the candidate
 * classes. matchClass checks each class's fields and method signatures, applies the per-kind
 * Combiner filter, and passes the survivors to ProgressReporter.pickUnique under a label. It
 * reports a hit as a ScanMatch of class name, method name and an optional field name, or null when
 * nothing qualifies.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ClassMethodFinder extends BaseHookFinder {
    /**
     * Selects the branch in both collectNames and matchClass: 0 and 1 name fixed classes, and any
     * other value takes the default path.
     */
    public final int kind;
    /**
     * Fixed at construction and consulted last, after the cheaper structural checks. Kind 0 falls
     * into the constructor's default branch, so it shares the filter with every kind other than 1
     * and 2.
     */
    public final Combiner filter;

    public ClassMethodFinder(int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 1: {
                Combiner combiner = new HookDispatcher5(7);
                filter = combiner;
                return;
            }
            case 2: {
                Combiner combiner = new HookDispatcher5(19);
                filter = combiner;
                return;
            }
            default: {
                Combiner combiner = new HookDispatcher5(4);
                filter = combiner;
                return;
            }
        }
    }

    @Override
    public final List collectNames(List unused, ClassLoader loader, ProgressReporter reporter) {
        int kind = this.kind;
        // These getClass calls throw NullPointerException at once if either argument is null.
        // Their results are discarded.
        unused.getClass();
        loader.getClass();
        switch (kind) {
            case 0:
                return CollectionUtils.listOf("com.baidu.tieba.feed.card.FeedCardView");
            case 1:
                return CollectionUtils.listOf("com.baidu.tieba.feed.list.FeedTemplateAdapter");
            default:
                // Only the default kind searches at runtime. It passes the reporter and the
                // rounded layout class name to DexQueries.findClassesNamed.
                return DexQueries.findClassesNamed(reporter, "com.baidu.tbadk.core.dialog.RoundLinearLayout");
        }
    }

    @Override
    public final ScanMatch matchClass(ProgressReporter reporter, Class cls, ClassLoader loader) {
        int kind = this.kind;
        Class<Void> voidType = void.class;
        Combiner filter = this.filter;
        loader.getClass();
        switch (kind) {
            case 0: {
                // Bind method: one model argument holding a list, a map, at least two strings and two flags
                ArrayList candidates = new ArrayList<>();
                for (Method method : cls.getDeclaredMethods()) {
                    if (Modifier.isStatic(method.getModifiers()) || !ObjectUtils.areEqual(method.getReturnType(), voidType)
                            || method.getParameterCount() != 1) {
                        continue;
                    }
                    // The parameter count is already known to be 1, so this takes the single
                    // parameter type.
                    Class parameterType = (Class) ArrayUtils.single(method.getParameterTypes());
                    // Primitive types have no declared fields to inspect, so they can never meet
                    // the field tests below.
                    if (parameterType.isPrimitive()) {
                        continue;
                    }
                    // Static fields are excluded, so only per-instance state of the model counts
                    // toward the list, string, boolean and map tests.
                    ArrayList<Field> fields = new ArrayList<>();
                    for (Field field : parameterType.getDeclaredFields()) {
                        if (!Modifier.isStatic(field.getModifiers())) {
                            fields.add(field);
                        }
                    }
                    boolean hasList = false;
                    for (Field field : fields) {
                        if (List.class.isAssignableFrom(field.getType())) {
                            hasList = true;
                            break;
                        }
                    }
                    if (!hasList) {
                        continue;
                    }
                    int stringCount = 0;
                    for (Field field : fields) {
                        if (ObjectUtils.areEqual(field.getType(), String.class)) {
                            stringCount++;
                        }
                    }
                    if (stringCount < 2) {
                        continue;
                    }
                    int booleanCount = 0;
                    for (Field field : fields) {
                        if (ObjectUtils.areEqual(field.getType(), boolean.class)) {
                            booleanCount++;
                        }
                    }
                    if (booleanCount < 2) {
                        continue;
                    }
                    boolean hasMap = false;
                    for (Field field : fields) {
                        if (Map.class.isAssignableFrom(field.getType())) {
                            hasMap = true;
                            break;
                        }
                    }
                    if (!hasMap) {
                        continue;
                    }
                    // combine returns Object, so the result is cast to Boolean. A method is kept
                    // only when the filter yields true.
                    if ((Boolean) filter.combine(method, reporter)) {
                        candidates.add(method);
                    }
                }
                // A null result means no method qualified under this label, and the whole class
                // then yields no match.
                Method method = (Method) ProgressReporter.pickUnique(reporter, "Feed.Bind", candidates);
                // There is no field to report for the bind method, so the third part is an empty
                // string.
                return method == null ? null : new ScanMatch(cls.getName(), method.getName(), "");
            }
            case 1: {
                // Load-more method: single list argument, returns void
                ArrayList candidates = new ArrayList<>();
                for (Method method : cls.getDeclaredMethods()) {
                    // isAssignableFrom lets a parameter declared as ArrayList or any other List
                    // subtype pass, not only List itself.
                    if (!Modifier.isStatic(method.getModifiers()) && ObjectUtils.areEqual(method.getReturnType(), voidType)
                            && method.getParameterCount() == 1
                            && List.class.isAssignableFrom(method.getParameterTypes()[0])
                            && (Boolean) filter.combine(method, reporter)) {
                        candidates.add(method);
                    }
                }
                Method method = (Method) ProgressReporter.pickUnique(reporter, "Feed.LoadMore", candidates);
                return method != null ? new ScanMatch(cls.getName(), method.getName(), "") : null;
            }
            default: {
                // Interfaces and abstract classes are rejected before any field scan.
                if (cls.isInterface() || Modifier.isAbstract(cls.getModifiers())) {
                    return null;
                }
                ArrayList<Field> fields = new ArrayList<>();
                for (Field field : cls.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        fields.add(field);
                    }
                }
                // The dialog must hold exactly one rounded layout
                int layoutCount = 0;
                for (Field field : fields) {
                    // The field type is compared by class name, so no Class object for the layout
                    // is needed in this loader.
                    if (field.getType().getName().equals("com.baidu.tbadk.core.dialog.RoundLinearLayout")) {
                        layoutCount++;
                    }
                }
                if (layoutCount != 1) {
                    return null;
                }
                boolean hasContext = false;
                for (Field field : fields) {
                    // Any Context subtype counts, for example an Activity field.
                    if (Context.class.isAssignableFrom(field.getType())) {
                        hasContext = true;
                        break;
                    }
                }
                if (!hasContext) {
                    return null;
                }
                boolean hasList = false;
                for (Field field : fields) {
                    if (List.class.isAssignableFrom(field.getType())) {
                        hasList = true;
                        break;
                    }
                }
                if (!hasList) {
                    return null;
                }
                // Exactly one text view field is required; none or several means no match
                Field textField = null;
                boolean found = false;
                for (Field field : fields) {
                    if (!field.getType().getName().equals("com.baidu.tbadk.core.elementsMaven.view.EMTextView")) {
                        continue;
                    }
                    // On the second EMTextView field the loop clears textField and stops. With two
                    // such fields a and b the result is null rather than a, so the class is
                    // rejected.
                    if (found) {
                        textField = null;
                        break;
                    }
                    textField = field;
                    found = true;
                }
                if (textField == null) {
                    return null;
                }
                ArrayList candidates = new ArrayList<>();
                for (Method method : cls.getDeclaredMethods()) {
                    if (!Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 0
                            && View.class.isAssignableFrom(method.getReturnType())
                            && (Boolean) filter.combine(method, reporter)) {
                        candidates.add(method);
                    }
                }
                Method method = (Method) ProgressReporter.pickUnique(reporter, "FreeCopy.ContentView", candidates);
                if (method == null) {
                    return null;
                }
                // Unlike the feed kinds, the third part carries the name of the single text view
                // field found above.
                return new ScanMatch(cls.getName(), method.getName(), textField.getName());
            }
        }
    }
}
