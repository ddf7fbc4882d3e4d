package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import io.github.libxposed.api.LocalFramework;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The attach hooker (HookDispatcher kind 1) consumes a pending module reset once per host, before
 * the host's own attach runs. Here the hooked method belongs to an object that is not an
 * Application, so the install that would follow is skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class CorePendingResetTest {

    public int attachCalls;

    public void attach(Context context) {
        attachCalls++;
    }

    private Application app;
    private File request;
    private LocalFramework framework;
    private Method attach;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        request = new File(app.getNoBackupFilesDir(), "tbhook_reset_request");
        framework = new LocalFramework(new ApplicationInfo());
        attach = CorePendingResetTest.class.getMethod("attach", Context.class);
    }

    private void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private HostContext attachWith(String packageName) {
        HostContext host = new HostContext(packageName);
        framework.hook(attach).intercept(new HookDispatcher(host, getClass().getClassLoader(), 1));
        framework.call(attach, this, app);
        return host;
    }

    @Test
    public void aValidRequestIsConsumedOnceBeforeTheHostAttach() throws Exception {
        write(request, "full-module-reset-v1");
        HostContext host = attachWith("com.baidu.tieba");
        assertTrue(host.initialized);
        assertNotNull(host.resetResult);
        assertFalse(request.exists());
        assertEquals(1, attachCalls);

        // A later request in the same process waits for the next start.
        CleanupResult first = host.resetResult;
        write(request, "full-module-reset-v1");
        framework.call(attach, this, app);
        assertTrue(request.exists());
        assertSame(first, host.resetResult);
        assertEquals(2, attachCalls);
    }

    @Test
    public void anInvalidRequestIsDeletedAndReportedAsAFailedEntry() throws Exception {
        write(request, "something else");
        HostContext host = attachWith("com.baidu.tieba");
        assertFalse(request.exists());
        assertEquals(Collections.singletonList("no_backup/tbhook_reset_request"), host.resetResult.failed);
        assertTrue(host.resetResult.deleted.isEmpty());
        assertEquals(1, attachCalls);
    }

    @Test
    public void aLeftoverTemporaryFileIsRemovedWithoutAReset() throws Exception {
        File leftover = new File(request.getParentFile(), "tbhook_reset_request.new");
        write(leftover, "full-module-reset-v1");
        HostContext host = attachWith("com.baidu.tieba");
        assertFalse(leftover.exists());
        assertNull(host.resetResult);
        assertTrue(host.initialized);
    }

    @Test
    public void otherProcessesLeaveTheRequestAlone() throws Exception {
        write(request, "full-module-reset-v1");
        HostContext host = attachWith("com.baidu.tieba:remote");
        assertTrue(request.exists());
        assertFalse(host.initialized);
        assertNull(host.resetResult);
        assertEquals(1, attachCalls);
    }
}
