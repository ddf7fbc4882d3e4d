package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Closes the update dialog that opens by itself; a manual check from the about page still shows it.
 * No setting of its own (label 屏蔽更新升级弹窗). installed is claimed by the installer (HookTask3 21);
 * active is on while its sendMessage hook is in place.
 */
public abstract class UpgradePopWindowBlockHook {
    public static final AtomicBoolean installed = new AtomicBoolean(false);
    public static final AtomicBoolean active = new AtomicBoolean(false);
    /** Intent extra of an update dialog opened by a manual check (set by the sendMessage hook); such a dialog stays. */
    public static final String MANUAL_EXTRA = "tbhook_manual_update_check";

    public static final HookDefinition definition = HookFactory.create("UpgradePopWindowBlockHook", HookKind.POST_ATTACH, ProcessRole.MAIN, null, null, new HookTask3(21), 24);
}
