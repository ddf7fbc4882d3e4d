package unnamed;

/**
 * Post part of a scan record (ScanState); the code reads no member of it.
 */
public final class PostInfo {
}
