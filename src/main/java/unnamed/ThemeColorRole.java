/*
 * Lists the kinds of themed UI element that receive colors.
 */
package unnamed;

public enum ThemeColorRole {
    ROW_TITLE,
    ROW_DESCRIPTION,
    MUTED_TEXT,
    ACCENT_TEXT,
    BUTTON_ACCENT,
    BUTTON_SECONDARY,
    INPUT_TEXT,
    SEEK_BAR,
    SWITCH
}
