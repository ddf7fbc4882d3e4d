/*
 * Runs one of many small callbacks, chosen by the mode fixed at construction. Most modes are
 * predicates that test a reflected Method or Class for a particular signature or type. Others
 * apply glass styling to an activity or view, build a KeyValueSource from JSON, find and cache the
 * int and String fields of a value's class, resolve a single generic type argument, or reattach a
 * reply bar. Each case casts either the inherited receiver or the target to the helper it needs,
 * so the bound object must have the type its mode expects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class HookDispatcher6 extends ReflectiveFunction implements Converter {
    /**
     * Selects the case in convert. Values 0 to 28 pick a case; any other value runs the reply bar
     * reattachment.
     */
    public final int mode;
    /** The bound receiver, as the cases below name it. */
    public final Object target;

    /**
     * Passes every reflective descriptor to ReflectiveFunction and also keeps target, for the
     * cases that cast it.
     */
    public HookDispatcher6(int accessFlags, Object target, Class<?> cls, String name, String signature, int registerCount, int outArgCount, int newMode) {
        super(accessFlags, target, cls, name, signature, registerCount, outArgCount);
        this.target = target;
        mode = newMode;
    }

    @Override
    public final Object convert(Object obj) {
        // Several modes share a body. Modes 4 and 10 share one, as do 5 and 11, and 19 and 21.
        // Modes 6, 8, 14 and 17 all test isIntType, and modes 7, 12, 13, 15 and 16 all test
        // isBooleanType.
        switch (mode) {
            case 0: {
                Boolean bool = (Boolean) obj;
                // Unboxing throws NullPointerException on a null argument; the value itself is not
                // used.
                bool.booleanValue();
                HomeNativeGlassHook homeGlassHelper = (HomeNativeGlassHook) this.receiver;
                // The refresh is scheduled only when the glass config matches with both flags
                // false.
                if (homeGlassHelper.glassConfig.matches(false, false)) {
                    homeGlassHelper.schedulePendingRefresh();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Activity activity = (Activity) obj;
                // The getClass calls in these cases act as null checks, throwing
                // NullPointerException before any work is done.
                activity.getClass();
                HomeNativeGlassHook homeGlassHelper = (HomeNativeGlassHook) this.receiver;
                homeGlassHelper.getClass();
                HookConfig hookConfig = HookConfig.INSTANCE;
                // All three conditions must hold: the global setting, the native glass check, and
                // support for this activity. Otherwise the activity is left unchanged.
                if (hookConfig.settings.isHomeNativeGlassEnabled && HomeNativeGlassHook.isNativeGlassEnabled() && homeGlassHelper.activityHelper.isSupported(activity)) {
                    try {
                        // The status bar tint comes first, so it is applied even when no content
                        // view is found.
                        StatusBarUtils.INSTANCE.applyStatusBarTint(activity);
                        View contentView = homeGlassHelper.activityHelper.getContentView(activity);
                        if (contentView != null) {
                            // Background, recycler view and header tints are applied in this
                            // order. An exception in one skips the rest and is absorbed by the
                            // catch below.
                            HomeNativeGlassHook.applyBackgroundTint(contentView);
                            HomeNativeGlassHook.applyRecyclerViewTint(contentView);
                            HomeNativeGlassHook.applyActivityHeaderTint(contentView);
                        }
                    } catch (Throwable th) {
                        // Only a failure that flips the flag from false to true is logged, and
                        // only in verbose mode. While the flag stays true, later failures are
                        // ignored.
                        if (HomeNativeGlassHook.decorationFailed.compareAndSet(false, true)) {
                            if (HookLogger.verbose.isEnabled()) {
                                CommonUtils.logInfo("[HomeNativeGlassHook] pb comment activity glass failed: ", th.getMessage());
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                View view = (View) obj;
                view.getClass();
                HomeNativeGlassHook homeGlassHelper = (HomeNativeGlassHook) this.receiver;
                homeGlassHelper.getClass();
                HomeNativeGlassHook.applyCardComponentGlass(view);
                return Unit.INSTANCE;
            }
            case 3: {
                View view = (View) obj;
                view.getClass();
                HomeNativeGlassHook homeGlassHelper = (HomeNativeGlassHook) this.receiver;
                homeGlassHelper.getClass();
                return HomeNativeGlassHook.isFeedCardView2(view);
            }
            case 4: {
                Method method = (Method) obj;
                method.getClass();
                ReflectUtil2 reflectUtil = (ReflectUtil2) this.target;
                reflectUtil.getClass();
                // The ReflectUtil2 target is used only for its null check before the static
                // predicate runs.
                return ReflectUtil2.isStringGetter(method);
            }
            case 5: {
                Method method = (Method) obj;
                method.getClass();
                ReflectUtil2 reflectUtil = (ReflectUtil2) this.target;
                reflectUtil.getClass();
                return ReflectUtil2.isWebViewGetter(method);
            }
            case 6: {
                Class<?> cls = (Class) obj;
                cls.getClass();
                HookSymbolResolver hookSymbolResolver = (HookSymbolResolver) this.target;
                hookSymbolResolver.getClass();
                // Predicate on a reflected Class; the HookSymbolResolver target again serves only
                // as a null check.
                return HookSymbolResolver.isIntType(cls);
            }
            case 7: {
                Class<?> cls = (Class) obj;
                cls.getClass();
                HookSymbolResolver hookSymbolResolver = (HookSymbolResolver) this.target;
                hookSymbolResolver.getClass();
                return HookSymbolResolver.isBooleanType(cls);
            }
            case 8: {
                Class<?> cls = (Class) obj;
                cls.getClass();
                HookSymbolResolver hookSymbolResolver = (HookSymbolResolver) this.target;
                hookSymbolResolver.getClass();
                return HookSymbolResolver.isIntType(cls);
            }
            case 9: {
                Method method = (Method) obj;
                method.getClass();
                ReflectUtil2 reflectUtil = (ReflectUtil2) this.target;
                reflectUtil.getClass();
                // Matches instance methods that return void and take exactly one String parameter.
                return !Modifier.isStatic(method.getModifiers()) && ObjectUtils.isEqual(method.getReturnType(), Void.TYPE) && method.getParameterTypes().length == 1 && ObjectUtils.isEqual(method.getParameterTypes()[0], String.class);
            }
            case 10: {
                Method method = (Method) obj;
                method.getClass();
                ReflectUtil2 reflectUtil = (ReflectUtil2) this.target;
                reflectUtil.getClass();
                return ReflectUtil2.isStringGetter(method);
            }
            case 11: {
                Method method = (Method) obj;
                method.getClass();
                ReflectUtil2 reflectUtil = (ReflectUtil2) this.target;
                reflectUtil.getClass();
                return ReflectUtil2.isWebViewGetter(method);
            }
            case 12: {
                Class<?> cls = (Class) obj;
                cls.getClass();
                HookSymbolResolver hookSymbolResolver = (HookSymbolResolver) this.target;
                hookSymbolResolver.getClass();
                return HookSymbolResolver.isBooleanType(cls);
            }
            case 13: {
                Class<?> cls = (Class) obj;
                cls.getClass();
                HookSymbolResolver hookSymbolResolver = (HookSymbolResolver) this.target;
                hookSymbolResolver.getClass();
                return HookSymbolResolver.isBooleanType(cls);
            }
            case 14: {
                Class<?> cls = (Class) obj;
                cls.getClass();
                HookSymbolResolver hookSymbolResolver = (HookSymbolResolver) this.target;
                hookSymbolResolver.getClass();
                return HookSymbolResolver.isIntType(cls);
            }
            case 15: {
                Class<?> cls = (Class) obj;
                cls.getClass();
                HookSymbolResolver hookSymbolResolver = (HookSymbolResolver) this.target;
                hookSymbolResolver.getClass();
                return HookSymbolResolver.isBooleanType(cls);
            }
            case 16: {
                Class<?> cls = (Class) obj;
                cls.getClass();
                HookSymbolResolver hookSymbolResolver = (HookSymbolResolver) this.target;
                hookSymbolResolver.getClass();
                return HookSymbolResolver.isBooleanType(cls);
            }
            case 17: {
                Class<?> cls = (Class) obj;
                cls.getClass();
                HookSymbolResolver hookSymbolResolver = (HookSymbolResolver) this.target;
                hookSymbolResolver.getClass();
                return HookSymbolResolver.isIntType(cls);
            }
            case 18: {
                Method method = (Method) obj;
                method.getClass();
                SkinMethodResolver skinMethodResolver = (SkinMethodResolver) this.target;
                skinMethodResolver.getClass();
                // Matches instance void methods named setData with one parameter of any type, or
                // named onChangeSkinType with no parameters. Every other method is rejected.
                if (Modifier.isStatic(method.getModifiers()) == false && ObjectUtils.isEqual(method.getReturnType(), Void.TYPE) == true) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    if (ObjectUtils.isEqual(method.getName(), "setData") && parameterTypes.length == 1) {
                        return true;
                    } else if (ObjectUtils.isEqual(method.getName(), "onChangeSkinType")) {
                        parameterTypes.getClass();
                        if (parameterTypes.length == 0) {
                            return true;
                        }
                    }
                }
                return false;
            }
            case 19: {
                Method method = (Method) obj;
                method.getClass();
                SkinMethodResolver skinMethodResolver = (SkinMethodResolver) this.target;
                skinMethodResolver.getClass();
                return SkinMethodResolver.isSkinMethod(method);
            }
            case 20: {
                Method method = (Method) obj;
                method.getClass();
                SkinMethodResolver skinMethodResolver = (SkinMethodResolver) this.target;
                skinMethodResolver.getClass();
                if (!Modifier.isStatic(method.getModifiers()) && ObjectUtils.isEqual(method.getReturnType(), Void.TYPE)) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    parameterTypes.getClass();
                    // Accepts instance void methods that take nothing or a single primitive int. A
                    // boxed Integer parameter does not match.
                    return parameterTypes.length == 0 || (parameterTypes.length == 1 && ObjectUtils.isEqual(parameterTypes[0], Integer.TYPE));
                }
                return false;
            }
            case 21: {
                Method method = (Method) obj;
                method.getClass();
                SkinMethodResolver skinMethodResolver = (SkinMethodResolver) this.target;
                skinMethodResolver.getClass();
                return SkinMethodResolver.isSkinMethod(method);
            }
            case 22: {
                Method method = (Method) obj;
                method.getClass();
                // Modes 22 to 24 cast the inherited receiver, not target.
                ProtoConfigMessage methodMatcher = (ProtoConfigMessage) this.receiver;
                methodMatcher.getClass();
                // Accepts void methods with no parameters. Static methods are not excluded here.
                if (ObjectUtils.isEqual(method.getReturnType(), Void.TYPE)) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    parameterTypes.getClass();
                    return parameterTypes.length == 0;
                }
                return false;
            }
            case 23: {
                Method method = (Method) obj;
                method.getClass();
                ProtoConfigMessage methodMatcher = (ProtoConfigMessage) this.receiver;
                methodMatcher.getClass();
                // isAssignableFrom lets a parameter of type Context or any subclass match, for
                // example an Activity parameter.
                return ObjectUtils.isEqual(method.getReturnType(), Void.TYPE) && method.getParameterTypes().length == 1 && Context.class.isAssignableFrom(method.getParameterTypes()[0]);
            }
            case 24: {
                Method method = (Method) obj;
                method.getClass();
                ProtoConfigMessage methodMatcher = (ProtoConfigMessage) this.receiver;
                methodMatcher.getClass();
                // Only the last two of the four parameter types are checked: primitive int, then
                // primitive boolean. The first two may be of any type.
                return ObjectUtils.isEqual(method.getReturnType(), Void.TYPE) && method.getParameterTypes().length == 4 && ObjectUtils.isEqual(method.getParameterTypes()[2], Integer.TYPE) && ObjectUtils.isEqual(method.getParameterTypes()[3], Boolean.TYPE);
            }
            case 25: {
                JSONObject json = (JSONObject) obj;
                JsonSymbolReader jsonSymbolReader = (JsonSymbolReader) this.target;
                jsonSymbolReader.getClass();
                // Each key is read with readString and passed in this order to the KeyValueSource
                // constructor. Reordering the keys changes which slot receives which value.
                return new KeyValueSource(JsonSymbolReader.readString(json, "sendMethodSpec"), JsonSymbolReader.readString(json, "writeModelField"), JsonSymbolReader.readString(json, "writeDataField"), JsonSymbolReader.readString(json, "uploadMethod"), JsonSymbolReader.readString(json, "callbackMethodSpec"), JsonSymbolReader.readString(json, "transientMethod"), JsonSymbolReader.readString(json, "transientParamsClass"));
            }
            case 26: {
                Object value = obj;
                BlurFactory symbolCache = (BlurFactory) this.receiver;
                symbolCache.getClass();
                // Returns true only when the Number's int value equals this constant. A non-Number
                // argument throws ClassCastException.
                return ((Number) value).intValue() == 2001332;
            }
            case 27: {
                Object value = obj;
                value.getClass();
                BlurFactory symbolCache = (BlurFactory) this.receiver;
                symbolCache.getClass();
                Class<?> valueClass = value.getClass();
                ConcurrentHashMap symbolsByClass = BlurFactory.cache;
                // Symbols are cached per concrete runtime class, so later values of the same class
                // skip the field scan.
                PlainUrlMessageDataSymbols cachedSymbols = (PlainUrlMessageDataSymbols) symbolsByClass.get(valueClass);
                if (cachedSymbols != null) {
                    return cachedSymbols;
                } else {
                    // The returned Iterable is walked twice, once per filter, so it must support
                    // repeated iteration.
                    Iterable instanceFields = HookSymbolResolver.getInstanceFields(valueClass);
                    ArrayList intFields = new ArrayList();
                    Iterator<Object> intIterator = instanceFields.iterator();
                    while (intIterator.hasNext()) {
                        Object next = intIterator.next();
                        Field field = (Field) next;
                        if (!Modifier.isStatic(field.getModifiers())) {
                            Class<?> type = field.getType();
                            type.getClass();
                            // Both primitive int and boxed Integer fields qualify. firstOrNull
                            // later picks the first one in iteration order.
                            if (type.equals(Integer.TYPE) || type.equals(Integer.class)) {
                                intFields.add(next);
                            }
                        }
                    }
                    ArrayList<Object> stringFields = new ArrayList();
                    Iterator<Object> stringIterator = instanceFields.iterator();
                    while (stringIterator.hasNext()) {
                        Object next = stringIterator.next();
                        Field field = (Field) next;
                        if (!Modifier.isStatic(field.getModifiers()) && ObjectUtils.isEqual(field.getType(), String.class)) {
                            stringFields.add(next);
                        }
                    }
                    // Example: a class with fields int id, String a and String b gives (id, a, b).
                    // With only int id and String a, it gives (id, a, a).
                    Field intField = (Field) CollectionUtils.firstOrNull(intFields);
                    if (intField != null) {
                        Field firstStringField = (Field) CollectionUtils.firstOrNull(stringFields);
                        if (firstStringField != null) {
                            Field secondStringField = (Field) CollectionUtils.getOrNull(stringFields, 1);
                            if (secondStringField == null) {
                                secondStringField = firstStringField;
                            }
                            Field[] fieldArr = {intField, firstStringField, secondStringField};
                            Iterator fieldIterator = CollectionUtils.listOf(fieldArr).iterator();
                            // Accessibility is set before the entry is cached, so callers can read
                            // the cached fields directly.
                            while (fieldIterator.hasNext()) {
                                Object next = fieldIterator.next();
                                Object accessibleField = next;
                                ((Field) accessibleField).setAccessible(true);
                            }
                            PlainUrlMessageDataSymbols symbols = new PlainUrlMessageDataSymbols(intField, firstStringField, secondStringField);
                            // Two callers racing on a new class may both scan; the later put
                            // replaces the earlier entry.
                            symbolsByClass.put(valueClass, symbols);
                            return symbols;
                        }
                    }
                    // A class with no int field or no String field yields null and is not cached,
                    // so the scan repeats on every call for that class.
                    return null;
                }
            }
            case 28: {
                Type type = (Type) obj;
                TypeArgumentResolver typeArgumentResolver = (TypeArgumentResolver) this.target;
                typeArgumentResolver.getClass();
                ParameterizedType parameterizedType = null;
                if (type instanceof ParameterizedType) {
                    parameterizedType = (ParameterizedType) type;
                }
                // Only a ParameterizedType with exactly one type argument is resolved; for
                // example, List<Foo> resolves Foo. Map<K, V>, raw classes and other Type kinds
                // return null.
                if (parameterizedType != null) {
                    Type actualTypeArguments[] = parameterizedType.getActualTypeArguments();
                    if (actualTypeArguments.length == 1) {
                        Type argumentType = actualTypeArguments[0];
                        return TypeArgumentResolver.resolveTypeArgument(argumentType);
                    }
                    return null;
                }
                return null;
            }

            default: {
                // Unboxing a null argument throws NullPointerException before the detached check
                // is reached.
                boolean pending = (Boolean) obj;
                PostReplyLiquidGlassAttacher postReplyLiquidGlassAttacher = (PostReplyLiquidGlassAttacher) this.target;
                // A detached attacher ignores the call. Otherwise the pending flag is stored and
                // replyBar is cleared, so attachReplyBar starts with replyBar null.
                if (!postReplyLiquidGlassAttacher.detached) {
                    postReplyLiquidGlassAttacher.reattachPending = pending;
                    postReplyLiquidGlassAttacher.replyBar = null;
                    postReplyLiquidGlassAttacher.attachReplyBar();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
