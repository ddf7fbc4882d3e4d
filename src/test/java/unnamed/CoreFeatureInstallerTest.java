/*
 * Runs feature installs through HookRunner and FeatureInstaller on a LocalFramework and checks how
 * each installer's result becomes a recorded HookOutcome. Each test builds HookInstallEntry
 * lambdas that place interceptors on the static greet and shout methods through
 * FeatureInstaller.newHookRecord. It runs them as one postAttach plan and reads the outcome for
 * each feature name back from HookRunner.getResults. It then calls the hooked methods through
 * framework.call to see which interceptors are still live.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.pm.ApplicationInfo;

import io.github.libxposed.api.LocalFramework;
import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feature installs run through HookRunner and FeatureInstaller: each plan entry places real hooks
 * through the framework stand-in, and the recorded outcome is classified from what the installer
 * returned and what stayed registered.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreFeatureInstallerTest {

    /**
     * Hook target for the greet features. It is public and static so setUp can find it with
     * getMethod and framework.call can invoke it with a null receiver.
     */
    public static String greet(String name) {
        return "hello " + name;
    }

    /**
     * Second hook target, so one test can hold hooks from different features; an interceptor with
     * suffix "?" turns shout("ab") into "AB?".
     */
    public static String shout(String name) {
        return name.toUpperCase();
    }

    private LocalFramework framework;
    private Method greet;
    private Method shout;

    @Before
    public void setUp() throws Exception {
        framework = new LocalFramework(new ApplicationInfo());
        greet = CoreFeatureInstallerTest.class.getMethod("greet", String.class);
        shout = CoreFeatureInstallerTest.class.getMethod("shout", String.class);
    }

    /**
     * Places one interceptor through the installer's hook record for the given feature and key.
     * The interceptor returns the original result plus the suffix, so greet("ab") with suffix "!"
     * yields "hello ab!". The handle is returned so a test can unhook it itself.
     */
    private XposedInterface.HookHandle hook(String feature, String key, Method method, String suffix) {
        return FeatureInstaller.newHookRecord(framework, feature, key, method)
                .intercept(chain -> chain.proceed() + suffix);
    }

    /**
     * Wraps the entries in one postAttach plan for the host's main process and runs it with this
     * class's loader. It then maps each HookInstallRecord by hookName; when two records share a
     * name, the one read later replaces the earlier one in the map.
     */
    private Map<String, HookOutcome> run(HookInstallEntry... entries) {
        ArrayList list = new ArrayList();
        for (HookInstallEntry entry : entries) {
            list.add(entry);
        }
        HookRunner.runHooks(new HookInstallPlan("com.baidu.tieba", "postAttach", list), getClass().getClassLoader());
        Map<String, HookOutcome> outcomes = new HashMap<>();
        for (Object item : HookRunner.getResults()) {
            HookInstallRecord record = (HookInstallRecord) item;
            outcomes.put(record.hookName, record.outcome);
        }
        return outcomes;
    }

    @Test
    public void newHooksAreInstalledOnceAndTheHostCallPassesThroughThem() {
        // Returns null after placing one hook, and the installer reports INSTALLED with count 1. A
        // null return with nothing placed, as in CoreNothing below, becomes SKIPPED instead.
        Converter install = loader -> {
            hook("CoreGreet", "greet", greet, "!");
            return null;
        };
        HookOutcome first = run(new HookInstallEntry("CoreGreet", install)).get("CoreGreet");
        assertEquals(InstallStatus.INSTALLED, first.status);
        assertEquals(1, first.count);
        assertEquals("hello tieba!", framework.call(greet, null, "tieba"));

        // The same feature, member and key again: the registry hands back the placed hook.
        HookOutcome second = run(new HookInstallEntry("CoreGreet", install)).get("CoreGreet");
        assertEquals(InstallStatus.ALREADY_INSTALLED, second.status);
        // The count stays at 1 and the call still appends a single "!", so the repeated install
        // did not stack a second interceptor on greet.
        assertEquals(1, framework.hookCount(greet));
        assertEquals("hello tieba!", framework.call(greet, null, "tieba"));
    }

    @Test
    public void reportedProblemsSkipsAndThrowsAreClassified() {
        // One entry for each way an installer can end: an explicit PARTIAL with a live hook, an
        // explicit SKIPPED, a null return with nothing placed, and a thrown exception.
        Map<String, HookOutcome> outcomes = run(
                new HookInstallEntry("CorePartial", loader -> {
                    hook("CorePartial", "shout", shout, "?");
                    return new HookOutcome(InstallStatus.PARTIAL, 0, "second target missing", 2);
                }),
                new HookInstallEntry("CoreSkipped", loader -> new HookOutcome(InstallStatus.SKIPPED, 0, "config disabled", 2)),
                new HookInstallEntry("CoreNothing", loader -> null),
                new HookInstallEntry("CoreFailed", loader -> {
                    throw new IllegalStateException("boom");
                }));
        assertEquals(InstallStatus.PARTIAL, outcomes.get("CorePartial").status);
        assertEquals("second target missing", outcomes.get("CorePartial").message);
        assertEquals(InstallStatus.SKIPPED, outcomes.get("CoreSkipped").status);
        assertEquals("config disabled", outcomes.get("CoreSkipped").message);
        assertEquals(InstallStatus.SKIPPED, outcomes.get("CoreNothing").status);
        assertEquals("no hook handles installed", outcomes.get("CoreNothing").message);
        assertEquals(InstallStatus.FAILED, outcomes.get("CoreFailed").status);
        // A thrown exception becomes FAILED with a message made of the exception's simple class
        // name, a colon and its own message.
        assertEquals("IllegalStateException: boom", outcomes.get("CoreFailed").message);
        // A failing entry does not stop the ones after it; the later hook is live.
        assertEquals("TIEBA?", framework.call(shout, null, "tieba"));
    }

    @Test
    public void aRollbackCountsOnlyWhenNoHandleIsLeft() {
        Map<String, HookOutcome> outcomes = run(
                new HookInstallEntry("CoreRolledBack", loader -> {
                    XposedInterface.HookHandle handle = hook("CoreRolledBack", "greet", greet, "#");
                    // Unhooked before returning, so no handle is left and the claimed ROLLED_BACK
                    // stands with count 0.
                    handle.unhook();
                    return new HookOutcome(InstallStatus.ROLLED_BACK, 0, null, 6);
                }),
                new HookInstallEntry("CoreRollbackLeft", loader -> {
                    // Left in place, so the claimed rollback is recorded as ROLLBACK_FAILED with
                    // count 1.
                    hook("CoreRollbackLeft", "shout", shout, "~");
                    return new HookOutcome(InstallStatus.ROLLED_BACK, 0, null, 6);
                }));
        assertEquals(InstallStatus.ROLLED_BACK, outcomes.get("CoreRolledBack").status);
        assertEquals(0, outcomes.get("CoreRolledBack").count);
        assertEquals(InstallStatus.ROLLBACK_FAILED, outcomes.get("CoreRollbackLeft").status);
        assertEquals(1, outcomes.get("CoreRollbackLeft").count);
        assertEquals(0, framework.hookCount(greet));
        assertEquals("TIEBA~", framework.call(shout, null, "tieba"));
    }

    @Test
    public void anUnhookTheFrameworkRefusesLeavesAnInactiveHandleAndARollbackFailure() {
        // One-element array so the lambda, which can only capture effectively final locals, can
        // hand the placed handle out to the assertions.
        XposedInterface.HookHandle[] placed = new XposedInterface.HookHandle[1];
        // A framework whose unhook fails: the hook stays placed.
        XposedInterface refusing = new XposedInterface() {
            @Override
            public HookBuilder hook(java.lang.reflect.Executable executable) {
                HookBuilder builder = framework.hook(executable);
                return new HookBuilder() {
                    @Override
                    public HookHandle intercept(Hooker hooker) {
                        builder.intercept(hooker);
                        return () -> {
                            throw new IllegalStateException("framework refused");
                        };
                    }

                    @Override
                    public HookBuilder setExceptionMode(ExceptionMode mode) {
                        return this;
                    }

                    @Override
                    public HookBuilder setId(String id) {
                        return this;
                    }

                    @Override
                    public HookBuilder setPriority(int priority) {
                        return this;
                    }
                };
            }

            @Override
            public ApplicationInfo getModuleApplicationInfo() {
                return null;
            }

            @Override
            public void log(String message) {
            }

            @Override
            public void log(String message, Throwable throwable) {
            }
        };
        HookOutcome outcome = run(new HookInstallEntry("CoreStuck", loader -> {
            placed[0] = FeatureInstaller.newHookRecord(refusing, "CoreStuck", "greet", greet).intercept(chain -> chain.proceed());
            // The exception is caught here, so the installer returns null normally. The
            // ROLLBACK_FAILED status therefore comes from the state left behind, not from a throw.
            try {
                placed[0].unhook();
            } catch (IllegalStateException expected) {
                // the rollback of this feature failed
            }
            return null;
        })).get("CoreStuck");
        assertEquals(InstallStatus.ROLLBACK_FAILED, outcome.status);
        // The handle reads as inactive, yet the next line shows the interceptor is still on greet
        // in the framework.
        assertFalse(FeatureInstaller.isHandleActive(placed[0]));
        assertEquals(1, framework.hookCount(greet));
    }

    @Test
    public void aNestedInstallOnTheSameThreadFails() {
        // The outer installer calls installFeature for another feature on the same thread while
        // its own install is still running.
        HookOutcome outcome = run(new HookInstallEntry("CoreOuter", loader -> FeatureInstaller.installFeature("CoreInner",
                new SwitchTaskRunner(new HookInstallEntry("CoreInner", l -> null), loader, 5)))).get("CoreOuter");
        assertEquals(InstallStatus.FAILED, outcome.status);
        assertEquals("IllegalStateException: Nested feature installation: CoreInner", outcome.message);
        // The nesting guard is cleared after the failure, so later installs on this thread are not
        // refused.
        assertNull(FeatureInstaller.nestingGuard.get());
    }
}
