/*
 * Derives from the loaded host classes the names the post ad data filter needs: each adapter's
 * list setter, the item class taken from that setter's List type argument, and the item's type
 * getter. scan runs findListSetter on both adapters and passes one setter to elementClass. It then
 * searches the item's public methods for the getter. Any piece not found stays null in the
 * returned record, and the outcome is reported as a step when a reporter is given.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Finds the post list adapters' data setters and the item type getter by reflection: the one
 * instance void setter taking a List on TypeAdapter and on RecyclerViewTypeAdapter, the List's
 * element type, and its one no-argument getter returning a BdUniqueId.
 */
public final class PostAdDataScanner {
    public static TypeAdapterDataFilterScanSymbols scan(ClassLoader loader, ProgressReporter reporter) {
        Method typeSetter = findListSetter(loader, "com.baidu.adp.widget.ListView.TypeAdapter");
        Method recyclerSetter = findListSetter(loader, "com.baidu.adp.widget.ListView.RecyclerViewTypeAdapter");
        // The TypeAdapter setter decides the item class; the recycler setter is used only when the
        // first is missing.
        Class itemClass = elementClass(typeSetter != null ? typeSetter : recyclerSetter);
        Class idClass = HookSymbolResolver.loadClassSafely(loader, "com.baidu.adp.BdUniqueId");
        String getTypeName = null;
        if (itemClass != null && idClass != null) {
            for (Method method : itemClass.getMethods()) {
                if (method.getParameterTypes().length == 0 && idClass.isAssignableFrom(method.getReturnType())) {
                    // Meeting the same name again (for example a covariant bridge) still counts as
                    // one getter. A second, different name makes the choice ambiguous, so no
                    // getter is recorded.
                    if (getTypeName != null && !getTypeName.equals(method.getName())) {
                        getTypeName = null;
                        break;
                    }
                    getTypeName = method.getName();
                }
            }
        }
        if (reporter != null) {
            reporter.recordStep("PostAdHook.DataFilter type=" + (typeSetter != null) + " recycler=" + (recyclerSetter != null)
                    + " item=" + (itemClass != null ? itemClass.getName() : null) + " getType=" + getTypeName);
        }
        return new TypeAdapterDataFilterScanSymbols(typeSetter != null ? typeSetter.getName() : null,
                recyclerSetter != null ? recyclerSetter.getName() : null, itemClass != null ? itemClass.getName() : null, getTypeName);
    }

    private static Method findListSetter(ClassLoader loader, String className) {
        Class cls = HookSymbolResolver.loadClassSafely(loader, className);
        if (cls == null) {
            return null;
        }
        Method found = null;
        // Only methods declared on the class itself are checked, so an inherited setter is not
        // found. Two matches return null rather than picking one.
        for (Method method : cls.getDeclaredMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) && method.getReturnType() == void.class
                    && method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == List.class) {
                if (found != null) {
                    return null;
                }
                found = method;
            }
        }
        return found;
    }

    private static Class elementClass(Method setter) {
        if (setter == null) {
            return null;
        }
        // The element type is read from the generic parameter, so a raw List, List<T> or a
        // wildcard element yields null.
        Type type = setter.getGenericParameterTypes()[0];
        if (type instanceof ParameterizedType) {
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (element instanceof Class) {
                return (Class) element;
            }
        }
        return null;
    }
}
