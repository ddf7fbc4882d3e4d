/*
 * Holds one hook definition, built once at class initialization from two TiebaPbHookModule
 * instances for the main process.
 */
package unnamed;

public abstract class GestureFontScaleHookHolder {
   public static final HookDefinition gestureFontScaleHook;

   static {
      TiebaPbHookModule firstModule = new TiebaPbHookModule(3);
      TiebaPbHookModule secondModule = new TiebaPbHookModule(4);
      gestureFontScaleHook = HookFactory.create("PbDisableGestureFontScaleHook", HookKind.SYMBOL, ProcessRole.MAIN, firstModule, null, secondModule, 16);
   }
}
