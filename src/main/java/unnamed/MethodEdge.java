package unnamed;

/**
 * A call edge found by a scan rule: the calling method's descriptor and the called method.
 */
public final class MethodEdge {
    public final MethodDescriptor from;
    public final ResolvedMethod to;

    public MethodEdge(MethodDescriptor from, ResolvedMethod to) {
        this.from = from;
        this.to = to;
    }
}
