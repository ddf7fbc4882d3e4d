/*
 * Builds a user-lookup request through reflected members and returns it wrapped with two accessor
 * methods for reading the result.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Builds the internal Tieba request that looks up a user by Tieba UID.
 */
public final class UserByUidRequestFactory {
    /**
     * All eight members are stored as given and used only by createUserByUidResult.
     */
    public final Constructor<?> requestConstructor;
    public final Method setTiebaUidMethod;
    public final Method setFlagTrueMethod;
    public final Method setFlagFalseMethod;
    public final Method setFlagMethod;
    public final Method executeMethod;
    public final Method userInfoMethod;
    public final Method userDataMethod;

    public UserByUidRequestFactory(
            Constructor<?> requestConstructor,
            Method setTiebaUidMethod,
            Method userInfoMethod,
            Method userDataMethod,
            Method setFlagTrueMethod,
            Method setFlagFalseMethod,
            Method setFlagMethod,
            Method executeMethod
    ) {
        this.requestConstructor = requestConstructor;
        this.setTiebaUidMethod = setTiebaUidMethod;
        this.userInfoMethod = userInfoMethod;
        this.userDataMethod = userDataMethod;
        this.setFlagTrueMethod = setFlagTrueMethod;
        this.setFlagFalseMethod = setFlagFalseMethod;
        this.setFlagMethod = setFlagMethod;
        this.executeMethod = executeMethod;
    }

    /**
     * Creates the request for a fixed endpoint, sets the uid under a fixed parameter key, and
     * calls the three flag setters with true, false and true. It then runs executeMethod with
     * true, so the setters run before execution. Reflection failures propagate, and errors thrown
     * inside the invoked code arrive wrapped in InvocationTargetException.
     */
    public ReflectedAccessors createUserByUidResult(String uid)
            throws IllegalAccessException, InstantiationException, InvocationTargetException {
        var request = requestConstructor.newInstance("https://tiebac.baidu.com/c/u/user/getUserByTiebaUid");
        setTiebaUidMethod.invoke(request, "tieba_uid", uid);
        setFlagTrueMethod.invoke(request, true);
        setFlagFalseMethod.invoke(request, false);
        setFlagMethod.invoke(request, true);
        executeMethod.invoke(request, true);
        return new ReflectedAccessors(request, userInfoMethod, userDataMethod);
    }
}
