/*
 * Three hook kinds, each carrying a short lowercase label string.
 */
package unnamed;

public enum HookKind {
    STATIC("static"),
    POST_ATTACH("postAttach"),
    SYMBOL("symbol");

    public final String label;

    HookKind(String label){ this.label = label; }
}
