package unnamed;

/**
 * Bind-method part of a scan record; the code reads no member of it.
 */
public final class BindInfo {
}
