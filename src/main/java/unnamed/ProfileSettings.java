/*
 * Declares the auto sign-in switch, off by default, and lists it in items with the other account
 * settings.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Account switches. */
public abstract class ProfileSettings {
    public static final BooleanSetting enableAutoSignIn = new BooleanSetting("enable_auto_sign_in", false, ModuleMode.SWITCH, "enable_auto_sign_in");

    public static final List items = Arrays.asList(new PreferenceItem[]{enableAutoSignIn});
}
