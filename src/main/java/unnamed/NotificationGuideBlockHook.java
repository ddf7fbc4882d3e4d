package unnamed;

/**
 * Blocks the notification-permission guide; no setting of its own (label 屏蔽开启通知引导).
 */
public abstract class NotificationGuideBlockHook {
    public static final HookDefinition definition = HookFactory.create("NotificationGuideBlockHook", HookKind.SYMBOL, ProcessRole.MAIN, null, null, new HookDispatcher4(26), 24);
}
