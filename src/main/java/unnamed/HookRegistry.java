package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class HookRegistry {
   /**
    * Fixed when the class loads. Hook plans are appended to the combined result in this list's
    * order.
    */
   public static final List hooks;

   /**
    * Builds one install plan for a process. Every definition of the given kind whose target
    * matches contributes its hooks, in list order.
    */
   public static HookInstallPlan runHooks(HookKind kind, String processName, ConfigStore2 configStore, SettingsSnapshot settings) {
      PackageHookState state = new PackageHookState(processName, configStore);
      ArrayList combinedHooks = new ArrayList();
      Iterator<HookDefinition> defs = hooks.iterator();

      while (true) {
         if (!defs.hasNext()) {
            return new HookInstallPlan(processName, kind.label, combinedHooks);
         }
         HookDefinition definition = defs.next();
         if (definition.kind != kind)
            continue;

         // Whether the definition's target matches the current process
         boolean shouldRun;
         // Switches on ordinal, so reordering the ProcessTarget constants silently changes which
         // process each definition runs in.
         switch (definition.container.ordinal()) {
            case 0:
               // Runs in every process except the remote one.
               shouldRun = !state.isTiebaRemote;
               break;
            case 1:
               shouldRun = state.isSystemUi;
               break;
            case 2:
               shouldRun = state.isTieba;
               break;
            case 3:
               shouldRun = state.isTiebaAny;
               break;
            case 4:
               shouldRun = state.isTiebaRemote;
               break;
            default:
               // Only reached if a target constant has no case here.
               throw new TintLevelException();
         }

         List hookPlan = DefaultValues.emptyList;
         if (shouldRun) {
            try {
               NamedBucket key = definition.settingKey;
               // A definition with no setting key always runs. A keyed one needs the key in the
               // snapshot and enabled in the per-process state.
               if (key == null || settings.enabledKeys.contains(key) && state.isHookEnabled(key.key)) {
                  hookPlan = (List) definition.initializer.combine(state, settings);
               }
            } catch (Exception e) {
               hookPlan = definition.fallback(e);
            } catch (LinkageError e) {
               hookPlan = definition.fallback(e);
            }
         }

         combinedHooks.addAll(hookPlan);
      }
   }

   /**
    * Matches exactly one of four names. Any other process suffix returns false, and a null name
    * throws.
    */
   public static boolean isTiebaProcess(String processName) {
      return processName.equals("com.baidu.tieba") || processName.equals("com.baidu.tieba:remote") || processName.equals("com.baidu.tieba:media") || processName.equals("com.baidu.tieba:nadmedia");
   }

   static {
      // Entries from one module, such as HookModule11, need not be adjacent. Their positions here
      // set their order in every plan.
      HookDefinition[] hooksList = new HookDefinition[]{CollectionUtils2.firstHook, CollectionUtils2.secondHook, HookModule02.hook, HookModule03.hook, HookModule04.hook, HookModule05.extraHook, HookModule05.hook, HookModule07.hook, HookModule08.hook, HookModule09.hook, HookModule10.hook, HookModule11.extraHook, HookModule12.extraHook, HookModule12.hook, HookModule14.hook, HookModule15.hook, HookModule16.hook, HookModule17.hook, HookModule18.hook, HookModule19.hook, HookModule20.hook, HookModule21.hook, HookModule22.hook, HookModule23.hook, HookModule24.hook, HookModule25.hook, HookModule26.hook, HookModule27.hook, HookModule28.hook, HookModule29.hook, HookModule30.hook, HookModule31.hook, HookModule32.hook, HookModule33.hook, HookModule34.extraHook, HookModule34.hook, HookModule36.hook, HookModule37.hook, HookModule38.hook, HookModule39.hook, HookModule11.hook, HookModule41.hook, HookModule42.hook, HookModule43.hook, HookModule44.hook, HookModule45.hook, HookModule46.hook, HookModule47.hook, HookModule48.hook, HookModule49.hook, HookModule50.hook, HookModule51.hook, HookFactory.create("PlainUrlDirectBrowserHook", HookKind.SYMBOL, ProcessTarget.MAIN, new TiebaPbHookModule(16), null, new DispatchingCallback(3, new CountedCallback(29)), 16), HookModule53.hook, HookModule54.hook, HookModule55.hook, HookModule56.extraHook, HookModule56.hook, HookModule58.hook, HookModule59.hook, HookModule60.hook, HookModule61.hook, HookModule62.hook, HookModule63.hook, HookModule64.hook, HookModule65.hook, HookModule66.hook, HookModule67.hook, HookModule68.hook, HookModule69.hook, HookModule70.hook, HookModule71.hook, HookModule72.hook};
      hooks = CollectionUtils.listOf(hooksList);
   }
}
