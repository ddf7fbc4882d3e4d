package unnamed;

/**
 * Container part of a scan record; the code reads no member of it.
 */
public final class ContainerInfo {
}
