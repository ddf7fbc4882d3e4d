package unnamed;

import java.util.List;

/**
 * The YY live background probes. CONSTRUCTOR is the plugin manager's no-arg constructor, the two
 * callback kinds are methods of the load-result callback interface, the others methods of the
 * plugin manager. The first commit names only the constants; each method is looked up under the
 * constant's own name. PRELOAD_CALLBACK takes the load-result callback that the role hooker answers.
 */
public enum YyBackgroundMethod {
    CONSTRUCTOR("<init>", "void", EmptyList.INSTANCE, null),
    CALLBACK_RESULT("onResult", "void", EmptyList.INSTANCE, null),
    CALLBACK_EVENT("onEvent", "void", EmptyList.INSTANCE, null),
    PRELOAD("preload", "void", EmptyList.INSTANCE, null),
    SUBPLUGINS("subPlugins", "void", EmptyList.INSTANCE, null),
    INSERT_SUPPORT("insertSupport", "void", EmptyList.INSTANCE, null),
    PRELOAD_CALLBACK("preloadCallback", "void", CollectionUtils.listOfSingle("com.baidu.searchbox.live.host2live.video.IVideoInsertLiveService$LoadResultCallback"), null);

    public static final List entries = new EntryList(values());
    public final String methodName;
    public final String returnType;
    public final List parameterTypes;
    /** A field the method must use, or null. */
    public final String fieldRef;

    YyBackgroundMethod(String methodName, String returnType, List parameterTypes, String fieldRef) {
        this.methodName = methodName;
        this.returnType = returnType;
        this.parameterTypes = parameterTypes;
        this.fieldRef = fieldRef;
    }
}
