package unnamed;

/**
 * The colours glass gives a sort switch: its background (null = keep the host's).
 */
public final class SortSwitchStyle {
    public final Integer backgroundColor;

    public SortSwitchStyle(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
