package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The reply flow targets of PbAutoReplyHook, resolved from the cached flow (KeyValueSource): the
 * send method ("Class#method"), the write model field of its owner and the model's write data
 * field, the model's write data setter (one parameter of the data's type), its upload method (void,
 * no parameters), the post callback ("Class#method") and the model's transient post (one
 * transientParamsClass parameter, built from the data).
 */
public final class HookConfig3 {
    public final Method sendTarget;
    public final Field writeModelField;
    public final Field writeDataField;
    public final Method setWriteDataTarget;
    public final Method uploadTarget;
    public final Method callbackTarget;
    public final Method transientPostTarget;
    public final Constructor transientParamsConstructor;

    public HookConfig3(Method sendTarget, Field writeModelField, Field writeDataField, Method setWriteDataTarget, Method uploadTarget,
            Method callbackTarget, Method transientPostTarget, Constructor transientParamsConstructor) {
        this.sendTarget = sendTarget;
        this.writeModelField = writeModelField;
        this.writeDataField = writeDataField;
        this.setWriteDataTarget = setWriteDataTarget;
        this.uploadTarget = uploadTarget;
        this.callbackTarget = callbackTarget;
        this.transientPostTarget = transientPostTarget;
        this.transientParamsConstructor = transientParamsConstructor;
    }

    /** The targets of the cached flow; null (logged) when the flow is missing or a member is not found. */
    public static HookConfig3 resolve(KeyValueSource flow, ClassLoader loader) {
        if (flow == null) {
            HookLogger.info("[PbLikeAutoReplyHook] skipped: missing pbLikeAutoReplyFlow");
            return null;
        }
        try {
            Method send = method(loader, flow.sendMethodSpec);
            Field modelField = HistorySearchKeys.field(send.getDeclaringClass(), flow.writeModelField);
            Class<?> model = modelField.getType();
            Field dataField = HistorySearchKeys.field(model, flow.writeDataField);
            Class<?> params = HookSymbolResolver.loadClassSafely(loader, flow.transientParamsClass);
            if (params == null) {
                throw new ClassNotFoundException(flow.transientParamsClass);
            }
            Method setData = null;
            Method upload = null;
            Method transientPost = null;
            for (Method method : model.getDeclaredMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (Modifier.isStatic(method.getModifiers())) {
                    continue;
                }
                if (setData == null && types.length == 1 && types[0] == dataField.getType()) {
                    setData = method;
                } else if (upload == null && method.getName().equals(flow.uploadMethod) && types.length == 0 && method.getReturnType() == void.class) {
                    upload = method;
                } else if (transientPost == null && method.getName().equals(flow.transientMethod) && types.length == 1 && types[0] == params) {
                    transientPost = method;
                }
            }
            if (setData == null || upload == null || transientPost == null) {
                throw new NoSuchMethodException(model.getName() + ": setter " + setData + ", " + flow.uploadMethod + " " + upload
                        + ", " + flow.transientMethod + " " + transientPost);
            }
            Constructor paramsConstructor = params.getDeclaredConstructor(dataField.getType());
            paramsConstructor.setAccessible(true);
            transientPost.setAccessible(true);
            return new HookConfig3(send, modelField, dataField, setData, upload, method(loader, flow.callbackMethodSpec), transientPost,
                    paramsConstructor);
        } catch (Throwable t) {
            HookLogger.info("[PbLikeAutoReplyHook] skipped: reply flow not found: " + t);
            return null;
        }
    }

    // The method of a "Class#method" spec.
    private static Method method(ClassLoader loader, String spec) throws ReflectiveOperationException {
        Method method = CachedMembers.method(loader, spec, -1);
        if (method == null) {
            throw new NoSuchMethodException(String.valueOf(spec));
        }
        return method;
    }
}
