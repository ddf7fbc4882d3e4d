package unnamed;

/**
 * Root of the text and number parsing helpers (NumberParser, NumberParser2, StringPrefixKt, StringUtils).
 */
public abstract class NumberBase {
}
