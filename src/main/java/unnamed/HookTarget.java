package unnamed;

import java.lang.reflect.Executable;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The comment-affinity target of the comment shortcut: the hooked page method (its call starts a
 * new visit), the sort bar getters (container, then the anchor view in it), and the thread-id
 * reader: the (class, field) candidates that hold the thread of an object and the reader that turns
 * the field's value into the thread id (a Long). Built from the symbol cache
 * (CommentShortcutSymbols).
 */
public final class HookTarget {
    public final Executable hookedMethod;
    public final Method containerGetter;
    public final Method viewGetter;
    /**
     * Pairs (Class owner, Field field).
     */
    public final List<Pair> candidates;
    public final Converter valueReader;

    public HookTarget(Executable hookedMethod, Method containerGetter, Method viewGetter, List<Pair> candidates, Converter valueReader) {
        this.hookedMethod = hookedMethod;
        this.containerGetter = containerGetter;
        this.viewGetter = viewGetter;
        this.candidates = candidates;
        this.valueReader = valueReader;
    }
}
