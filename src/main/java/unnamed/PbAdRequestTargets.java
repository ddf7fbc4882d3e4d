/*
 * Carries the resolved post page ad request targets from resolution to the hooks as eight final
 * fields set once by the constructor. It checks nothing itself, so every caller must test a Method
 * or Class for null before hooking it.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The resolved post page ad request targets; any may be null (the lists are empty then).
 */
public final class PbAdRequestTargets {
    public final Method encodeMethod;
    public final List encodeTargets;
    public final Method addAdMethod;
    public final Class<?> commonAdBidClass;
    public final List commonAdBidMethods;
    public final Method commonAdBidHandler;
    public final Class<?> pageBrowserAdBidClass;
    public final Method pageBrowserAdBidMethod;

    /**
     * Arguments map to fields by position; several share the type Method, so swapping two of them
     * compiles without error.
     */
    public PbAdRequestTargets(Method encodeMethod, List encodeTargets, Method addAdMethod, Class<?> commonAdBidClass,
            List commonAdBidMethods, Method commonAdBidHandler, Class<?> pageBrowserAdBidClass, Method pageBrowserAdBidMethod) {
        this.encodeMethod = encodeMethod;
        this.encodeTargets = encodeTargets;
        this.addAdMethod = addAdMethod;
        this.commonAdBidClass = commonAdBidClass;
        this.commonAdBidMethods = commonAdBidMethods;
        this.commonAdBidHandler = commonAdBidHandler;
        this.pageBrowserAdBidClass = pageBrowserAdBidClass;
        this.pageBrowserAdBidMethod = pageBrowserAdBidMethod;
    }
}
