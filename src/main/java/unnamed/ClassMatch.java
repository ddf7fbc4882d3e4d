package unnamed;

import java.util.List;

/**
 * A reflection scan hit: a class with the methods that qualified it, under a label.
 */
public final class ClassMatch {
    public final Class owner;
    public final List methods;
    public final String label;

    public ClassMatch(Class owner, List methods, String label) {
        this.owner = owner;
        this.methods = methods;
        this.label = label;
    }
}
