package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.InvocationTargetException;

/**
 * The five reply-flow interceptors of PbAutoReplyHook, by kind: 0 send, 1 setWriteData, 2 upload,
 * 3 callback, 4 transientPost. A send made by the like auto reply (flowThreads holds its text on
 * the sending thread) marks the sender's write model in cache; the model keeps the write data it
 * is given, and its upload, on whatever thread it runs, becomes the transient post of that data, so
 * the editor's own upload (its draft) is left out for the reply. Module failures disable the flow
 * (markFailed) and let the host's call run unchanged.
 */
public final class ReplyFlowInterceptor implements XposedInterface.Hooker {
    public final PbAutoReplyHook flow;
    public final int kind;

    public ReplyFlowInterceptor(PbAutoReplyHook flow, int kind) {
        this.flow = flow;
        this.kind = kind;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        PbAutoReplyHook flow = this.flow;
        // Calls made inside the flow's own transient post reach the host unchanged.
        if (flow.disabled || kind < 3 && flow.hookingThreads.get() != null) {
            return chain.proceed();
        }
        Object self = chain.getThisObject();
        switch (kind) {
            case 0: {
                if (flow.flowThreads.get() != null && self != null) {
                    try {
                        Object model = flow.config.writeModelField.get(self);
                        if (model != null) {
                            flow.cache.put(model, null);
                        }
                    } catch (Throwable t) {
                        flow.markFailed(t);
                    }
                }
                return chain.proceed();
            }
            case 1: {
                Object result = chain.proceed();
                if (self != null && flow.cache.containsKey(self)) {
                    flow.cache.put(self, ChainArgs.arg(chain, 0));
                }
                return result;
            }
            case 2: {
                if (self == null || !flow.cache.containsKey(self)) {
                    return chain.proceed();
                }
                Object params;
                try {
                    Object data = flow.cache.remove(self);
                    params = flow.config.transientParamsConstructor.newInstance(data != null ? data : flow.config.writeDataField.get(self));
                } catch (Throwable t) {
                    flow.markFailed(t);
                    return chain.proceed();
                }
                flow.hookingThreads.set(self);
                try {
                    flow.config.transientPostTarget.invoke(self, params);
                } catch (InvocationTargetException e) {
                    // The host's own failure is the upload's, as if the upload had thrown it.
                    throw e.getCause();
                } finally {
                    flow.hookingThreads.remove();
                }
                HookLogger.info("[PbLikeAutoReplyHook] reply posted");
                return null;
            }
            case 3: {
                Object result = chain.proceed();
                if (flow.hookingThreads.get() != null) {
                    HookLogger.info("[PbLikeAutoReplyHook] reply callback: " + chain.getArgs());
                }
                return result;
            }
            default: {
                try {
                    return chain.proceed();
                } catch (Throwable t) {
                    // A transient post of the reply that fails disables the flow; later likes use
                    // the host's own upload.
                    if (flow.hookingThreads.get() != null) {
                        flow.markFailed(t);
                    }
                    throw t;
                }
            }
        }
    }
}
