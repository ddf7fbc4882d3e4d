package unnamed;

/**
 * The ad SDK runtime channels whose start method the ad SDK init block skips (performance group).
 * Each names the class and method that starts it. The first commit names no channel (the
 * performance scan and status keys are built from these constants), so there are none here.
 */
public enum AdChannel {
    ;

    public static final EntryList ENTRIES = new EntryList(values());

    public final String className;
    public final String methodName;

    AdChannel(String className, String methodName) {
        this.className = className;
        this.methodName = methodName;
    }
}
