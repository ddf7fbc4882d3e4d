/*
 * Builds the static HookDefinition once, at class load, for a main-process symbol hook from two
 * HookDispatcher4 actions via HookFactory.create.
 */
package unnamed;

/**
 * 消息页默认通知 Hook 定义。
 */
public abstract class MsgTabDefaultNotifyHook {

    public static final HookDefinition spec;

    static {
        HookDispatcher4 firstAction = new HookDispatcher4(24);
        HookDispatcher4 secondAction = new HookDispatcher4(25);
        spec = HookFactory.create("MsgTabDefaultNotifyHook", HookKind.SYMBOL, ProcessRole.MAIN, firstAction, null, secondAction, 16);
    }
}
