package unnamed;

public abstract class GestureFontScaleHookHolder {
   public static final HookSpec gestureFontScaleHook;

   static {
      TiebaPbHookModule firstModule = new TiebaPbHookModule(3);
      TiebaPbHookModule secondModule = new TiebaPbHookModule(4);
      // Built once when the class loads, so every reader shares this one spec.
      gestureFontScaleHook = HookFactoryKt.hookSpec$default("PbDisableGestureFontScaleHook", LoadStage.SYMBOL, ProcessTarget.MAIN, firstModule, null, secondModule, 16);
   }
}
