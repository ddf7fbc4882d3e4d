package unnamed;

/**
 * The enter-forum capsule's controller class, its init/refresh methods and view/title fields
 * (null = not resolved).
 */
public final class EnterForumResult {
    public String controllerClass;
    public String initMethod;
    public String refreshMethod;
    public String viewField;
    public String titleField;
}
