package unnamed;

/**
 * The first commit's name of the glass object: HomeGlassHelper and its pieces are merged into
 * HomeNativeGlassHook; this alias keeps the callers' `HomeGlassHelper.x` lines as they were.
 */
public final class HomeGlassHelper extends HomeNativeGlassHook {
}
