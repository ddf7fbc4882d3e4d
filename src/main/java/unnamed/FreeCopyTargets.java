package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The host members native free copy hooks, resolved from the symbol cache (FreeCopySymbols). The
 * copy method and the clipboard writes are required; the long-press parts may be absent (null or
 * empty). postMethodA/subPostMethodA fill a post from a message (floor metadata is read after them)
 * and the B/C fields are that message's floor number and text. Of the WebView methods, bind is hooked;
 * lookup answers the binder's WebView container and resolve that container's WebView, text the
 * binder's page data and copy that data's first-floor post.
 */
public final class FreeCopyTargets {
    public final Class postDataClass;
    public final Method copyMethod;
    public final List<Method> clipboardWriteMethods;
    public final Method floorMethod;
    public final Method postMethodA;
    public final Field postMethodB;
    public final Field postMethodC;
    public final Method subPostMethodA;
    public final Field subPostMethodB;
    public final Field subPostMethodC;
    /**
     * Tags holding an instance of this class are the post a long-pressed view shows.
     */
    public final Class tagKey;
    public final Class longPressBodyClass;
    public final ArrayList<Method> longPressBodyMethods;
    public final Field titleFieldA;
    public final Field titleFieldB;
    public final Method titleMethod;
    public final List<Method> titleLongPressMethods;
    public final Method webViewBindMethod;
    public final Method webViewLookupMethod;
    public final Method webViewResolveMethod;
    public final Method webViewTextMethod;
    public final Method webViewCopyMethod;

    public FreeCopyTargets(Class postDataClass, Method copyMethod, List<Method> clipboardWriteMethods, Method floorMethod,
            Method postMethodA, Field postMethodB, Field postMethodC, Method subPostMethodA, Field subPostMethodB, Field subPostMethodC,
            Class longPressBodyClass, ArrayList<Method> longPressBodyMethods, Field titleFieldA, Field titleFieldB, Method titleMethod,
            List<Method> titleLongPressMethods, Method webViewBindMethod, Method webViewLookupMethod, Method webViewResolveMethod,
            Method webViewTextMethod, Method webViewCopyMethod) {
        this.postDataClass = postDataClass;
        this.copyMethod = copyMethod;
        this.clipboardWriteMethods = clipboardWriteMethods;
        this.floorMethod = floorMethod;
        this.postMethodA = postMethodA;
        this.postMethodB = postMethodB;
        this.postMethodC = postMethodC;
        this.subPostMethodA = subPostMethodA;
        this.subPostMethodB = subPostMethodB;
        this.subPostMethodC = subPostMethodC;
        this.tagKey = postDataClass;
        this.longPressBodyClass = longPressBodyClass;
        this.longPressBodyMethods = longPressBodyMethods;
        this.titleFieldA = titleFieldA;
        this.titleFieldB = titleFieldB;
        this.titleMethod = titleMethod;
        this.titleLongPressMethods = titleLongPressMethods;
        this.webViewBindMethod = webViewBindMethod;
        this.webViewLookupMethod = webViewLookupMethod;
        this.webViewResolveMethod = webViewResolveMethod;
        this.webViewTextMethod = webViewTextMethod;
        this.webViewCopyMethod = webViewCopyMethod;
    }

    @Override
    public String toString() {
        return "FreeCopyTargets(postDataClass=" + postDataClass + ", copyMethod=" + copyMethod + ", clipboardWriteMethods="
                + clipboardWriteMethods + ", floorMethod=" + floorMethod + ")";
    }
}
