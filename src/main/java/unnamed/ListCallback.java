package unnamed;

/**
 * Hands a list of items to its handler.
 */
public final class ListCallback {
    public final Converter handler;

    public ListCallback(Converter handler) {
        this.handler = handler;
    }
}
