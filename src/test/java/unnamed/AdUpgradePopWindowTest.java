/*
 * Tests the update dialog block, installed after attach with an empty config and default settings.
 * A dialog is opened by building its activity and calling onCreate through the framework. A dialog
 * opened with a blank intent is finishing at once. One opened with the intent of a config that was
 * first sent through the about page's sendMessage stays open. A second install leaves onCreate
 * with one hook.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.Message;
import com.baidu.tbadk.core.atomData.UpdateDialogConfig;
import com.baidu.tieba.UpdateDialog;
import com.baidu.tieba.setting.more.AboutActivity;

import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An update dialog that opens by itself is closed at once; one opened by the manual check
 * on the about page stays. No setting: installed after attach in the main process.
 */
@RunWith(RobolectricTestRunner.class)
public class AdUpgradePopWindowTest {
    private final AdHost host = new AdHost();

    /**
     * Builds the dialog without running its lifecycle, then calls onCreate through the framework
     * with a null bundle so the hook runs.
     */
    private UpdateDialog open(Intent intent) throws Exception {
        UpdateDialog dialog = Robolectric.buildActivity(UpdateDialog.class, intent).get();
        Method onCreate = UpdateDialog.class.getDeclaredMethod("onCreate", Bundle.class);
        host.framework.call(onCreate, dialog, (Object) null);
        return dialog;
    }

    @Test
    public void anAutomaticUpdateDialogIsClosedAndAManualOneStays() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, new ConfigBuilder().build(), host.settings());
        assertEquals(InstallStatus.INSTALLED, outcomes.get("UpgradePopWindowBlockHook").status);
        // Two hooks, matching the two methods driven below: the dialog's onCreate and the about
        // page's sendMessage.
        assertEquals(2, outcomes.get("UpgradePopWindowBlockHook").count);

        assertTrue(open(new Intent()).isFinishing());

        UpdateDialogConfig config = new UpdateDialogConfig(new Intent());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).get();
        // Sending the config through the framework-called sendMessage is what lets the later
        // dialog built from its intent stay open. The message itself is still sent once.
        host.framework.call(AboutActivity.class.getMethod("sendMessage", Message.class), about, new CustomMessage(config));
        assertEquals(1, about.sent.size());
        assertFalse(open(config.getIntent()).isFinishing());

        // Installed once per process: a second plan hooks nothing more.
        host.install(HookKind.POST_ATTACH, new ConfigBuilder().build(), host.settings());
        assertEquals(1, host.framework.hookCount(UpdateDialog.class.getDeclaredMethod("onCreate", Bundle.class)));
    }
}
