/*
 * Tests the free-copy hooks installed at HookKind.POST_ATTACH: copying a post, long-pressing its
 * title, body or WebView, and opening the comment popup. Each install gets a symbol cache naming
 * PostData with its copy and fill methods and fields, plus the optional title, long-press, WebView
 * and popup targets; the settings pick which parts run. Host methods are called through
 * host.framework.call, the latest dialog is taken from ShadowDialog with its body button found by
 * a text walk over the window's views, and the clipboard is read back from the system service.
 * HookTask is also run directly to check the dialog it shows and the held-back write it makes when
 * no dialog can be shown.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.tieba.pb.pb.main.PbActivity;
import com.baidu.tieba.pb.pb.main.PbPostBodyView;
import com.baidu.tieba.pb.pb.main.PbPostLongClickListener;
import com.baidu.tieba.pb.pb.main.PbTitleBinder;
import com.baidu.tieba.pb.pb.main.PbTitleData;
import com.baidu.tieba.pb.pb.main.PbWebContentBinder;
import com.baidu.tieba.pb.pb.sub.CommentPopupMenu;
import com.baidu.tieba.tbadkcore.data.PostData;
import com.baidu.tieba.tbadkcore.data.PostMessage;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's copy of a post shows the free-copy dialog (its clipboard write held back until
 * the user picks a part), and so does a long press on the post's title, body or WebView; the comment popup's text becomes selectable and unlimited; slip 7: a
 * copy made off the main thread shows the dialog on the UI thread (HookTask 3), and when the dialog
 * cannot be shown the held-back clipboard write is made after all.
 */
@RunWith(RobolectricTestRunner.class)
public class PbFreeCopyTest {
    /**
     * A new host per test; the static flags in CopyHookState are not reset by this, so the tests
     * that install clear them first.
     */
    private final PbHost host = new PbHost();

    private TextView hostOpensThePopup() throws Exception {
        // getContentView runs through the framework so the popup injection hook can change the
        // text view before the test reads it.
        CommentPopupMenu menu = new CommentPopupMenu(host.app, "a long comment");
        Method contentView = CommentPopupMenu.class.getMethod("getContentView");
        host.framework.call(contentView, menu);
        return menu.textView;
    }

    private ConfigStore2 postCache() throws Exception {
        // The smallest cache the copy hook needs: the post class, its copy and fill methods and
        // the floor and text fields.
        return host.symbols(FreeCopySymbols.postDataClassKey, PostData.class.getName(), FreeCopySymbols.copyMethodKey, "copyContent",
                FreeCopySymbols.postFillMethodKey, "parse", FreeCopySymbols.postFloorFieldKey, "floor",
                FreeCopySymbols.postTextFieldKey, "content");
    }

    private PostData hostShowsAPost(String text) throws Exception {
        PostData post = new PostData(host.app);
        // The post is filled through the host's parse method via the framework, so a hook on the
        // fill method sees it like any host post.
        host.framework.call(PostData.class.getMethod("parse", PostMessage.class), post, new PostMessage(1, text));
        return post;
    }

