/*
 * A single Converter whose behaviour is chosen by an integer kind fixed at construction. Each kind
 * is a small function: it records model scores, formats records, points and map entries as text,
 * runs predicates and name extractors over resolved methods, unhooks handles, or reads class
 * metadata. Most branches first call getClass on the input, which throws NullPointerException for
 * a null argument before any work is done.
 */
package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * The callers choose the branch by the kind they pass; any kind above 28 falls through to the
 * default method predicate.
 */
public final class PostMapCache implements Converter {
    /**
     * Selects the switch branch in convert and never changes after construction.
     */
    public final int kind;

    public PostMapCache(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object convert(Object input) {
        switch(this.kind) {
            case 0: {
                Map map = (Map)input;
                map.getClass();
                // An empty map, or a map passed while persistence is disabled, is skipped and
                // still returns Unit.
                if(!map.isEmpty() && !PostModelScoreStats.failures.persistenceDisabled) {
                    // The batch id is taken before the lock and is consumed even if no entry in
                    // the map turns out to be valid.
                    long batchId = PostModelScoreStats.lastFlushTime.incrementAndGet();
                    boolean added;
                    // Reading the epoch and appending to pending happen together under the shared
                    // lock, so every record added in one call carries the same epoch and batch id.
                    synchronized(PostModelScoreStats.lock) {
                        long epoch = PostModelScoreStats.currentEpoch;
                        Iterator iterator = map.entrySet().iterator();
                        boolean anyAdded = false;
                        while(iterator.hasNext()) {
                            Object next = iterator.next();
                            String key = (String)((Map.Entry)next).getKey();
                            double value = ((Number)((Map.Entry)next).getValue()).doubleValue();
                            // Blank keys and NaN or infinite values are dropped one at a time. For
                            // example, {"a":1.0,"":2.0,"b":NaN} stores only the record for "a".
                            if(!StringUtils.isBlank(key) && !Double.isNaN(value) && !Double.isInfinite(value)) {
                                PostModelScoreStats.pending.add(new StoredRecord(epoch, batchId, key, value));
                                anyAdded = true;
                            }
                        }
                        added = anyAdded;
                    }
                    // A flush is scheduled outside the lock, and only when at least one record was
                    // stored.
                    if(added) {
                        PostModelScoreStats.scheduleFlush();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                StoredRecord sample = (StoredRecord)input;
                sample.getClass();
                // Kinds 1 and 2 behave the same way: each turns a stored record into a line
                // through PostModelScoreStats.toLine.
                return PostModelScoreStats.toLine(sample);
            }
            case 2: {
                StoredRecord sample = (StoredRecord)input;
                sample.getClass();
                return PostModelScoreStats.toLine(sample);
            }
            case 3: {
                PointValue point = (PointValue)input;
                point.getClass();
                String key = point.key;
                int percentile = point.percentile;
                // The value is rounded half-up to six decimals. For example, 100 becomes
                // 100.000000, stripping gives 1E+2, and toPlainString prints "100"; a value of
                // 0.0000004 rounds to zero and is printed as "0".
                BigDecimal scaled = BigDecimal.valueOf(point.value).setScale(6, RoundingMode.HALF_UP);
                String text = (scaled.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : scaled.stripTrailingZeros()).toPlainString();
                if(text.length() == 0) {
                    text = "0";
                }
                // For example, key "lat", percentile 95 and value 1.25 give "lat=P95:1.25".
                String result = key + "=P" + percentile + ":" + text;
                return result;
            }
            case 4: {
                Map.Entry entry = (Map.Entry)input;
                entry.getClass();
                // For example, the entry a→5 gives "a=5<=1000".
                return entry.getKey() + "=" + entry.getValue() + "<=1000";
            }
            case 5: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                return memberInfo.descriptor;
            }
            case 6: {
                FieldLocator fieldLocator = (FieldLocator)input;
                fieldLocator.getClass();
                return fieldLocator.descriptor;
            }
            case 7: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                // True only for instance methods declared on PostData that return int and have an
                // empty extraData list; kind 19 applies the same test.
                return ObjectUtils.areEqual(memberInfo.getMethodData().className, "com.baidu.tieba.tbadkcore.data.PostData") && !Modifier.isStatic(memberInfo.modifiers) && ObjectUtils.areEqual(memberInfo.getMethodData().returnType, "int") && memberInfo.extraData.size() == 0 ? true : false;
            }
            case 8: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                return memberInfo.getMethodData().methodName;
            }
            case 9: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                return memberInfo.getMethodData().toDescriptor();
            }
            case 10: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                return memberInfo.getMethodData().methodName;
            }
            case 11: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                return memberInfo.getMethodData().methodName;
            }
            case 12: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                return memberInfo.getMethodData().methodName;
            }
            case 13: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                // Delegates to FreeCopyDexFinder.containsString with the marker "easter_egg".
                return FreeCopyDexFinder.containsString(memberInfo, "easter_egg");
            }
            case 14: {
                DexGameFloatingBarMatch barMatch = (DexGameFloatingBarMatch)input;
                barMatch.getClass();
                // Returns the constant 300 for any non-null match; the match's fields are not
                // read.
                return 300;
            }
            case 15: {
                DexGameFloatingBarMatch barMatch = (DexGameFloatingBarMatch)input;
                barMatch.getClass();
                // For example, controller "a.B" and method "show" give "a.B#show".
                return barMatch.controllerClassName + "#" + barMatch.showMethodName;
            }
            case 16: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                // True only for non-static void methods whose parameter types equal
                // CollectionUtils.listOf("org.json.JSONObject").
                return !Modifier.isStatic(memberInfo.modifiers) && ObjectUtils.areEqual(memberInfo.getMethodData().returnType, "void") && ObjectUtils.areEqual(memberInfo.getMethodData().parameterTypes, CollectionUtils.listOf("org.json.JSONObject")) ? true : false;
            }
            case 17: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                // For example, a method m of a.B taking int and String gives
                // "a.B#m(int,java.lang.String)".
                return memberInfo.getMethodData().className + "#" + memberInfo.getMethodData().methodName + "(" + CollectionUtils.joinToString(memberInfo.getMethodData().parameterTypes, ",", null, null, 62) + ")";
            }
            case 18: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                return memberInfo.getMethodData().className + "#" + memberInfo.getMethodData().methodName;
            }
            case 19: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                if(ObjectUtils.areEqual(memberInfo.getMethodData().className, "com.baidu.tieba.tbadkcore.data.PostData") && !Modifier.isStatic(memberInfo.modifiers) && ObjectUtils.areEqual(memberInfo.getMethodData().returnType, "int") && memberInfo.extraData.size() == 0) {
                    return true;
                }
                return false;
            }
            case 20: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                // For example, "m|void|int,java.lang.String"; a method with no parameters gives an
                // empty third part.
                return memberInfo.getMethodData().methodName + "|" + memberInfo.getMethodData().returnType + "|" + CollectionUtils.joinToString(memberInfo.getMethodData().parameterTypes, ",", null, null, 62);
            }
            case 21: {
                UsingFieldData usage = (UsingFieldData)input;
                usage.getClass();
                return usage.field;
            }
            case 22: {
                XposedInterface.HookHandle hookHandle = (XposedInterface.HookHandle)input;
                hookHandle.getClass();
                // Cases 22 and 24 unhook the handle and return Unit.INSTANCE.
                hookHandle.unhook();
                // Returns Unit so that the branch can be used as a side-effecting converter over a
                // collection of handles.
                return Unit.INSTANCE;
            }
            case 23: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                return memberInfo.descriptor;
            }
            case 24: {
                XposedInterface.HookHandle hookHandle = (XposedInterface.HookHandle)input;
                hookHandle.getClass();
                hookHandle.unhook();
                return Unit.INSTANCE;
            }
            case 25: {
                ResolvedMethod memberInfo = (ResolvedMethod)input;
                memberInfo.getClass();
                return memberInfo.descriptor;
            }
            case 26: {
                // No null check is made here, but getName on a null input still throws
                // NullPointerException.
                return StringUtils.simpleName(((Class)input).getName());
            }
            case 27: {
                return ((Class)input).getName();
            }
            case 28: {
                Class type = (Class)input;
                type.getClass();
                // Returns only the instance fields declared directly on the class; inherited
                // fields are not included.
                Field[] declaredFields = type.getDeclaredFields();
                declaredFields.getClass();
                ArrayList instanceFields = new ArrayList();
                for(int index = 0; index < declaredFields.length; ++index) {
                    Field field = declaredFields[index];
                    if(!Modifier.isStatic(field.getModifiers())) {
                        String name = field.getName();
                        name.getClass();
                        // Skip compiler-generated fields such as this$0
                        if(!StringUtils.startsWithCase(name, "$", false)) {
                            instanceFields.add(field);
                        }
                    }
                }
                // Access is opened only after filtering, so static and "$"-prefixed fields are
                // left untouched.
                for(Object field: instanceFields) {
                    ((Field)field).setAccessible(true);
                }
                return (Field[])instanceFields.toArray(new Field[0]);
            }
            // True only for instance methods that return void and are neither synthetic nor bridge
            // methods; no other attribute of the method is checked.
            default: {
                Method method = (Method)input;
                return Modifier.isStatic(method.getModifiers()) || method.isSynthetic() || method.isBridge() || !ObjectUtils.areEqual(method.getReturnType(), Void.TYPE) ? false : true;
            }
        }
    }
}
