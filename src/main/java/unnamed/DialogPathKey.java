/*
 * A value key pairing a controller class with its show method. Field-wise equality and a matching
 * hash let it serve as a map or set key.
 */
package unnamed;

import java.lang.reflect.Method;

public final class DialogPathKey {
    public final Class controllerClass;
    public final Method showMethod;

    public DialogPathKey(Class controllerClass, Method showMethod) {
        this.controllerClass = controllerClass;
        this.showMethod = showMethod;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return (o instanceof DialogPathKey) && controllerClass.equals(((DialogPathKey) o).controllerClass)
                    && showMethod.equals(((DialogPathKey) o).showMethod);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is controllerClass hash * 31 + showMethod hash. Both equals and hashCode
        // dereference the fields, so neither field may be null.
        return showMethod.hashCode() + (controllerClass.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DialogPath(controllerClass=" + controllerClass + ", businessPromotShowMethod=" + showMethod + ")";
    }
}
