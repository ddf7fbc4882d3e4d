/*
 * Holds four host names read from the symbol cache: a class and a method each for the first-like
 * response toast and the notification guide. toString prints all four.
 */
package unnamed;

/** Host names read from the symbol cache: first-like response/toast, notification guide. */
public final class SignInSymbols {
    public final String firstLikeResponseClass;
    public final String firstLikeToastMethod;
    public final String notificationGuideClass;
    public final String notificationGuideMethod;

    /**
     * Values are stored as given, with no checks; any of them may be null.
     */
    public SignInSymbols(String firstLikeResponseClass, String firstLikeToastMethod, String notificationGuideClass, String notificationGuideMethod) {
        this.firstLikeResponseClass = firstLikeResponseClass;
        this.firstLikeToastMethod = firstLikeToastMethod;
        this.notificationGuideClass = notificationGuideClass;
        this.notificationGuideMethod = notificationGuideMethod;
    }

    @Override
    public String toString() {
        return "SignInSymbols(firstLikeResponseClass=" + firstLikeResponseClass + ", firstLikeToastMethod=" + firstLikeToastMethod
                + ", notificationGuideClass=" + notificationGuideClass + ", notificationGuideMethod=" + notificationGuideMethod + ")";
    }
}
