/*
 * Mutable holder for a hook's target, its callback, and two status flags.
 */
package unnamed;

public final class HookHolder2 {

    public boolean failed;

    public boolean installed;

    public Object callback;

    public Object target;
}
