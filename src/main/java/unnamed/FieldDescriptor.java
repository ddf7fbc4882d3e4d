package unnamed;

/**
 * A dex field descriptor "Lpkg/Owner;->name:Lpkg/Type;" split into Java names. signatureLazy
 * yields the type's JVM signature.
 */
public final class FieldDescriptor {
    public final String ownerName;
    public final String fieldName;
    public final String typeName;
    public final SynchronizedLazy signatureLazy;

    public FieldDescriptor(String dexDescriptor) {
        int arrow = dexDescriptor.indexOf("->");
        int colon = dexDescriptor.indexOf(':', arrow);
        this.ownerName = TypeNames.format(dexDescriptor.substring(0, arrow));
        this.fieldName = dexDescriptor.substring(arrow + 2, colon);
        String signature = dexDescriptor.substring(colon + 1);
        this.typeName = TypeNames.format(signature);
        this.signatureLazy = new SynchronizedLazy(new ClassInfoSupplier(5, signature));
    }

    @Override
    public final String toString() {
        return ownerName + "." + fieldName + ":" + typeName;
    }
}
