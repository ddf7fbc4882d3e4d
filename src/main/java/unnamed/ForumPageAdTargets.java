/*
 * Holds the reflected host members for each forum page ad group in one immutable record. The
 * constructor stores every argument, unchecked, in the final field of the same name, so readers
 * use the fields directly.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The resolved forum page ad targets, group by group; any may be null (the lists are empty then).
 */
public final class ForumPageAdTargets {
    public final Method responseMethod;
    /**
     * A raw List kept by reference as passed, so later changes to the caller's list show through
     * here.
     */
    public final List responseResets;
    public final Method bottomMethod;
    public final List bottomMethods;
    public final Method gameBarMapper;
    public final Method gameMethod;
    public final Method gameSecondMethod;
    public final Method rainMethod;
    public final Method dialogMethod;
    public final Field dialogField;
    public final Method floatingMethod;

    /**
     * Most parameters share the type Method, so passing two of them in swapped order still
     * compiles; keep calls in field order.
     */
    public ForumPageAdTargets(Method responseMethod, List responseResets, Method bottomMethod, List bottomMethods, Method gameBarMapper,
            Method gameMethod, Method gameSecondMethod, Method rainMethod, Method dialogMethod, Field dialogField, Method floatingMethod) {
        this.responseMethod = responseMethod;
        this.responseResets = responseResets;
        this.bottomMethod = bottomMethod;
        this.bottomMethods = bottomMethods;
        this.gameBarMapper = gameBarMapper;
        this.gameMethod = gameMethod;
        this.gameSecondMethod = gameSecondMethod;
        this.rainMethod = rainMethod;
        this.dialogMethod = dialogMethod;
        this.dialogField = dialogField;
        this.floatingMethod = floatingMethod;
    }
}