    @Test
    public void theHostsCopyOfAPostOpensTheFreeCopyDialog() throws Exception {
        // The flag is static and shared across the JVM, so a value left by an earlier test is
        // cleared before installing.
        CopyHookState.clipboardInstalled.set(false);
        // Registered before the activity is built, since lifecycle callbacks only receive events
        // that happen after registration.
        host.app.registerActivityLifecycleCallbacks(new LifecycleCallbacks(1));
        PbActivity page = Robolectric.buildActivity(PbActivity.class).setup().get();
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, postCache(),
                host.settings("enable_free_copy", true, "free_copy_post_body", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("FreeCopyHook.Native").status);

        PostData post = hostShowsAPost("first floor text");
        // The copy runs through the framework, so the hook can hold back the host's clipboard
        // write and show the dialog.
        host.framework.call(PostData.class.getMethod("copyContent"), post);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing is on the clipboard yet: the write waits for the user's choice.
        assertNull(clipboardText(page));
        findText(dialog.getWindow().getDecorView(), "复制正文").performClick();
        assertEquals("first floor text", clipboardText(page));

        // With the option off the host copies as it always did.
        host.settings("enable_free_copy", true, "free_copy_post_body", false);
        // With free_copy_post_body off the host's copy writes the clipboard directly.
        host.framework.call(PostData.class.getMethod("copyContent"), hostShowsAPost("second"));
        assertEquals("second", clipboardText(page));
        // No new dialog was made, so the latest is still the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** The post cache with the floor getter and the long-press targets, the long press on; the page shown. */
    private PbActivity longPressInstalled() throws Exception {
        CopyHookState.clipboardInstalled.set(false);
        host.app.registerActivityLifecycleCallbacks(new LifecycleCallbacks(1));
        PbActivity page = Robolectric.buildActivity(PbActivity.class).setup().get();
        // Adds the floor getter, the title binder and its text field, the long-press view and
        // listener, and the WebView binder with the getters that lead from it to its WebView and
        // first post.
        ConfigStore2 symbols = host.symbols(FreeCopySymbols.postDataClassKey, PostData.class.getName(), FreeCopySymbols.copyMethodKey, "copyContent",
                FreeCopySymbols.postFillMethodKey, "parse", FreeCopySymbols.postFloorFieldKey, "floor",
                FreeCopySymbols.postTextFieldKey, "content", FreeCopySymbols.floorMethodKey, "getFloor",
                FreeCopySymbols.titleOwnerClassKey, PbTitleBinder.class.getName(),
                FreeCopySymbols.titleBindMethodsKey, Collections.singletonList("bind"),
                FreeCopySymbols.titleTextFieldKey, "titleView", FreeCopySymbols.titleDataClassKey, PbTitleData.class.getName(),
                FreeCopySymbols.titlePostMethodKey, "getFirstPost",
                FreeCopySymbols.longPressViewClassKey, PbPostBodyView.class.getName(),
                FreeCopySymbols.longPressOwnerClassKey, PbPostLongClickListener.class.getName(),
                FreeCopySymbols.longPressMethodsKey, Collections.singletonList("onLongClick"),
                FreeCopySymbols.webViewOwnerClassKey, PbWebContentBinder.class.getName(),
                FreeCopySymbols.webViewBindMethodKey, "bind", FreeCopySymbols.webViewGetterMethodKey, "getWebContainer",
                FreeCopySymbols.webViewInnerGetterMethodKey, "getWebView", FreeCopySymbols.webViewPageDataMethodKey, "getPageData",
                FreeCopySymbols.webViewPostMethodKey, "getFirstPost");
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, symbols,
                host.settings("enable_free_copy", true, "free_copy_post_long_press", true));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("FreeCopyHook.Native").status);
        return page;
    }

    /** The free-copy dialog is showing with nothing copied yet; the user picks the body (then the clipboard is cleared). */
    private void userPicksTheBody(Context page, String text) {
        // After the check the clipboard is cleared, so the next pick's assertNull holds only if
        // that pick again waits for the user.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(clipboardText(page));
        // The body button is found by its text, searching down from the window's decor view.
        findText(dialog.getWindow().getDecorView(), "复制正文").performClick();
        assertEquals(text, clipboardText(page));
        ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
    }

    @Test
    public void aLongPressOnTheTitleTheScanMatchesOpensTheFreeCopyDialog() throws Exception {
        PbActivity page = longPressInstalled();
        PbTitleBinder binder = new PbTitleBinder(host.app);
        // Binding the title through the framework lets the hook attach its long-press handling to
        // titleView.
        host.framework.call(PbTitleBinder.class.getMethod("bind", PbTitleData.class), binder, new PbTitleData(hostShowsAPost("title")));
        // performLongClick returns true when a long-click listener consumed the press.
        assertTrue(binder.titleView.performLongClick());
        userPicksTheBody(page, "title");
    }

    @Test
    public void aLongPressOnThePostBodyOrItsWebViewOpensTheFreeCopyDialog() throws Exception {
        PbActivity page = longPressInstalled();
        PbPostLongClickListener hostMenu = new PbPostLongClickListener();
        PbPostBodyView body = new PbPostBodyView(host.app);
        body.setTag(hostShowsAPost("body text"));
        Method onLongClick = PbPostLongClickListener.class.getMethod("onLongClick", View.class);
        // The listener reports the press as handled and the host's menu is never shown, so the
        // hook answered it.
        assertEquals(Boolean.TRUE, host.framework.call(onLongClick, hostMenu, body));
        assertNull(hostMenu.menuShownFor);
        userPicksTheBody(page, "body text");

        PbWebContentBinder web = new PbWebContentBinder(host.app);
        // bind runs through the framework with title data that leads to the post, so the hook can
        // set a long-click listener on the WebView.
        host.framework.call(PbWebContentBinder.class.getMethod("bind", PbTitleData.class), web, new PbTitleData(hostShowsAPost("web text")));
        // Robolectric's WebView hands performLongClick to its absent engine: the long press goes to
        // the view's long-click listener, as the system delivers it.
        WebView webView = web.getWebContainer().getWebView();
        // The listener is read from the shadow and called directly; its true result means the
        // press was consumed.
        assertTrue(Shadows.shadowOf(webView).getOnLongClickListener().onLongClick(webView));
        userPicksTheBody(page, "web text");

        // With the option off the host's own menu opens.
        host.settings("enable_free_copy", true, "free_copy_post_long_press", false);
        AlertDialog last = (AlertDialog) ShadowDialog.getLatestDialog();
        host.framework.call(onLongClick, hostMenu, body);
        // With the long press off the host's listener runs and records the body view as the menu
        // target.
        assertSame(body, hostMenu.menuShownFor);
        // No dialog was made for this press.
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theCommentPopupTextBecomesSelectableWhileInjectionIsOn() throws Exception {
        // The popup flag is static too and is cleared before installing.
        CopyHookState.popupInstalled.set(false);
        ConfigStore2 symbols = host.symbols(FreeCopySymbols.popupMenuClassKey, CommentPopupMenu.class.getName(),
                FreeCopySymbols.popupContentViewMethodKey, "getContentView", FreeCopySymbols.popupTextFieldKey, "textView");
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, symbols,
                host.settings("enable_free_copy", true, "free_copy_comment_injection", true));
        // Its hook is recorded under the definition's own name, so the install record counts it.
        assertEquals(InstallStatus.INSTALLED, outcomes.get("FreeCopyHook.CommentInjection").status);
        assertEquals(1, outcomes.get("FreeCopyHook.CommentInjection").count);

        TextView text = hostOpensThePopup();
        assertTrue(text.isTextSelectable());
        // MAX_VALUE lines and no ellipsis mean the whole comment shows without being cut.
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        assertNull(text.getEllipsize());

        host.settings("enable_free_copy", true, "free_copy_comment_injection", false);
        // The hook stays installed but reads the setting on each popup, so with the option off the
        // text is left as the host made it.
        assertFalse(hostOpensThePopup().isTextSelectable());
    }

    @Test
    public void withoutThePopupSymbolsInjectionIsNotPlanned() throws Exception {
        Map<String, HookOutcome> outcomes = host.install(HookKind.POST_ATTACH, host.symbols(),
                host.settings("enable_free_copy", true, "free_copy_comment_injection", true));
        // With none of the popup symbols the outcome map has no entry for the injection at all,
        // not even a skipped one.
        assertFalse(outcomes.containsKey("FreeCopyHook.CommentInjection"));
        // No hook runs, so the popup text stays unselectable.
        assertFalse(hostOpensThePopup().isTextSelectable());
    }

    private CapturedClipboardWrite heldBackWrite(Context context, String text) throws Exception {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        Method setPrimaryClip = ClipboardManager.class.getMethod("setPrimaryClip", ClipData.class);
        // The held-back write is the ClipboardManager's setPrimaryClip method with its receiver
        // and a plain-text clip as arguments, plus the text itself.
        return new CapturedClipboardWrite(setPrimaryClip, clipboard, new Object[]{ClipData.newPlainText("post", text)}, text);
    }

    private static String clipboardText(Context context) {
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // null when the clipboard holds no clip; otherwise the text of its first item.
        return clip == null ? null : clip.getItemAt(0).getText().toString();
    }

    @Test
    public void theDialogPostedToTheUiThreadCopiesThePartTheUserPicks() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // run is called on the test thread; the dialog opens with nothing copied until the user
        // picks a part.
        new HookTask(activity, "thread title", "post body", heldBackWrite(activity, "post body"), 3).run();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(clipboardText(activity));
        View copyBody = findText(dialog.getWindow().getDecorView(), "复制正文");
        copyBody.performClick();
        // Picking the body makes the held-back write, shows a toast and closes the dialog.
        assertEquals("post body", clipboardText(activity));
        assertEquals("已复制正文", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void whenTheDialogCannotBeShownTheHeldBackWriteIsMade() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A finished activity cannot show the dialog, which is the case this test needs.
        activity.finish();
        new HookTask(activity, null, "post body", heldBackWrite(activity, "post body"), 3).run();
        // The held-back write is made anyway, so the copy is not lost, and no dialog exists.
        assertEquals("post body", clipboardText(activity));
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static View findText(View view, String text) {
        // contentEquals compares the whole text with the view's CharSequence, so only an exact
        // match is found.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth first: children are searched in order and the first match in any subtree is
        // returned; null means no view in the tree shows the text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
