package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.luckypray.dexkit.DexKitBridge;

/**
 * DexKit lookups for the scan rules, on the session of the running scan (ReflectCacheHolder).
 * Outside a scan, or when no session opens, every lookup finds nothing.
 */
public final class DexQueries {
    private DexQueries() {
    }

    private static DexKitBridge bridge(ProgressReporter reporter) {
        ReflectCache cache = ReflectCacheHolder.current();
        return cache != null ? cache.bridge(reporter) : null;
    }

    /** The methods of a class, empty when the dex holds no such class. */
    public static List methodsOf(ProgressReporter reporter, String className) {
        DexKitBridge bridge = bridge(reporter);
        ClassInfo classInfo = bridge != null ? bridge.m(className) : null;
        return classInfo != null ? new ArrayList(classInfo.getMethods()) : new ArrayList();
    }

    public static List findMethods(ProgressReporter reporter, String ownerClassName) {
        return methodsOf(reporter, ownerClassName);
    }

    /** The dex method of a reflected method, or null when the dex holds none. */
    public static ResolvedMethod resolveMethod(Method method, ProgressReporter reporter) {
        String descriptor = TypeSignatures.of(method.getDeclaringClass()) + "->" + method.getName()
                + MethodDescriptors.descriptorOf(method);
        for (Object item : methodsOf(reporter, method.getDeclaringClass().getName())) {
            ResolvedMethod resolved = (ResolvedMethod) item;
            if (descriptor.equals(resolved.descriptor)) {
                return resolved;
            }
        }
        return null;
    }

    /** Names of the classes whose methods use all the strings. */
    public static List<String> findClassesByStrings(ProgressReporter reporter, String... strings) {
        DexKitBridge bridge = bridge(reporter);
        if (bridge == null) {
            return new ArrayList<>();
        }
        MethodSearch search = new MethodSearch(0);
        ProtoConfigMessage matcher = new ProtoConfigMessage();
        for (String value : strings) {
            matcher.addLabel(value);
        }
        search.matcher = matcher;
        return classNames(bridge.k(search));
    }

    /** Names of the classes with a method that uses the string. */
    public static List<String> findUsingClasses(ProgressReporter reporter, String value) {
        DexKitBridge bridge = bridge(reporter);
        LinkedHashSet<String> names = new LinkedHashSet<>();
        if (bridge != null) {
            MethodSearch search = new MethodSearch(2);
            ProtoConfigMessage matcher = new ProtoConfigMessage();
            matcher.addLabel(value);
            search.matcher = matcher;
            for (Object item : bridge.l(search)) {
                names.add(((ResolvedMethod) item).getClassName());
            }
        }
        return new ArrayList<>(names);
    }

    /** Names of the classes that declare a field of the type. */
    public static List<String> findClassesByType(ProgressReporter reporter, String typeName) {
        DexKitBridge bridge = bridge(reporter);
        ArrayList<String> names = new ArrayList<>();
        if (bridge != null) {
            MethodSearch search = new MethodSearch(0);
            ValueNode matcher = new ValueNode();
            ValueNode.appendNext(matcher, typeName);
            search.matcher = matcher;
            for (Object item : bridge.k(search)) {
                ClassInfo classInfo = (ClassInfo) item;
                for (FieldLocator field : classInfo.getFields()) {
                    if (typeName.equals(field.getDescriptor().typeName)) {
                        names.add(classInfo.getName());
                        break;
                    }
                }
            }
        }
        Collections.sort(names);
        return names;
    }

    /** The name in a list when the dex holds that class, else an empty list. */
    public static List<String> findClassesNamed(ProgressReporter reporter, String className) {
        DexKitBridge bridge = bridge(reporter);
        ArrayList<String> names = new ArrayList<>();
        if (bridge != null && bridge.m(className) != null) {
            names.add(className);
        }
        return names;
    }

    private static List<String> classNames(List classes) {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (Object item : classes) {
            names.add(((ClassInfo) item).getName());
        }
        ArrayList<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted);
        return sorted;
    }

    /** Closes a session the caller owns; a close error is added to the failure in flight. */
    public static void closeFinally(DexKitSession session, Throwable failure) {
        if (session == null) {
            return;
        }
        if (failure == null) {
            session.close();
            return;
        }
        try {
            session.close();
        } catch (Throwable closeError) {
            failure.addSuppressed(closeError);
        }
    }

    /** The fields of the owner class, of the type, that the method uses the given way (1 read, 2 write). */
    public static ArrayList fieldCandidates(ResolvedMethod resolved, String ownerClassName, String typeName, int usingType) {
        ArrayList fields = new ArrayList();
        if (resolved != null) {
            for (Object item : resolved.getUsingFields()) {
                UsingFieldData usage = (UsingFieldData) item;
                FieldDescriptor descriptor = usage.field.getDescriptor();
                if (usage.usingType == usingType && ownerClassName.equals(descriptor.ownerName) && typeName.equals(descriptor.typeName)) {
                    fields.add(usage.field);
                }
            }
        }
        return fields;
    }
}
