package unnamed;

/**
 * Install state of the search box text ad hook; INSTANCE is its lock. installing covers the time
 * between the claim and finishInstall.
 */
public final class SearchBoxTextAdHook {
    public static final SearchBoxTextAdHook INSTANCE = new SearchBoxTextAdHook();
    public static boolean installed;
    public static boolean installing;

    /** Ends the install: installed when both hooks went in, else free for a later try. */
    public final synchronized void finishInstall(boolean hooked) {
        installed = hooked;
        installing = false;
    }
}
