package unnamed;

/**
 * Warnings of the red-dot target lookups.
 */
public final class Diagnostics {
    public static void warn(String message) {
        HookLogger.warn("[HomeTabRedDotBlockHook] ".concat(message));
    }
}
