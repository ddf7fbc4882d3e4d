package unnamed;

import io.github.libxposed.api.XposedInterface;

/**
 * Two cooperating hookers share one state. The default kind marks the thread while its wrapped
 * call runs, and kind 0 short-circuits only inside that window.
 */
public final class HookInterceptor implements XposedInterface.Hooker {
    public final int kind;
    public final HookState state;
    public final ResultSupplier condition;

    public HookInterceptor(HookState hookState, ResultSupplier lazyProvider, int i) {
        this.kind = i;
        this.state = hookState;
        this.condition = lazyProvider;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        Object proceed;
        switch (this.kind) {
            case 0:
                HookState hookState = this.state;
                ResultSupplier lazyProvider = this.condition;
                chain.getClass();
                // Returns TRUE without running the original only when enabled, the condition holds
                // and this thread is marked. The condition is evaluated on every call.
                if (hookState.enabled && ((Boolean) lazyProvider.invoke()).booleanValue() && ObjectUtils.areEqual(hookState.insideCall.get(), Boolean.TRUE)) {
                    proceed = Boolean.TRUE;
                } else {
                    proceed = chain.proceed();
                }
                return proceed;
            default:
                HookState hookState2 = this.state;
                ResultSupplier lazyProvider2 = this.condition;
                chain.getClass();
                if (hookState2.enabled && ((Boolean) lazyProvider2.invoke()).booleanValue()) {
                    // Mark the current thread for the duration of the call and restore the previous flag afterwards
                    Boolean bool2 = (Boolean) hookState2.insideCall.get();
                    hookState2.insideCall.set(Boolean.TRUE);
                    try {
                        return chain.proceed();
                    } finally {
                        ThreadLocal threadLocal = hookState2.insideCall;
                        if (bool2 == null) {
                            threadLocal.remove();
                        } else {
                            threadLocal.set(bool2);
                        }
                    }
                }
                // When disabled or the condition is false, the original runs unmarked, so kind 0
                // hooks reached from it fall through to the original.
                return chain.proceed();
        }
    }
}
