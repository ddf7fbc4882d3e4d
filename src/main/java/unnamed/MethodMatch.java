package unnamed;

import java.lang.reflect.Method;

/**
 * A reflection scan hit: a method of owner and the index of the argument it concerns.
 */
public final class MethodMatch {
    public final Class owner;
    public final Method member;
    public final int index;

    public MethodMatch(Class owner, Method member, int index) {
        this.owner = owner;
        this.member = member;
        this.index = index;
    }
}
