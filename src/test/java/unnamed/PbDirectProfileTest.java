/*
 * Tests the direct-profile hook: install maps the avatar header's setData and user id getter, the
 * card and profile config classes, the message manager, current account and application getters,
 * and the link-click message members onto the test host classes, then installs with only
 * comment_avatar_direct_profile set. Each test makes the host build a card message, bind an avatar
 * or dispatch a link message through host.framework.call, and reads back the message the hook made
 * or sent. The assertions treat 2002003 as the command carrying a UserCardConfig and 2002001 as
 * the one carrying a UserProfileConfig.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.UserCardConfig;
import com.baidu.tbadk.core.atomData.UserProfileConfig;
import com.baidu.tbadk.core.view.AvatarHeaderView;
import com.baidu.tbadk.widget.richText.LinkClickEventData;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * With comment_avatar_direct_profile on, the user card the host opens
 * becomes the user's profile page, and so do a tap on a comment avatar and a user link.
 */
@RunWith(RobolectricTestRunner.class)
public class PbDirectProfileTest {
    private final PbHost host = new PbHost();

    private Map<String, HookOutcome> install(boolean on) throws Exception {
        ConfigStore2 symbols = host.symbols(DirectProfileKeys.headerSetDataMethodKey, AvatarHeaderView.class.getName() + "#setData",
                DirectProfileKeys.headerGetUserIdMethodKey, "getUserId",
                DirectProfileKeys.userCardConfigClassKey, UserCardConfig.class.getName(),
                DirectProfileKeys.profileConfigClassKey, UserProfileConfig.class.getName(),
                DirectProfileKeys.createNormalConfigMethodKey, "createNormalConfig",
                DirectProfileKeys.setUriMethodKey, "setUri",
                DirectProfileKeys.messageManagerGetInstanceMethodKey, "getInstance",
                DirectProfileKeys.currentAccountMethodKey, "getCurrentAccount",
                LinkSpanSymbols.applicationGetInstMethodKey, "getInst",
                LinkSpanSymbols.messageDispatchMethodKey, "dispatchResponsedMessage",
                LinkSpanSymbols.customResponsedMessageClassKey, CustomResponsedMessage.class.getName(),
                LinkSpanSymbols.messageGetCmdMethodKey, "getCmd",
                LinkSpanSymbols.messageGetDataMethodKey, "getData");
        // Set before install so the application the hook reaches through the getInst symbol is the
        // test's app.
        TbadkCoreApplication.inst = host.app;
        return host.install(HookKind.SYMBOL, symbols, host.settings("comment_avatar_direct_profile", on));
    }

    /** The host makes the message that opens a user's card; the message as made. */
    private CustomMessage hostOpensTheCard(String userId) throws Exception {
        // The constructor is called through the framework with a null receiver, so the hook can
        // change the message as it is built; lastCreated is that message.
        host.framework.call(CustomMessage.class.getConstructor(int.class, Object.class), null, 2002003, new UserCardConfig(host.app, userId));
        return CustomMessage.lastCreated;
    }

    private UserProfileConfig lastSentProfile() {
        // Takes the last message sent through the shared manager instance and checks it is a
        // profile message before returning its data.
        CustomMessage sent = (CustomMessage) MessageManager.getInstance().sent.get(MessageManager.getInstance().sent.size() - 1);
        assertEquals(2002001, sent.cmd);
        return (UserProfileConfig) sent.getData();
    }

    @Test
    public void cardsAvatarsAndUserLinksOpenTheProfile() throws Exception {
        HookOutcome outcome = install(true).get("CommentAvatarDirectProfileHook");
        assertEquals(InstallStatus.INSTALLED, outcome.status);
        assertEquals(2, outcome.count);

        CustomMessage card = hostOpensTheCard("42");
        assertEquals(2002001, card.cmd);
        // The card's user id string "42" becomes the long 42 in the profile config, which keeps
        // the card's context.
        assertEquals(42L, ((UserProfileConfig) card.getData()).userId);
        assertSame(host.app, ((UserProfileConfig) card.getData()).context);

        AvatarHeaderView avatar = new AvatarHeaderView(host.app);
        host.framework.call(AvatarHeaderView.class.getMethod("setData", String.class), avatar, "7");
        // After setData("7") a click on the avatar sends a profile message for user 7.
        assertTrue(avatar.performClick());
        assertEquals(7L, lastSentProfile().userId);

        MessageManager manager = new MessageManager();
        host.framework.call(MessageManager.class.getMethod("dispatchResponsedMessage", ResponsedMessage.class), manager,
                new CustomResponsedMessage(2001332, new LinkClickEventData(16, "9", "someone")));
        // The link message never reaches this manager's dispatch list; the hook sends a profile
        // for user 9 in its place.
        assertTrue(manager.dispatched.isEmpty());
        assertEquals(9L, lastSentProfile().userId);
    }

    @Test
    public void aCardWithoutAUserOrWithTheOptionOffStaysACard() throws Exception {
        install(true);
        // A user id of "0" counts as no user, so the card stays.
        assertTrue(hostOpensTheCard("0").getData() instanceof UserCardConfig);

        host.settings("comment_avatar_direct_profile", false);
        CustomMessage card = hostOpensTheCard("42");
        // With the option off the hook leaves both the command and the card data as built,
        // although it is still installed.
        assertEquals(2002003, card.cmd);
        assertTrue(card.getData() instanceof UserCardConfig);

        // A cache without the profile symbols leaves the hook out (a new process).
        new PbHost();
        HookOutcome outcome = host.install(HookKind.SYMBOL, host.symbols(), host.settings("comment_avatar_direct_profile", true))
                .get("CommentAvatarDirectProfileHook");
        // With an empty symbol cache the hook is skipped with a message instead of failing the
        // install.
        assertEquals(InstallStatus.SKIPPED, outcome.status);
        assertEquals("profile symbols unavailable", outcome.message);
    }
}
