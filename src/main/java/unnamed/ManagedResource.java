package unnamed;

/**
 * A resource CommonUtils.closeResource can release.
 */
public interface ManagedResource extends AutoCloseable {
}
