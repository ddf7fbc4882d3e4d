package unnamed;

/**
 * The host request that looks a user up by Tieba UID: the host's own net class (SignInStatus
 * NET_CLASS, as the sign-in and collection requests use it), so the lookup carries the host's
 * session. Its url constructor and addPostData take the request; setNeedTbs, setNeedSig and
 * setNeedUid are its three flags, setSync(true) makes the post run on the calling (worker)
 * thread, postNetData() posts it and answers the user JSON, and cancelNetConnect() cancels it.
 */
public final class LookupSymbols {
    private LookupSymbols() {
    }

    /**
     * The request factory on the host's net class; a missing class or member throws, and the filter
     * then shows the lookup as unavailable.
     */
    public static UserByUidRequestFactory find(ClassLoader loader) throws ReflectiveOperationException {
        Class<?> net = Class.forName(SignInStatus.NET_CLASS, false, loader);
        return new UserByUidRequestFactory(net.getConstructor(String.class),
                net.getMethod("addPostData", String.class, String.class),
                net.getMethod("postNetData"),
                net.getMethod("cancelNetConnect"),
                net.getMethod("setNeedTbs", boolean.class),
                net.getMethod("setNeedSig", boolean.class),
                net.getMethod("setNeedUid", boolean.class),
                net.getMethod("setSync", boolean.class));
    }
}
