package unnamed;

/**
 * Supplies a height in px (an Integer), e.g. the bottom system bar inset under the floating bar.
 */
public interface HeightProvider {
    Object provide();
}
