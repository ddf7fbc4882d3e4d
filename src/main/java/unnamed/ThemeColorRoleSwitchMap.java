/*
 * Maps each ThemeColorRole ordinal to a case number from 1 to 9 in declaration order, so a switch
 * over roles can branch on small fixed ints instead of ordinals. The table is filled once at class
 * initialization and then only read.
 */
package unnamed;

public /* synthetic */ abstract class ThemeColorRoleSwitchMap {
    public static final int[] $SwitchMap$unnamed$ThemeColorRole;

    static {
        // Sizing by values() gives every ordinal present at runtime a slot; any slot not filled
        // below stays 0, which a switch sends to its default branch.
        int[] map = new int[ThemeColorRole.values().length];
        try {
            map[ThemeColorRole.ROW_TITLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThemeColorRole.ROW_DESCRIPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThemeColorRole.MUTED_TEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThemeColorRole.ACCENT_TEXT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThemeColorRole.BUTTON_ACCENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThemeColorRole.BUTTON_SECONDARY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThemeColorRole.INPUT_TEXT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThemeColorRole.SEEK_BAR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[ThemeColorRole.SWITCH.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ThemeColorRole = map;
    }
}
