/*
 * Resolves a reflective Field from a descriptor that is built lazily and holds the owner class
 * name, field name, type name and type signature. findField tries three strategies in order. First
 * it walks the superclass chain for a declared field with that name and exactly the loaded type.
 * Next it scans declared fields by name and type signature string. Last it falls back to DexKit's
 * NativeReflect, using the static bit of modifiers. A field that is found is made accessible
 * before it is returned. Any throwable, checked or not, is rethrown unchanged, and equality and
 * hashing use only the descriptor string.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.luckypray.dexkit.DexKitBridge;
import org.luckypray.dexkit.util.NativeReflect;

public final class FieldLocator extends BridgeTask {

    /**
     * findField uses only the static bit of this set. toString prints the whole set when it is
     * positive.
     */
    public final int modifiers;
    public final String descriptor;
    public final SynchronizedLazy descriptorLazy;
    public final SynchronizedLazy ownerLazy;
    public final SynchronizedLazy typeNameLazy;

    public FieldLocator(
            DexKitBridge bridge,
            int arity,
            int groupId,
            int occurrence,
            int modifiers,
            String descriptor,
            int limit) {
        super(bridge, arity, groupId);
        this.modifiers = modifiers;
        this.descriptor = descriptor;

        descriptorLazy = new SynchronizedLazy(new ClassInfoSupplier(3, this));
        ownerLazy = new SynchronizedLazy(new DexKitQuery(bridge, this, groupId, arity, 0));
        typeNameLazy = new SynchronizedLazy(new DexKitQuery(bridge, this, groupId, arity, 1));
    }

    public final FieldDescriptor getDescriptor() {
        return (FieldDescriptor) descriptorLazy.getValue();
    }

    public final Field findField(ClassLoader classLoader) {
        try {
            // getClass() works as a null check: a null classLoader throws NullPointerException
            // here, before any lookup starts.
            classLoader.getClass();

            FieldDescriptor descriptor = getDescriptor();

            boolean isStatic = Modifier.isStatic(modifiers);

            SynchronizedLazy signatureLazy = descriptor.signatureLazy;
            String name = descriptor.fieldName;
            Class ownerClass = ClassLookup.findClass(classLoader, descriptor.ownerName);
            String typeName = descriptor.typeName;
            Object typeResult;
            try {
                // The field type is loaded before any field search. If it cannot be loaded, the
                // field is reported as unavailable, with the load error attached as the cause.
                typeResult = ClassLookup.findClass(classLoader, typeName);
            } catch (Throwable error) {
                typeResult = new Failure(error);
            }
            Throwable typeError = Results.exceptionOrNull(typeResult);
            if (typeError != null) {
                NoSuchFieldException noSuchFieldException = new NoSuchFieldException(
                        "Field " + descriptor + " not available: type missing"
                );
                noSuchFieldException.initCause(typeError);
                throw noSuchFieldException;
            }

            Class<?> typeClass = (Class<?>) typeResult;

            // First pass: from the owner upward, take the first declared field with this name
            // whose type is exactly the loaded type class. A field with the same name but another
            // type, such as a shadowing field in a subclass, is skipped and the search goes on to
            // the superclass.
            for (Class currentClass = ownerClass; currentClass != null; currentClass = currentClass.getSuperclass()) {
                Object fieldResult;
                try {
                    Field declaredField = currentClass.getDeclaredField(name);
                    fieldResult = declaredField;
                    declaredField.setAccessible(true);
                } catch (Throwable error) {
                    fieldResult = new Failure(error);
                }
                Field exactField = fieldResult instanceof Failure ? null : (Field) fieldResult;
                if (exactField != null && ObjectUtils.equal(exactField.getType(), typeClass)) {
                    return exactField;
                }
            }

            // Second pass: compares type signature strings instead of Class objects, so a field
            // whose type Class differs but whose signature string is equal still matches. Any
            // throwable stops this pass and moves straight to the native lookup.
            for (Class currentClass = ownerClass; currentClass != null; currentClass = currentClass.getSuperclass()) {
                try {
                    Field[] declaredFields = currentClass.getDeclaredFields();
                    for (Field candidate : declaredFields) {
                        if (ObjectUtils.equal(name, candidate.getName())) {
                            String expectedSignature = (String) signatureLazy.getValue();
                            Class type = candidate.getType();
                            type.getClass();
                            if (ObjectUtils.equal(expectedSignature, TypeSignatures.of(type))) {
                                candidate.setAccessible(true);
                                return candidate;
                            }
                        }
                    }
                } catch (Throwable ignored) {
                    break;
                }
            }

            // Last resort: passes the owner, name, expected signature and static flag to DexKit's
            // native lookup. A null result means the field does not exist.
            Field nativeField = NativeReflect.getReflectedField(
                    ownerClass,
                    name,
                    (String) signatureLazy.getValue(),
                    isStatic
            );
            if (nativeField == null) {
                throw new NoSuchFieldException("Field " + descriptor + " not found");
            }

            nativeField.setAccessible(true);
            return nativeField;
        } catch (Throwable thrown) {
            // rethrow lets checked exceptions such as NoSuchFieldException leave without a throws
            // clause. The call never returns normally.
            throw rethrow(thrown);
        }
    }

    /**
     * Equality and hash depend only on descriptor.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof FieldLocator
                    && ObjectUtils.equal(((FieldLocator) other).descriptor, descriptor);
        }
    }

    @Override
    public int hashCode() {
        return descriptor.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The prefix is added only for positive modifiers. For example, private static gives
        // "private static Type Owner.name", and 0 gives "Type Owner.name".
        if (modifiers > 0) {
            sb.append(Modifier.toString(modifiers) + " ");
        }

        return sb
                .append(getDescriptor().typeName)
                .append(" ")
                .append(getDescriptor().ownerName)
                .append(".")
                .append(getDescriptor().fieldName)
                .toString();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is erased at runtime, so the original throwable object
        // is thrown as it is.
        throw (T) thrown;
    }

}
