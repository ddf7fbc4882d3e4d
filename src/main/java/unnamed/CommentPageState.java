package unnamed;

/**
 * One of the two comment pages (primary: the post page, secondary: the floor page) the auto-load
 * batch reports; it carries no data of its own, its identity is what is compared.
 */
public final class CommentPageState {
}
