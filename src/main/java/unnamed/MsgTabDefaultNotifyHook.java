package unnamed;

/**
 * 消息页默认通知 Hook 定义。
 */
public abstract class MsgTabDefaultNotifyHook {

    public static final HookDefinition spec;

    static {
        HookLambdas firstAction = new HookLambdas(24);
        HookLambdas secondAction = new HookLambdas(25);
        spec = HookFactory.create("MsgTabDefaultNotifyHook", HookKind.SYMBOL, ProcessRole.MAIN, firstAction, null, secondAction, 16);
    }
}
