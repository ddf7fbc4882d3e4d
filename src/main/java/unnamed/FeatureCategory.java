package unnamed;

/** Section of the settings menu that lists a feature. */
public enum FeatureCategory {
    UI_OPTIMIZE,
    EXTENSION
}
