/*
 * Each loader gets its host class through required, which turns an absent class into
 * MissingValueException. It then scans the declared members by name pattern, parameter types or
 * field type and returns the names it finds as strings in a result object. The loaders differ when
 * nothing or several members match: the next-page setter and the preloader method throw, while the
 * sort switch fields and draw helper come back as null inside the result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

/**
 * Resolves the NativeGlass symbols (HomeNativeGlassSymbols.applyHooks). Members of the fixed host
 * classes (SortSwitchButton, BdListView, CommonLayoutPreloader) are found by their shape through
 * reflection; a group whose anchor class is not known here throws MissingValueException, which
 * the scan reports for that group only.
 */
public final class ResourceLoader {
    /**
     * This is the only instance, and loadPreloaderMethod, being an instance method, is reached
     * through it.
     */
    public static final ResourceLoader INSTANCE = new ResourceLoader();

    private ResourceLoader() {
    }

    public static ResourceIdsResult loadResourceIds(Context context, ClassLoader loader, ProgressReporter reporter) {
        throw new MissingValueException("missing homeNativeGlass resource ids (no resource scan)");
    }

    public static TopChromeResult loadTopChromeSpecs(ClassLoader loader, ProgressReporter reporter) {
        throw new MissingValueException("missing homeNativeGlassTopChromeTabSelectedMethodSpecs (no top chrome scan)");
    }

    /** BdListView's one-argument method whose name starts with "setNextPage". */
    public static SubPbResult loadSubPbSpecs(ClassLoader loader, ProgressReporter reporter) {
        Class list = required(loader, "com.baidu.adp.widget.ListView.BdListView");
        Method found = null;
        for (Method method : list.getDeclaredMethods()) {
            if (method.getName().startsWith("setNextPage") && method.getParameterTypes().length == 1) {
                // A second match throws instead of choosing one, so a result exists only when
                // exactly one declared method fits.
                if (found != null) {
                    throw new MissingValueException("missing homeNativeGlassSubPbSetNextPageMethod (ambiguous)");
                }
                found = method;
            }
        }
        if (found == null) {
            throw new MissingValueException("missing homeNativeGlassSubPbSetNextPageMethod");
        }
        ProgressReporter.log(reporter, "HomeNativeGlassSymbols.SubPbNextPage: " + found.getName());
        // Only names are kept: the method name and the binary name of its single parameter's
        // class.
        return new SubPbResult(found.getName(), found.getParameterTypes()[0].getName());
    }

    /** SortSwitchButton's single Paint field, its single (Canvas) void draw helper and its single Path field. */
    public static SortSwitchResult loadSortSwitchSpecs(Context context, ClassLoader loader, ProgressReporter reporter) {
        Class button = required(loader, "com.baidu.tieba.view.SortSwitchButton");
        // singleField gives null for none or several matching fields, and that null goes into the
        // result rather than causing a throw.
        String paint = singleField(button, Paint.class);
        String path = singleField(button, Path.class);
        String draw = null;
        for (Method method : button.getDeclaredMethods()) {
            Class[] params = method.getParameterTypes();
            // The View framework's draw callbacks have this same shape, so they are excluded and
            // only other void (Canvas) methods can match.
            if (method.getReturnType() == void.class && params.length == 1 && params[0] == Canvas.class
                    && !method.getName().equals("onDraw") && !method.getName().equals("draw") && !method.getName().equals("dispatchDraw")) {
                // A second match clears the name and stops the scan, so two helpers named a and b
                // end as null, not a.
                if (draw != null) {
                    draw = null;
                    break;
                }
                draw = method.getName();
            }
        }
        return new SortSwitchResult(paint, draw, path);
    }

    public static EnterForumResult loadEnterForumSpecs(Context context, List views, ClassLoader loader, ProgressReporter reporter) {
        throw new MissingValueException("missing homeNativeGlassEnterForumCapsule (no capsule scan)");
    }

    public static DarkModeResult loadDarkModeSpecs(Context context, ClassLoader loader, ProgressReporter reporter) {
        throw new MissingValueException("missing homeNativeGlassHostDarkMode (no dark mode switch scan)");
    }

    /** CommonLayoutPreloader's method whose name contains "getOrDefault". */
    public String loadPreloaderMethod(ClassLoader loader, ProgressReporter reporter) {
        Class preloader = required(loader, "com.baidu.tieba.pb.preload.CommonLayoutPreloader");
        for (Method method : preloader.getDeclaredMethods()) {
            // Returns the first non-static match in getDeclaredMethods order, which the reflection
            // API leaves unspecified.
            if (method.getName().contains("getOrDefault") && !Modifier.isStatic(method.getModifiers())) {
                return method.getName();
            }
        }
        throw new MissingValueException("missing pbCommonLayoutPreloaderGetOrDefaultMethod");
    }

    private static Class required(ClassLoader loader, String name) {
        Class cls = HookSymbolResolver.loadClassSafely(loader, name);
        if (cls == null) {
            throw new MissingValueException("missing class " + name);
        }
        return cls;
    }

    private static String singleField(Class owner, Class type) {
        String found = null;
        for (Field field : owner.getDeclaredFields()) {
            // The type must be exactly equal: a field declared as a subclass of the type does not
            // count.
            if (field.getType() == type && !Modifier.isStatic(field.getModifiers())) {
                if (found != null) {
                    // Returns at the second match, so several candidates read the same as none.
                    return null;
                }
                found = field.getName();
            }
        }
        return found;
    }
}
