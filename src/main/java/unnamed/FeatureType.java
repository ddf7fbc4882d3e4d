/*
 * Names the two feature categories, EXTENSION and UI_OPTIMIZE.
 */
package unnamed;

public enum FeatureType {
    EXTENSION,
    UI_OPTIMIZE
}
