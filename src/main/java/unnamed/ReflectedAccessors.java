/*
 * Pairs a receiver object with two reflected Methods meant to be invoked on it; the class only
 * stores them and calls nothing.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ReflectedAccessors {
    public final Object receiver;
    public final Method readMethod;
    public final Method writeMethod;

    public ReflectedAccessors(Object obj, Method method, Method method2) {
        super();
        this.receiver = obj;
        this.readMethod = method;
        this.writeMethod = method2;
    }
}
