/*
 * Static helpers shared across the module. They include logging wrappers that join a prefix and a
 * message before calling HookLogger, and hash steps of the form (hash + offset) * multiplier that
 * can be chained into data-class hashCode values. StringBuilder helpers build toString text, as
 * ReplyServerLogSymbols does with buildStrings and finish. The rest close an AutoCloseable or
 * ExecutorService and check arguments for null.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class CommonUtils {
    /**
     * This compares the exact runtime class name, so a subclass of the named class does not match.
     */
    public static boolean isViewOfClass(View view, String className) {
        return view.getClass().getName().equals(className);
    }

    public static void logInfoObject(String prefix, String message) {
        // Despite its name, this logs at debug level. A null message is appended as "null".
        HookLogger.debug(new StringBuilder(prefix).append((Object) message).toString());
    }

    public static void logWarning(String prefix, String message) {
        HookLogger.warn(new StringBuilder(prefix).append(message).toString());
    }

    /**
     * Returns true only for 2.
     */
    public static final boolean isTypeTwo(int value) {
        return value == 2;
    }

    public static int combineFloatHash(float value, int offset, int multiplier) {
        // One chaining step. For example, hashing 1.0f then 2.0f starts with (Float.hashCode(1.0f)
        // + 0) * 31 and feeds that result in as the next offset. int overflow wraps silently.
        return (Float.hashCode(value) + offset) * multiplier;
    }

    public static int combineLongHash(long value, int offset, int multiplier) {
        return (Long.hashCode(value) + offset) * multiplier;
    }

    public static int combineStringHash(java.lang.String value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }

    public static int combineFieldHash(java.lang.reflect.Field value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }

    public static int combineListHash(java.util.List value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }

    public static int combineBooleanHash(boolean value, int offset, int multiplier) {
        return (Boolean.hashCode(value) + offset) * multiplier;
    }

    /**
     * String concatenation renders null arguments as "null".
     */
    public static String concatObjects(Object first, String separator, Object second) {
        return first + separator + second;
    }

    public static String concatStringInt(String first, int firstValue, String second, int secondValue) {
        return new StringBuilder(first).append(firstValue).append(second).append(secondValue).toString();
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * The caller's builder is changed in place and also turned into the returned string.
     */
    public static String appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder.toString();
    }

    public static StringBuilder buildInterleaved(int firstValue, int secondValue, String first, String second, String third) {
        // Values and texts alternate. For example, (1, 2, "a", "b", "c") gives "a1b2c".
        return new StringBuilder(first).append(firstValue).append(second).append(secondValue).append(third);
    }

    public static StringBuilder buildObjects(Object first, String separator, Object second, String separator2, Object third) {
        return new StringBuilder().append(first).append(separator).append(second).append(separator2).append(third);
    }

    public static StringBuilder buildStrings(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * The store is only checked for null, and every call returns a new empty list.
     */
    public static ArrayList newEmptyList(ConfigStore2 store) {
        Objects.requireNonNull(store);
        return new ArrayList();
    }

    public static void closeResource(ManagedResource resource) throws Exception {
        // An AutoCloseable is simply closed. An ExecutorService is shut down and awaited, and any
        // other type throws IllegalArgumentException.
        if (resource instanceof AutoCloseable) {
            resource.close();
        } else if ((Object) resource instanceof ExecutorService) {
            ExecutorService service = (ExecutorService) (Object) resource;
            // The common ForkJoinPool is left running, and an already terminated service needs no
            // work.
            if (service != ForkJoinPool.commonPool()) {
                boolean terminated = service.isTerminated();
                if (!terminated) {
                    service.shutdown();

                    // Keep waiting; the first interrupt forces shutdownNow and is restored afterwards
                    boolean interrupted = false;
                    // The loop waits in one-day slices until termination. The first interrupt
                    // forces shutdownNow, later interrupts are absorbed, and the interrupt status
                    // is set again once the service ends.
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                        } catch (InterruptedException e) {
                            if (!interrupted) {
                                service.shutdownNow();
                                interrupted = true;
                            }
                        }
                    }

                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Throws NullPointerException at the first null argument.
     */
    public static void checkNotNulls(PackageHookState packageHookState, ClassLoader loader, SettingsSnapshot settingsSnapshot) {
        Objects.requireNonNull(packageHookState);
        Objects.requireNonNull(loader);
        Objects.requireNonNull(settingsSnapshot);
    }

    public static void logInfo(String prefix, String message) {
        HookLogger.debug(new StringBuilder(prefix).append(message).toString());
    }

    public static void logError(String prefix, String message, Throwable error) {
        // The message is logged at info level before the throwable is passed to HookLogger.error.
        HookLogger.info(new StringBuilder(prefix).append(message).toString());
        HookLogger.error(error);
    }

    public static void appendIntsAndStrings(StringBuilder builder, int firstValue, String first, int secondValue, String second) {
        builder.append(firstValue);
        builder.append(first);
        builder.append(secondValue);
        builder.append(second);
    }

    public static void appendMixed(StringBuilder builder, String first, Object firstValue, String second, Object secondValue) {
        builder.append(first);
        builder.append(firstValue);
        builder.append(second);
        builder.append(secondValue);
    }

    public static void appendStrings(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    public static void appendMethods(StringBuilder builder, java.lang.reflect.Method firstMethod, String first, java.lang.reflect.Method secondMethod, String second) {
        builder.append(firstMethod);
        builder.append(first);
        builder.append(secondMethod);
        builder.append(second);
    }

    public static void appendBooleans(StringBuilder builder, boolean firstValue, String first, boolean secondValue, String second) {
        builder.append(firstValue);
        builder.append(first);
        builder.append(secondValue);
        builder.append(second);
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    /**
     * The int variant of the hash steps above: (value + offset) * multiplier.
     */
    public static int combineIntHash(int value, int offset, int multiplier) {
        // For example, combineIntHash(5, 0, 31) is 155.
        return (Integer.hashCode(value) + offset) * multiplier;
    }

    /**
     * Hash step for any non-null value (a Method, Map, Object...): (hashCode + offset) * multiplier.
     */
    public static int combineHash(Object value, int offset, int multiplier) {
        // A null value throws NullPointerException.
        return (value.hashCode() + offset) * multiplier;
    }

    /**
     * Ends a data-class toString: appends the last value and the closing text.
     */
    public static String finish(StringBuilder builder, Object value, String suffix) {
        // This closes a text begun with buildStrings or buildObjects. For example, a builder
        // holding "X(a=1, b=" plus value 2 and suffix ")" gives "X(a=1, b=2)".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    // Other names the callers use for appendStrings, logError, logInfo and buildStrings.
    public static void appendFields(StringBuilder builder, String first, String second, String third, String fourth) {
        appendStrings(builder, first, second, third, fourth);
    }

    public static void reportFailure(String prefix, String message, Throwable error) {
        logError(prefix, message, error);
    }

    public static void logWithPrefix(String prefix, String message) {
        logInfo(prefix, message);
    }

    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        return buildStrings(first, second, third, fourth, fifth);
    }
}
