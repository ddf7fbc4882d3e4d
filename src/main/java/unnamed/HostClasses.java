package unnamed;

/**
 * Host classes resolved for the collection search: the network response field references.
 */
public final class HostClasses {
    public final NetworkFieldRefs networkFields;

    public HostClasses(NetworkFieldRefs networkFields) {
        this.networkFields = networkFields;
    }
}
