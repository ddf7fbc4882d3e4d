package unnamed;

/**
 * Thrown to end an install step as skipped rather than failed.
 */
public final class SkipException extends RuntimeException {
}
