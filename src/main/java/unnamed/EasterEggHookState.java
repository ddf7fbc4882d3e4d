package unnamed;

/**
 * The easter-egg ad hook's install claim; INSTANCE is its lock.
 */
public final class EasterEggHookState {
    public static final EasterEggHookState INSTANCE = new EasterEggHookState();
    public static boolean installed;
}
