/*
 * Maps one input object to a result, choosing the operation by the kind fixed at construction.
 * Each kind casts the argument to its own expected type. Most kinds derive a value from it: a name
 * or key string, a boolean test, a list of ids, a class lookup or a new map. Other kinds act on it
 * instead, either removing a hook or queuing a menu action, and then return Unit. The caller must
 * pass an object of the type that its kind expects, or the cast fails with ClassCastException.
 */
package unnamed;

import android.app.Activity;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SwitchFunction implements Converter {
    /**
     * Picks the branch in convert. Any value not listed there, including negative values, takes
     * the default branch, which removes a hook.
     */
    public final int kind;

    public SwitchFunction(BlurFactory blurFactory, int kind) {
        this.kind = kind;
    }

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object convert(Object obj) {
        // Case labels are not in numeric order. Only the grouped labels (5–7 and 15/17) share a
        // body, and nothing falls through between bodies.
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                // The getClass() calls here and below act as null checks: a null argument throws
                // NullPointerException before any work is done.
                str.getClass();
                // No trimming happens first, so "" gives false but " " gives true.
                return Boolean.valueOf(str.length() > 0);
            case 1:
                XposedInterface.HookHandle hookHandle = (XposedInterface.HookHandle) obj;
                hookHandle.getClass();
                hookHandle.unhook();
                return Unit.INSTANCE;
            case 14:
                Activity activity = (Activity) obj;
                Unit unitValue = Unit.INSTANCE;
                activity.getClass();
                // The flag is read from the preferences tied to this activity, and the action is
                // queued only when the flag is true. Unit is returned either way.
                if (((Boolean) EnvironmentCheck.FLAG.read(HookConfig.prefs(activity))).booleanValue()) {
                    MainThreadTaskQueue.instance.enqueue(new SettingsMenuAction(activity, 4));
                }
                return unitValue;
            case 2:
                ResolvedMethod resolved = (ResolvedMethod) obj;
                resolved.getClass();
                return resolved.descriptor;
            case 5:
            case 6:
            case 7:
                Method method = (Method) obj;
                method.getClass();
                return ObjectUtils.methodKey(method);
            case 3:
                RecommendCardNestedDataCandidate recommendCardNestedDataCandidate = (RecommendCardNestedDataCandidate) obj;
                recommendCardNestedDataCandidate.getClass();
                // Builds a label such as "State.getData[Nested.items]", made of the state class
                // and method, then the nested class and list field in brackets.
                return recommendCardNestedDataCandidate.stateClassName + "." + recommendCardNestedDataCandidate.nestedDataMethodName + "[" + recommendCardNestedDataCandidate.nestedDataClassName + "." + recommendCardNestedDataCandidate.listFieldName + "]";
            case 4:
                return ((Class) obj).getName();
            case 8:
                return StringUtils.simpleName(((Class) obj).getName());
            case 9:
                HookRecord hookRecord = (HookRecord) obj;
                hookRecord.getClass();
                // Locking the record makes clearing the active flag and removing the hook one step
                // for any other code that locks the same record. The flag is cleared before the
                // unhook call.
                synchronized (hookRecord) {
                    hookRecord.state.active = false;
                    hookRecord.handle.unhook();
                }
                return Unit.INSTANCE;
            case 10:
                ScanMatch scanMatch = (ScanMatch) obj;
                scanMatch.getClass();
                // The literal 140 follows the colon in every label, so a match gives
                // "Cls.m/f:140".
                return scanMatch.className + "." + scanMatch.methodName + "/" + scanMatch.fieldName + ":" + 140;
            case 11:
                Class cls = (Class) obj;
                cls.getClass();
                // Returns null for a top-level class.
                return cls.getEnclosingClass();
            case 12:
                // There is no cast here, so any argument is accepted, including null, which gives
                // true.
                return Boolean.valueOf(obj == null);
            case 13:
                return obj;
            case 15:
            case 17:
                ResolvedMethod resolvedMethod = (ResolvedMethod) obj;
                resolvedMethod.getClass();
                return resolvedMethod.descriptor;
            case 16:
                Wrapper wrapper = (Wrapper) obj;
                wrapper.getClass();
                return wrapper.target.key;
            case 18:
                FieldLocator fieldLocator = (FieldLocator) obj;
                fieldLocator.getClass();
                return fieldLocator.descriptor;
            case 19:
                JSONObject jSONObject = (JSONObject) obj;
                jSONObject.getClass();
                // A missing key yields EmptyList. Otherwise each element is read with optInt
                // default 0 and zeros are removed, so [3, 0, "x", 7] gives [3, 7].
                JSONArray optJSONArray = jSONObject.optJSONArray("homeNativeGlassDynamicBackgroundColorIds");
                ArrayList arrayList = null;
                if (optJSONArray != null) {
                    int length = optJSONArray.length();
                    ArrayList arrayList2 = new ArrayList(length);
                    for (int i = 0; i < length; i++) {
                        arrayList2.add(Integer.valueOf(optJSONArray.optInt(i, 0)));
                    }
                    arrayList = new ArrayList();
                    for (Object obj2 : arrayList2) {
                        if (((Number) obj2).intValue() != 0) {
                            arrayList.add(obj2);
                        }
                    }
                }
                return arrayList == null ? EmptyList.INSTANCE : arrayList;
            case 20:
                Class cls2 = (Class) obj;
                cls2.getClass();
                // Walks up the superclass chain and stops at Object or null. Returns true if any
                // class on the way has one of the five names. Interfaces are never checked.
                while (cls2 != null && !cls2.equals(Object.class)) {
                    String name = cls2.getName();
                    if (!name.equals("com.baidu.tieba.tblauncher.MainTabActivity") && !name.equals("com.baidu.tieba.pb.pb.main.PbActivity") && !name.equals("com.baidu.tieba.pb.pb.main.AbsPbActivity") && !name.equals("com.baidu.tieba.pb.pb.foldcomment.FoldCommentActivity") && !name.equals("com.baidu.tieba.pb.pb.sub.NewSubPbActivity")) {
                        cls2 = cls2.getSuperclass();
                        continue;
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 21:
                ((Class) obj).getClass();
                // The argument is only null-checked. Each call returns a new, empty map.
                return new ConcurrentHashMap();
            case 22:
                Class cls3 = (Class) obj;
                cls3.getClass();
                while (cls3 != null && !cls3.equals(Object.class)) {
                    // Same superclass walk as case 20, but with only one name to match.
                    if (cls3.getName().equals("com.baidu.tieba.tblauncher.MainTabActivity")) {
                        return Boolean.TRUE;
                    }
                    cls3 = cls3.getSuperclass();
                }
                return Boolean.FALSE;
            case 23:
                String str2 = (String) obj;
                str2.getClass();
                // Cases 23, 25 and 27 are the same trim. Cases 24, 26 and 28 are the same
                // non-empty test as case 0.
                return StringUtils.trim(str2).toString();
            case 24:
                String str3 = (String) obj;
                str3.getClass();
                return Boolean.valueOf(str3.length() > 0);
            case 25:
                String str4 = (String) obj;
                str4.getClass();
                return StringUtils.trim(str4).toString();
            case 26:
                String str5 = (String) obj;
                str5.getClass();
                return Boolean.valueOf(str5.length() > 0);
            case 27:
                String str6 = (String) obj;
                str6.getClass();
                return StringUtils.trim(str6).toString();
            case 28:
                String str7 = (String) obj;
                str7.getClass();
                return Boolean.valueOf(str7.length() > 0);
            default:
                // Behaves exactly like case 1.
                XposedInterface.HookHandle handle = (XposedInterface.HookHandle) obj;
                handle.getClass();
                handle.unhook();
                return Unit.INSTANCE;
        }
    }
}
