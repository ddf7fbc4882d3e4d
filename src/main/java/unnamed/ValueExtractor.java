/*
 * Maps one input to one output using a kind code fixed at construction, gathering many unrelated
 * converters in one class. The kinds read member descriptors and class names, clean up or test
 * strings, and check method shapes. Others test whether a field's type is a Fragment, format and
 * filter thresholds and entries, or remove an Xposed hook. Any unlisted kind, including negatives
 * and values above 28, reads a FieldLocator's descriptor. Inputs are cast without checks, so a
 * kind paired with the wrong argument type throws ClassCastException.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Map;

public final class ValueExtractor implements Converter {
    public final int kind;

    public ValueExtractor(int i) {
        this.kind = i;
    }

    @Override
    public final Object convert(Object obj) {
        Class<Void> voidType = void.class;
        // Starts true, and each predicate kind clears it when one of its conditions fails.
        boolean z = true;
        switch (this.kind) {
            // Kinds 0 to 3, 5, 18 and 27 return a ResolvedMethod's descriptor; kinds 4, 6 and the
            // default return a FieldLocator's.
            case 0:
                ResolvedMethod memberInfo = (ResolvedMethod) obj;
                // getClass serves only to throw NullPointerException on null input; the same
                // pattern recurs in the cases below.
                memberInfo.getClass();
                return memberInfo.descriptor;
            case 1:
                ResolvedMethod memberInfo2 = (ResolvedMethod) obj;
                memberInfo2.getClass();
                return memberInfo2.descriptor;
            case 2:
                ResolvedMethod memberInfo3 = (ResolvedMethod) obj;
                memberInfo3.getClass();
                return memberInfo3.descriptor;
            case 3:
                ResolvedMethod memberInfo4 = (ResolvedMethod) obj;
                memberInfo4.getClass();
                return memberInfo4.descriptor;
            case 4:
                FieldLocator fieldLocator = (FieldLocator) obj;
                fieldLocator.getClass();
                return fieldLocator.descriptor;
            case 5:
                ResolvedMethod memberInfo5 = (ResolvedMethod) obj;
                memberInfo5.getClass();
                return memberInfo5.descriptor;
            case 6:
                FieldLocator fieldLocator2 = (FieldLocator) obj;
                fieldLocator2.getClass();
                return fieldLocator2.descriptor;
            // Kinds 7 and 8 return Class.getName, which for arrays is the JVM form such as "[I"
            // for int[].
            case 7:
                return ((Class) obj).getName();
            case 8:
                return ((Class) obj).getName();
            case 9:
                String str = (String) obj;
                // Kind 9 maps null to an empty string and passes other strings through.
                return str == null ? "" : str;
            case 10:
                Method method = (Method) obj;
                method.getClass();
                Class<?>[] parameterTypes = method.getParameterTypes();
                parameterTypes.getClass();
                // Kind 10 renders a method as its name, its parameters in parentheses joined by
                // commas with each passed through a new kind-11 extractor, then a colon and the
                // simplified return type name.
                return CommonUtils.concat5(method.getName(), "(", ArrayUtils.joinToString(parameterTypes, ",", new ValueExtractor(11), 30), "):", StringUtils.simpleName(method.getReturnType().getName()));
            case 11:
                return StringUtils.simpleName(((Class) obj).getName());
            case 12:
                String str2 = (String) obj;
                str2.getClass();
                // Kind 12 trims, then lowercases with Locale.ROOT so the result does not depend on
                // the device locale, for instance a Turkish dotless i.
                String lowerCase = StringUtils.trim(str2).toString().toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                return lowerCase;
            case 13:
                String str3 = (String) obj;
                str3.getClass();
                // Kind 13 is true for any non-empty string, including one made only of whitespace.
                if (str3.length() <= 0) {
                    return false;
                }
                return true;
            case 14:
                Field field = (Field) obj;
                field.getClass();
                // Kind 14 compares type names rather than Class objects, so the match holds
                // whichever class loader defined Fragment; an interface type ends the walk with
                // false because its superclass is null.
                Class<?> type = field.getType();
                type.getClass();
                // Walks the superclass chain looking for androidx Fragment.
                do {
                    if (type == null || type.equals(Object.class)) {
                        return false;
                    }
                    if (type.getName().equals("androidx.fragment.app.Fragment")) {
                        return true;
                    }
                    type = type.getSuperclass();
                } while (type != null);
                return false;
            case 15:
                ScoreThreshold scoreThreshold = (ScoreThreshold) obj;
                scoreThreshold.getClass();
                String str4 = scoreThreshold.key;
                // Kind 15 prints key=value with the value rounded half-up to six decimals and
                // trailing zeros stripped; for example 0.1234567 gives "0.123457" and 2.5 gives
                // "2.5".
                BigDecimal scale = BigDecimal.valueOf(scoreThreshold.value).setScale(6, RoundingMode.HALF_UP);
                BigDecimal stripTrailingZeros = scale.stripTrailingZeros();
                // Zero is rebuilt with scale 0 because stripTrailingZeros can leave a zero at
                // scale 6 on some runtimes, which toPlainString would print as "0.000000"; for
                // example -0.0000001 rounds to zero and prints "0".
                if (scale.signum() == 0) {
                    stripTrailingZeros = new BigDecimal(BigInteger.ZERO, 0);
                }
                String plainString = stripTrailingZeros.toPlainString();
                return CommonUtils.concat3(str4, "=", plainString.length() != 0 ? plainString : "0");
            case 16:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String str5 = (String) entry.getKey();
                int intValue = ((Number) entry.getValue()).intValue();
                // Keeps an entry only if its key is non-blank and its value, truncated to int, is
                // in Percentiles.supportedLevels.
                if (StringUtils.isBlank(str5) || !ArrayUtils.contains(Percentiles.supportedLevels, intValue)) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 17:
                Map.Entry entry2 = (Map.Entry) obj;
                entry2.getClass();
                String str6 = (String) entry2.getKey();
                int intValue2 = ((Number) entry2.getValue()).intValue();
                // Kind 17 renders an entry as the trimmed key, "=" and the truncated int value;
                // for example (" p90 ", 90.7) gives "p90=90".
                return StringUtils.trim(str6).toString() + "=" + intValue2;
            case 18:
                ResolvedMethod memberInfo6 = (ResolvedMethod) obj;
                memberInfo6.getClass();
                return memberInfo6.descriptor;
            case 19:
                ResolvedMethod memberInfo7 = (ResolvedMethod) obj;
                memberInfo7.getClass();
                // Kinds 19 and 26 test whether getMethodData().className equals exactly the
                // Interceptable class name in the string.
                return Boolean.valueOf(ObjectUtils.areEqual(memberInfo7.getMethodData().className, "com.baidu.titan.sdk.runtime.Interceptable"));
            case 20:
                Method method2 = (Method) obj;
                method2.getClass();
                // Kinds 20 and 21 accept only methods that take no arguments and return void.
                if (!ObjectUtils.areEqual(method2.getReturnType(), voidType) || method2.getParameterTypes().length != 0) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 21:
                Method method3 = (Method) obj;
                method3.getClass();
                if (!ObjectUtils.areEqual(method3.getReturnType(), voidType) || method3.getParameterTypes().length != 0) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 22:
                Method method4 = (Method) obj;
                method4.getClass();
                // Kind 22 accepts only void methods with exactly one String parameter; the length
                // check runs first, so index 0 is never read on an empty parameter list.
                if (!ObjectUtils.areEqual(method4.getReturnType(), voidType) || method4.getParameterTypes().length != 1 || !ObjectUtils.areEqual(method4.getParameterTypes()[0], String.class)) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 23:
                Method method5 = (Method) obj;
                method5.getClass();
                // Kind 23 accepts only methods that take no arguments and return String.
                if (method5.getParameterTypes().length != 0 || !ObjectUtils.areEqual(method5.getReturnType(), String.class)) {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 24:
                Class cls = (Class) obj;
                cls.getClass();
                // Kinds 24 and 25 match String exactly; CharSequence and other types give false.
                return Boolean.valueOf(cls.equals(String.class));
            case 25:
                Class cls2 = (Class) obj;
                cls2.getClass();
                return Boolean.valueOf(cls2.equals(String.class));
            case 26:
                ResolvedMethod memberInfo8 = (ResolvedMethod) obj;
                memberInfo8.getClass();
                return Boolean.valueOf(ObjectUtils.areEqual(memberInfo8.getMethodData().className, "com.baidu.titan.sdk.runtime.Interceptable"));
            case 27:
                ResolvedMethod memberInfo9 = (ResolvedMethod) obj;
                memberInfo9.getClass();
                return memberInfo9.descriptor;
            case 28:
                XposedInterface.HookHandle hook = (XposedInterface.HookHandle) obj;
                ((Object) hook).getClass();
                // Kind 28 removes the hook and returns Unit.INSTANCE, since only the side effect
                // matters.
                hook.unhook();
                return Unit.INSTANCE;
            default:
                FieldLocator fieldLocator3 = (FieldLocator) obj;
                fieldLocator3.getClass();
                return fieldLocator3.descriptor;
        }
    }
}
