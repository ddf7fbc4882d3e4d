package unnamed;

/**
 * Two DexKit classes linked by a scan rule: the source and the class it leads to.
 */
public final class TargetPair {
    public final ClassInfo source;
    public final ClassInfo target;

    public TargetPair(ClassInfo source, ClassInfo target) {
        this.source = source;
        this.target = target;
    }
}
