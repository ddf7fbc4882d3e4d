package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;

/**
 * A strategy ad method and the constant it is made to return (the splash helper TRUE, CloseAdData
 * 1); it is also the hooker that returns it while strategy ad blocking is on.
 */
public final class ConstantReturnMethodSymbols implements XposedInterface.Hooker {
    public final Method method;
    public final Object value;

    public ConstantReturnMethodSymbols(Method method, Object value) {
        this.method = method;
        this.value = value;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        if (!HookConfig.settings.isStrategyAdBlockEnabled) {
            return chain.proceed();
        }
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ConstantReturnMethodSymbols && method.equals(((ConstantReturnMethodSymbols) other).method)
                && ObjectUtils.areEqual(value, ((ConstantReturnMethodSymbols) other).value);
    }

    @Override
    public int hashCode() {
        return method.hashCode() * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "ConstantReturnMethodSymbols(method=" + method + ", value=" + value + ")";
    }
}
