package unnamed;

/**
 * A DexKit method chosen as a hook point, with the class it was found in.
 */
public final class HookedMethod {
    public final ClassInfo owner;
    public final ResolvedMethod method;

    public HookedMethod(ClassInfo owner, ResolvedMethod method) {
        this.owner = owner;
        this.method = method;
    }
}
