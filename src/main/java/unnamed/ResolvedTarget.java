package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The post top enter bar resolved against the host: the controller's initialize method (hooked),
 * its container field (columnsField) and the field holding the enter bar (findTopSymbols).
 */
public final class ResolvedTarget {
    public final Method initializeMethod;
    public final Field columnsField;
    public final Field findTopSymbols;

    public ResolvedTarget(Method initializeMethod, Field columnsField, Field findTopSymbols) {
        this.initializeMethod = initializeMethod;
        this.columnsField = columnsField;
        this.findTopSymbols = findTopSymbols;
    }

    // A declared instance field of that name whose type is a View of the given kind, else null.
    private static Field viewField(Class<?> owner, String name, Class<?> viewType) {
        for (Field field : owner.getDeclaredFields()) {
            if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())
                    && (viewType.isAssignableFrom(field.getType()) || field.getType().isAssignableFrom(viewType))) {
                field.setAccessible(true);
                return field;
            }
        }
        return null;
    }

    /**
     * Null when the class, the no-argument method or either view field is no longer there, so a
     * changed host structure is skipped instead of hooked.
     */
    public static ResolvedTarget resolve(TargetStructure structure, ClassLoader classLoader) {
        Class<?> controller = HookSymbolResolver.loadClassSafely(classLoader, structure.controllerClass);
        if (controller == null) {
            return null;
        }
        Method initialize = null;
        for (Method method : controller.getDeclaredMethods()) {
            if (method.getName().equals(structure.initializeMethod) && method.getParameterTypes().length == 0
                    && !Modifier.isStatic(method.getModifiers())) {
                initialize = method;
                break;
            }
        }
        if (initialize == null) {
            return null;
        }
        Field container = viewField(controller, structure.containerField, ViewGroup.class);
        Field navigation = viewField(controller, structure.navigationBarField, View.class);
        if (container == null || navigation == null) {
            return null;
        }
        initialize.setAccessible(true);
        return new ResolvedTarget(initialize, container, navigation);
    }

    @Override
    public String toString() {
        return "PbTopEnterBarTarget(initializeMethod=" + initializeMethod + ", containerField=" + columnsField
                + ", navigationBarField=" + findTopSymbols + ")";
    }
}
