/*
 * Each test writes a file into the host's no_backup folder and starts the module through AppStart.
 * It then checks whether the file is gone, what HookConfig.hostContext.resetResult holds, which
 * value the feed ad switch ended with, and which toast text was posted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A module reset asked for in an earlier run (no_backup/tbhook_reset_request) is consumed when
 * the host attaches in the main process, before the module reads its settings; once started, the
 * module tells the outcome in a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class CorePendingResetTest {
    private File request;

    @Before
    public void setUp() {
        Application host = RuntimeEnvironment.getApplication();
        request = new File(host.getNoBackupFilesDir(), "tbhook_reset_request");
        // block_ad_feed is stored as true before each start, so a reset shows up as the switch
        // reading false afterwards.
        HookConfig.prefs(host).edit().clear().putBoolean("block_ad_feed", true).commit();
        // Clears toasts from earlier tests, so getTextOfLatestToast is null unless this start
        // posted one.
        ShadowToast.reset();
    }

    /**
     * Writes the text as UTF-8, replacing any earlier content of the file.
     */
    private void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aValidRequestResetsTheSettingsAtStartAndAToastSaysSo() throws Exception {
        write(request, "full-module-reset-v1");
        new AppStart().start();

        assertFalse(request.exists());
        assertTrue(HookConfig.hostContext.resetResult.failed.isEmpty());
        // The settings were reset before the module read them.
        assertFalse(HookConfig.settings.isFeedAdBlockEnabled);
        // The toast appears only after the main looper runs its queued work, so the looper is
        // idled before the text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("模块数据已清除，设置已恢复默认", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anInvalidRequestIsDeletedAndTheToastCountsTheFailedEntry() throws Exception {
        write(request, "something else");
        new AppStart().start();

        // Content other than the expected marker is deleted as well but counts as one failed
        // entry, and the stored settings stay as written.
        assertFalse(request.exists());
        assertEquals(Collections.singletonList("no_backup/tbhook_reset_request"), HookConfig.hostContext.resetResult.failed);
        assertTrue(HookConfig.settings.isFeedAdBlockEnabled);
        ShadowLooper.idleMainLooper();
        assertEquals("模块数据清理存在失败项：1 项，请重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLeftoverTemporaryFileIsRemovedWithoutAResetOrToast() throws Exception {
        // A temporary file left next to the request path.
        File leftover = new File(request.getParentFile(), "tbhook_reset_request.new");
        write(leftover, "full-module-reset-v1");
        new AppStart().start();

        assertFalse(leftover.exists());
        assertNull(HookConfig.hostContext.resetResult);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherProcessesLeaveTheRequestForTheMainProcess() throws Exception {
        write(request, "full-module-reset-v1");
        // With a non-main process name, AppStart leaves the request file in place and performs no
        // reset.
        new AppStart("com.baidu.tieba:remote").start();

        assertTrue(request.exists());
        assertNull(HookConfig.hostContext.resetResult);
        assertTrue(HookConfig.settings.isFeedAdBlockEnabled);
    }
}
