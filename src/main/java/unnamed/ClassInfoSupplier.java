package unnamed;

/**
 * Lazy values of the DexKit results by kind: 0 the class name of a ClassInfo, 3 the descriptor
 * of a FieldLocator, 4 the descriptor of a ResolvedMethod, 5 a fixed value.
 */
public final class ClassInfoSupplier implements ResultSupplier {
    public final int kind;
    public final Object owner;

    public ClassInfoSupplier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new NameHolder(((ClassInfo) owner).descriptor);
            case 3:
                return new FieldDescriptor(((FieldLocator) owner).descriptor);
            case 4:
                return new MethodDescriptor(((ResolvedMethod) owner).descriptor);
            default:
                return owner;
        }
    }
}
