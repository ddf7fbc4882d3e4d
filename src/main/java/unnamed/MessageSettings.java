/*
 * Declares the two message tab boolean switches: default notify tab, on by default, and private
 * read receipt invisible, off by default.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Message tab switches. */
public abstract class MessageSettings {
    public static final BooleanSetting defaultNotifyTab = new BooleanSetting("default_notify_tab", true, ModuleMode.SWITCH, "default_notify_tab");
    public static final BooleanSetting enablePrivateReadReceiptInvisible = new BooleanSetting("enable_private_read_receipt_invisible", false, ModuleMode.SWITCH, "enable_private_read_receipt_invisible");

    /**
     * Arrays.asList gives a fixed-size list, so adding or removing entries throws.
     */
    public static final List items = Arrays.asList(new PreferenceItem[]{defaultNotifyTab, enablePrivateReadReceiptInvisible});
}
