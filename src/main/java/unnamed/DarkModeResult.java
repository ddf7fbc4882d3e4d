package unnamed;

/**
 * The host settings page's dark mode switch members (null = not resolved).
 */
public final class DarkModeResult {
    public String moreActivityClass;
    public String controllerField;
    public String switchGetterMethod;
    public String switchStateField;
    public String switchSetOnMethod;
    public String switchSetOffMethod;
    public String callbackMethod;
}
