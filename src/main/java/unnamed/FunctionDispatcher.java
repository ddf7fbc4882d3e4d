/*
 * Acts as one function object that picks, by its integer mode, among many small conversions. Most
 * branches cast the argument and call a static helper on the receiver's class, the receiver coming
 * from ReflectiveFunction. The branches cover logging, sign-in steps, an interruptible sleep,
 * reflective checks and descriptions of methods and constructors, number formatting, ReentryFlags
 * enter and exit, a cached lowercase search key per object, reading a positive id through a
 * HookTarget, parsing sign-in symbol names from JSON, and comparing a background request with the
 * current glass style. dispatch simply forwards to convert.
 */
package unnamed;

import android.webkit.WebView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class FunctionDispatcher extends ReflectiveFunction implements Converter {
    /**
     * Picks the branch in convert; any value not in 0..28 falls to the default branch, the home
     * glass comparison.
     */
    public final int mode;

    public FunctionDispatcher() {
        // Fixes mode 24, so this instance routes to FreeCopyDexFinder.methodSignature with
        // FreeCopyDexFinder.INSTANCE as receiver.
        super(1, FreeCopyDexFinder.INSTANCE, FreeCopyDexFinder.class, "encodeDexMethodSpec",
                "encodeDexMethodSpec(Lorg/luckypray/dexkit/result/MethodData;)Ljava/lang/String;", 0, 0);
        this.mode = 24;
    }

    /**
     * The last int picks the convert branch; the rest are passed to ReflectiveFunction unchanged.
     */
    public FunctionDispatcher(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.mode = i4;
    }

    @Override // unnamed.Callback
    public final Object convert(Object obj) {
        int i = this.mode;
        // z is the result for modes 2 and 3, which break out of the switch instead of returning;
        // it is boxed to a Boolean at the end.
        boolean z = false;
        switch (i) {
            case 0:
                String str = (String) obj;
                str.getClass();
                ((HookLogger) this.receiver).getClass();
                HookLogger.log(str);
                return Unit.INSTANCE;
            case 1:
                SignInDayState signInProgress = (SignInDayState) obj;
                signInProgress.getClass();
                return ((SignInRunner) this.receiver).run(signInProgress);
            case 2:
                // Mode 2 sleeps for the given number of milliseconds and yields true only if the
                // sleep was not interrupted.
                long longValue = ((Number) obj).longValue();
                ((SignInNotifier) this.receiver).getClass();
                try {
                    Thread.sleep(longValue);
                    z = true;
                    break;
                } catch (InterruptedException unused) {
                    // Thread.sleep clears the interrupt flag when it throws, so it is set again
                    // for callers further up; the result stays false.
                    Thread.currentThread().interrupt();
                    break;
                }
            case 3:
                Method method = (Method) obj;
                method.getClass();
                ((BridgeMethodMatcher) this.receiver).getClass();
                // Mode 3 accepts only an instance method with exactly seven parameters: a WebView,
                // three Strings, a JSONObject, then two types that pass
                // BridgeMethodMatcher.isValidType, and a non-void return type. Any mismatch leaves
                // z false.
                if (!Modifier.isStatic(method.getModifiers())) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    parameterTypes.getClass();
                    if (7 == parameterTypes.length && ObjectUtils.areEqual(method.getParameterTypes()[0], WebView.class) && ObjectUtils.areEqual(method.getParameterTypes()[1], String.class) && ObjectUtils.areEqual(method.getParameterTypes()[2], String.class) && ObjectUtils.areEqual(method.getParameterTypes()[3], String.class) && ObjectUtils.areEqual(method.getParameterTypes()[4], JSONObject.class)) {
                        Class<?> cls = method.getParameterTypes()[5];
                        cls.getClass();
                        if (BridgeMethodMatcher.isValidType(cls)) {
                            Class<?> cls2 = method.getParameterTypes()[6];
                            cls2.getClass();
                            if (BridgeMethodMatcher.isValidType(cls2)) {
                                Class<?> returnType = method.getReturnType();
                                returnType.getClass();
                                if (!ObjectUtils.areEqual(returnType, Void.TYPE)) {
                                    z = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                break;
            case 4:
                Constructor constructor = (Constructor) obj;
                constructor.getClass();
                // Modes 4 and 6 are identical constructor descriptions, and modes 5 and 7 are
                // identical method-info conversions.
                return BridgeMethodMatcher.describeConstructor((BridgeMethodMatcher) this.receiver, constructor);
            case 5:
                Method method2 = (Method) obj;
                method2.getClass();
                ((BridgeMethodMatcher) this.receiver).getClass();
                return BridgeMethodMatcher.toMethodInfo(method2);
            case 6:
                Constructor constructor2 = (Constructor) obj;
                constructor2.getClass();
                return BridgeMethodMatcher.describeConstructor((BridgeMethodMatcher) this.receiver, constructor2);
            case 7:
                Method method3 = (Method) obj;
                method3.getClass();
                ((BridgeMethodMatcher) this.receiver).getClass();
                return BridgeMethodMatcher.toMethodInfo(method3);
            case 8:
                int intValue = ((Number) obj).intValue();
                ((PrivacySettingTexts) this.receiver).getClass();
                // Mode 8 appends a percent sign, e.g. 40 gives "40%".
                return intValue + "%";
            case 9:
                int intValue2 = ((Number) obj).intValue();
                ((PrivacySettingTexts) this.receiver).getClass();
                // Modes 9 to 12 all use formatOffset on the int value.
                return PrivacySettingTexts.formatOffset(intValue2);
            case 10:
                int intValue3 = ((Number) obj).intValue();
                ((PrivacySettingTexts) this.receiver).getClass();
                return PrivacySettingTexts.formatOffset(intValue3);
            case 11:
                int intValue4 = ((Number) obj).intValue();
                ((PrivacySettingTexts) this.receiver).getClass();
                return PrivacySettingTexts.formatOffset(intValue4);
            case 12:
                int intValue5 = ((Number) obj).intValue();
                ((PrivacySettingTexts) this.receiver).getClass();
                return PrivacySettingTexts.formatOffset(intValue5);
            case 13:
                // Modes 13 and 15 to 18 call enter; modes 14, 19 and 20 call exit. All of them
                // return Unit.
                ReentryFlags.enter((ReentryFlags) this.receiver, obj);
                return Unit.INSTANCE;
            case 14:
                ReentryFlags.exit((ReentryFlags) this.receiver, obj);
                return Unit.INSTANCE;
            case 15:
                ReentryFlags.enter((ReentryFlags) this.receiver, obj);
                return Unit.INSTANCE;
            case 16:
                ReentryFlags.enter((ReentryFlags) this.receiver, obj);
                return Unit.INSTANCE;
            case 17:
                ReentryFlags.enter((ReentryFlags) this.receiver, obj);
                return Unit.INSTANCE;
            case 18:
                ReentryFlags.enter((ReentryFlags) this.receiver, obj);
                return Unit.INSTANCE;
            case 19:
                ReentryFlags.exit((ReentryFlags) this.receiver, obj);
                return Unit.INSTANCE;
            case 20:
                ReentryFlags.exit((ReentryFlags) this.receiver, obj);
                return Unit.INSTANCE;
            case 21:
                Object obj2 = obj;
                obj2.getClass();
                ((CollectionCache) this.receiver).getClass();
                // Mode 21 builds a search key for the object and stores it in
                // CollectionCache.cache, so each object's key is computed only once.
                Map map = CollectionCache.cache;
                String str2 = (String) map.get(obj2);
                if (str2 == null) {
                    CollectionSearchSymbols collectionSearchSymbols = CollectionCache.symbols;
                    // Without loaded symbols the key is empty and is not cached, so a later call,
                    // made once the symbols are set, can still compute the real key.
                    if (collectionSearchSymbols != null) {
                        CollectionMarkTargets collectionMarkTargets = collectionSearchSymbols.mark;
                        // Collects up to five parts in a fixed order: title, author, forum, thread
                        // id, id. Parts for which findText returns null are skipped.
                        ArrayList arrayList = new ArrayList(5);
                        String findText = CollectionCache.findText(obj2, collectionMarkTargets.titleMethod);
                        if (findText != null) {
                            arrayList.add(findText);
                        }
                        String findText2 = CollectionCache.findText(obj2, collectionMarkTargets.authorMethod);
                        if (findText2 != null) {
                            arrayList.add(findText2);
                        }
                        String findText3 = CollectionCache.findText(obj2, collectionMarkTargets.forumMethod);
                        if (findText3 != null) {
                            arrayList.add(findText3);
                        }
                        String findText4 = CollectionCache.findText(obj2, collectionMarkTargets.threadIdMethod);
                        if (findText4 != null) {
                            arrayList.add(findText4);
                        }
                        String findText5 = CollectionCache.findText(obj2, collectionMarkTargets.idMethod);
                        if (findText5 != null) {
                            arrayList.add(findText5);
                        }
                        String join = CollectionUtils.joinToString(arrayList, " ", null, null, 62);
                        Locale locale = Locale.ROOT;
                        // Locale.ROOT keeps the lowercasing the same whatever the device language.
                        // Each match of spacePattern becomes one space, and trimming removes space
                        // at the ends.
                        String replaceAll = CollectionCache.spacePattern.matcher(join.toLowerCase(locale)).replaceAll(" ");
                        replaceAll.getClass();
                        str2 = StringUtils.trim(replaceAll).toString();
                        map.put(obj2, str2);
                    } else {
                        str2 = "";
                    }
                }
                return str2;
            case 22:
                // Mode 22 finds the one candidate whose class accepts the object, reads its field,
                // converts the value with valueReader, and returns it as a decimal string only
                // when it is positive.
                obj.getClass();
                HookTarget hookTarget = (HookTarget) this.receiver;
                hookTarget.getClass();
                // Only a single matching candidate is accepted; none or several yield null.
                Object obj3 = null;
                boolean z2 = false;
                for (Object obj4 : hookTarget.candidates) {
                    if (((Class) ((Pair) obj4).first).isInstance(obj)) {
                        if (z2) {
                            obj3 = null;
                            break;
                        }
                        z2 = true;
                        obj3 = obj4;
                    }
                }
                Pair fieldValue = (Pair) obj3;
                if (fieldValue != null) {
                    Field field = (Field) fieldValue.second;
                    if (field != null) {
                        Object obj5;
                        try {
                            obj5 = field.get(obj);
                        } catch (IllegalAccessException e) {
                            // The IllegalAccessException is rethrown as is, unchecked, instead of
                            // being wrapped.
                            throw sneakyThrow(e);
                        }
                        if (obj5 != null) {
                            Long read = (Long) hookTarget.valueReader.convert(obj5);
                            if (read != null) {
                                long longValue2 = read.longValue();
                                // Zero and negative values count as absent, e.g. 0 gives null
                                // while 42 gives "42".
                                if (!(longValue2 > 0)) {
                                    read = null;
                                }
                                if (read != null) {
                                    return read.toString();
                                }
                                return null;
                            }
                            return null;
                        }
                        return null;
                    }
                    return null;
                }
                return null;
            case 23:
                JSONObject jSONObject = (JSONObject) obj;
                ((JsonUtils) this.receiver).getClass();
                // Mode 23 reads four names with optNonBlankString and passes them to SignInSymbols
                // in the order first-like response class, first-like toast method, notification
                // guide class, notification guide method.
                String optNonBlankString = JsonUtils.optNonBlankString(jSONObject, "firstLikeResponseClass");
                String optNonBlankString2 = JsonUtils.optNonBlankString(jSONObject, "firstLikeToastMethod");
                String optNonBlankString3 = JsonUtils.optNonBlankString(jSONObject, "notificationGuideClass");
                return new SignInSymbols(optNonBlankString, optNonBlankString2, optNonBlankString3, JsonUtils.optNonBlankString(jSONObject, "notificationGuideMethod"));
            case 24:
                ResolvedMethod methodData = (ResolvedMethod) obj;
                methodData.getClass();
                ((FreeCopyDexFinder) this.receiver).getClass();
                return FreeCopyDexFinder.methodSignature(methodData);
            case 25:
                Method method4 = (Method) obj;
                method4.getClass();
                ((MethodFormatter) this.receiver).getClass();
                Class<?>[] parameterTypes2 = method4.getParameterTypes();
                parameterTypes2.getClass();
                // Mode 25 formats a method as name(types):Return. The parameter types are mapped
                // by PostMapCache(26) and joined with commas, and the return type name is
                // shortened by StringUtils.simpleName.
                String joinTypes = ArrayUtils.joinToString(parameterTypes2, ",", new PostMapCache(26), 30);
                Class<?> returnType2 = method4.getReturnType();
                returnType2.getClass();
                return CommonUtils.concat5(method4.getName(), "(", joinTypes, "):", StringUtils.simpleName(returnType2.getName()));
            case 26:
                Method method5 = (Method) obj;
                method5.getClass();
                ((MethodDescriber) this.receiver).getClass();
                // Modes 26 to 28 all call MethodDescriber.describe.
                return MethodDescriber.describe(method5);
            case 27:
                Method method6 = (Method) obj;
                method6.getClass();
                ((MethodDescriber) this.receiver).getClass();
                return MethodDescriber.describe(method6);
            case 28:
                Method method7 = (Method) obj;
                method7.getClass();
                ((MethodDescriber) this.receiver).getClass();
                return MethodDescriber.describe(method7);
            default:
                BackgroundRequest viewSnapshot = (BackgroundRequest) obj;
                viewSnapshot.getClass();
                ((HomeNativeGlassHook) this.receiver).getClass();
                // The default branch yields true only when home native glass is enabled and the
                // request's path, blur cache path and blur percent all equal the current style's
                // name, blur cache image path and card blur percent.
                NativeGlassStyle viewState = HomeNativeGlassHook.glassConfig.current();
                SettingsSnapshot moduleSettings = HookConfig.settings;
                if (moduleSettings.isHomeNativeGlassEnabled && ObjectUtils.areEqual(viewState.name, viewSnapshot.path) && ObjectUtils.areEqual(viewState.blurCacheImagePath, viewSnapshot.blurCachePath) && viewState.cardBlurPercent == viewSnapshot.blurPercent) {
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
        }
        return z;
    }

    public final Object dispatch(Object obj) {
        return convert(obj);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
