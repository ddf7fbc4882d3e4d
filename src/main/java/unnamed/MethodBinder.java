package unnamed;

import java.lang.reflect.Method;

/**
 * Pairs a page-data bind method with each WebView getter found on its return type (kind 0): the
 * candidate binding the free-copy scan checks.
 */
public final class MethodBinder implements Converter {
    public final Method bindMethod;
    public final int kind;

    public MethodBinder(Method bindMethod, int kind) {
        this.bindMethod = bindMethod;
        this.kind = kind;
    }

    @Override
    public Object convert(Object value) {
        return new WebViewBindingCandidate(bindMethod, (Method) value, bindMethod.getReturnType());
    }
}
