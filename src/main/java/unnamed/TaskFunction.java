/*
 * A single function object whose variant picks one of several conversions, each casting receiver
 * to its own type, so a receiver of the wrong class throws ClassCastException. Variant 0 passes a
 * matching object on to the dark-mode dispatch, and variant 1 writes a CloudDialog log line; both
 * return Unit. Variant 2 builds a VideoDisableCache from JSON, and variant 3 formats a method's
 * signature as text. Variants 4 to 8 and the default hand the Method to MethodInspector: 4 and 7
 * to describe, 5 and 8 to classify, 6 and any other value to match.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class TaskFunction extends ReflectiveFunction implements Converter {
    public final int variant;

    public TaskFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int options, int variant) {
        super(arity, receiver, owner, name, signature, flags, options);
        this.variant = variant;
    }

    @Override // unnamed.Converter
    public final Object convert(Object obj) {
        switch (this.variant) {
            case 0: {
                ((SettingsObserver) this.receiver).getClass();
                TabHookHelper tabHookHelper = TabHookHelper.INSTANCE;
                DarkModeBridgeTargets hookRecord = DarkModeBridgeState.targets;
                // Dispatch runs only once the targets have been resolved and obj fits the
                // controller field's type; anything else is skipped without error.
                if (hookRecord != null && obj != null && hookRecord.controllerField.getType().isInstance(obj)) {
                    try {
                        TabHookHelper.dispatch(hookRecord, null, obj, null);
                    } catch (Throwable error) {
                        // A failing dispatch is reported and swallowed, so the caller still gets
                        // Unit.
                        TabHookHelper.reportFailure(error);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String message = (String) obj;
                message.getClass();
                ((CloudDialogLogger) this.receiver).getClass();
                // The message is written at level 4 only when the ranking config allows INFO
                // output for the CloudDialog tag in diagnostic scope.
                if (RankingConfig.INSTANCE.shouldLog(ScanScope.DIAGNOSTIC, "INFO", "CloudDialog", message)) {
                    HookLogger.log(4, "CloudDialog", message);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                JSONObject json = (JSONObject) obj;
                ((FamilyLoader) this.receiver).getClass();
                if (json == null) {
                    // A null object gives an empty cache instead of failing.
                    return new VideoDisableCache();
                }
                Iterator<String> keys = json.keys();
                keys.getClass();
                OnceSequence onceSequence = new OnceSequence(new MultiSourceIterable(3, keys));
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                for (Iterator iterator = onceSequence.iterator(); iterator.hasNext(); ) {
                    Object key = iterator.next();
                    JSONObject entry = json.optJSONObject((String) key);
                    // A key whose value is missing or not an object still gets an entry, with
                    // readArray given null for both its hierarchy and its methods; the
                    // LinkedHashMap keeps the JSON key order.
                    linkedHashMap.put(key, new VideoDisableFamily(FamilyLoader.readArray(entry != null ? entry.optJSONArray("hierarchy") : null), FamilyLoader.readArray(entry != null ? entry.optJSONArray("methods") : null)));
                }
                return new VideoDisableCache(linkedHashMap);
            }
            case 3: {
                Method method = (Method) obj;
                method.getClass();
                ((MethodInspector) this.receiver).getClass();
                Class<?>[] parameterTypes = method.getParameterTypes();
                parameterTypes.getClass();
                String parameters = ArrayUtils.joinToString(parameterTypes, ",", new ClassNameFormatter(1), 30);
                String returnType = StringUtils.simpleName(method.getReturnType().getName());
                // Gives name(params):returnType, where params is the list of parameter types
                // joined by commas with no spaces.
                return method.getName() + "(" + parameters + "):" + returnType;
            }
            case 4: {
                Method method = (Method) obj;
                method.getClass();
                return MethodInspector.describe((MethodInspector) this.receiver, method);
            }
            case 5: {
                Method method = (Method) obj;
                method.getClass();
                return MethodInspector.classify((MethodInspector) this.receiver, method);
            }
            case 6: {
                Method method = (Method) obj;
                method.getClass();
                return MethodInspector.match((MethodInspector) this.receiver, method);
            }
            case 7: {
                Method method = (Method) obj;
                method.getClass();
                return MethodInspector.describe((MethodInspector) this.receiver, method);
            }
            case 8: {
                Method method = (Method) obj;
                method.getClass();
                return MethodInspector.classify((MethodInspector) this.receiver, method);
            }
            default: {
                Method method = (Method) obj;
                method.getClass();
                return MethodInspector.match((MethodInspector) this.receiver, method);
            }
        }
    }
}
