package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.tbadk.core.elementsMaven.EMManager;
import com.baidu.tbadk.widget.TbSearchBoxView;
import com.baidu.tieba.feed.card.FeedCardView;
import com.baidu.tieba.feed.component.CardReplyView;
import com.baidu.tieba.homepage.personalize.PersonalizePageView;
import com.baidu.tieba.pb.pb.main.PbActivity;
import com.baidu.tieba.pb.sub.view.SubPbLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Through the module: with enable_home_native_glass on and a style saved, the plan installs
 * HomeNativeGlassHook (HookDispatcher5 27/28) and the hooked feed card bind gives the card and its
 * feed container the glass background at the saved tint, also for a second card on the same page;
 * with it off nothing is planned or touched. On the post page the sub comments' row gets glass at
 * the card radius, and a dynamic background colour the host sets gets the glass tint instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlassHomeFeedTest {

    static String savedImage(File dir, int color) throws Exception {
        Bitmap image = Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888);
        image.eraseColor(color);
        File file = new File(dir, "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Plays the host: builds the feed page with its content view. */
    private static PersonalizePageView showPage(PbHost host) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalizePageView page = new PersonalizePageView(activity);
        host.framework.call(PersonalizePageView.class.getConstructor(Context.class), page, activity);
        activity.setContentView(page);
        return page;
    }

    /** Plays the host: adds a card to the page, then binds it; returns the card. */
    private static FeedCardView bindCard(PbHost host, PersonalizePageView page, Object data) throws Exception {
        FeedCardView card = new FeedCardView(page.getContext());
        card.addView(new LinearLayout(page.getContext()));
        page.addView(card);
        Method bind = FeedCardView.class.getMethod("bind", Object.class);
        host.framework.call(bind, card, data);
        // The image loads off the main thread; the card is styled again once it is there.
        for (int i = 0; i < 300 && !(card.getChildAt(0).getBackground() instanceof GlassDrawable
                && page.getBackground() instanceof BitmapFitDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return card;
    }

    private static Map<String, HookOutcome> install(PbHost host, boolean on, String imagePath) throws Exception {
        return install(host, on, imagePath, 0);
    }

    private static Map<String, HookOutcome> install(PbHost host, boolean on, String imagePath, int tintColor) throws Exception {
        HomeNativeGlassHook.installed.set(false);
        NativeGlassStyle style = new NativeGlassStyle(imagePath, "", tintColor, null, Arrays.<Integer>asList(), -40, 60, 16, true, 30, false);
        SettingsSnapshot settings = host.settings("enable_home_native_glass", on,
                "home_native_glass_light_style", style.toJson(), "home_native_glass_dark_style", style.toJson());
        ConfigStore2 symbols = host.symbols(FeedAdKeys.feedCardBindMethodKey, "bind",
                FeedAdKeys.feedCardBindMethodSpecKey, "com.baidu.tieba.feed.card.FeedCardView#bind(java.lang.Object)",
                HomeNativeGlassSymbols.personalizePageClassesKey,
                Arrays.asList("com.baidu.tieba.homepage.personalize.PersonalizePageView"),
                HomeNativeGlassSymbols.dynamicBackgroundColorIdsKey, Arrays.asList(android.R.color.black));
        return host.install(HookKind.SYMBOL, symbols, settings);
    }

    @Test
    public void boundCardAndFeedGetGlassWhenOn() throws Exception {
        PbHost host = new PbHost();
        Map<String, HookOutcome> outcomes = install(host, true, savedImage(host.app.getFilesDir(), Color.rgb(40, 120, 200)));
        assertEquals(InstallStatus.INSTALLED, outcomes.get("HomeNativeGlassHook").status);

        // Two cards bound on one page: each bind returns, and the second card's page refresh
        // leaves the first card's glass as it is (no card style fails on the way).
        HomeNativeGlassHook.cardFailLogged.set(false);
        PersonalizePageView page = showPage(host);
        FeedCardView first = bindCard(host, page, "first card");
        GlassDrawable firstGlass = (GlassDrawable) first.getChildAt(0).getBackground();
        FeedCardView card = bindCard(host, page, "card data");
        assertEquals("card data", card.getTag());
        assertFalse(HomeNativeGlassHook.cardFailLogged.get());
        assertSame(firstGlass, first.getChildAt(0).getBackground());
        GlassDrawable glass = (GlassDrawable) card.getChildAt(0).getBackground();
        assertSame(page, glass.sizeViewRef.get());
        assertEquals(-40, glass.brightness);
        Bitmap drawn = ((BitmapFitDrawable) page.getBackground()).bitmap;
        assertEquals(Color.rgb(40, 120, 200), drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }

    @Test
    public void aCardComponentIsStyledAsOneWhenItIsAttachedAgain() throws Exception {
        PbHost host = new PbHost();
        install(host, true, savedImage(host.app.getFilesDir(), Color.rgb(40, 120, 200)));
        PersonalizePageView page = showPage(host);
        // The host builds a card component (its constructor hooked by the plan), shows it, and
        // later shows it again.
        CardReplyView component = (CardReplyView) host.framework.construct(
                CardReplyView.class.getConstructor(Context.class), page.getContext());
        page.addView(component);
        page.removeView(component);
        page.addView(component);
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> bindings = (Map<?, ?>) ((Map<?, ?>) HomeNativeGlassHook.cardGlassHandler.cache).get(component);
        assertEquals(Collections.singleton(FeedCardType.CARD_COMPONENT), bindings.keySet());
    }

    /** Waits for the glass image to load, then checks the view's glass has the style's 16dp corners. */
    private static void assertGlassAtCardRadius(View view) throws Exception {
        for (int i = 0; i < 300 && !(view.getBackground() instanceof GlassDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        GlassDrawable glass = (GlassDrawable) view.getBackground();
        assertEquals(16 * view.getResources().getDisplayMetrics().density, glass.cornerRadius, 0f);
    }

    @Test
    public void theSubCommentsRowGetsGlassAtTheCardRadius() throws Exception {
        PbHost host = new PbHost();
        install(host, true, savedImage(host.app.getFilesDir(), Color.rgb(40, 120, 200)));
        PbActivity page = Robolectric.buildActivity(PbActivity.class).setup().get();
        LinearLayout row = new LinearLayout(page);
        page.setContentView(row);
        // The host builds a comment's sub comments (their constructor hooked by the plan) and shows
        // them in the comment's row.
        row.addView((View) host.framework.construct(SubPbLayout.class.getConstructor(Context.class), page));
        assertGlassAtCardRadius(row);
    }

    @Test
    public void theHomeSearchBoxGetsGlassAtTheCardRadius() throws Exception {
        PbHost host = new PbHost();
        install(host, true, savedImage(host.app.getFilesDir(), Color.rgb(40, 120, 200)));
        PersonalizePageView page = showPage(host);
        // The host builds its search box (constructor hooked by the plan) on the feed page.
        View searchBox = (View) host.framework.construct(TbSearchBoxView.class.getConstructor(Context.class), page.getContext());
        page.addView(searchBox);
        assertGlassAtCardRadius(searchBox);
    }

    @Test
    public void aDynamicBackgroundColourOnThePostPageGetsTheTint() throws Exception {
        PbHost host = new PbHost();
        install(host, true, savedImage(host.app.getFilesDir(), Color.rgb(40, 120, 200)), Color.rgb(200, 60, 60));
        PbActivity page = Robolectric.buildActivity(PbActivity.class).setup().get();
        View bar = new View(page);
        page.setContentView(bar);
        // The host sets the bar's dynamic background colour through its style manager.
        host.framework.call(EMManager.class.getMethod("setBackGroundColor", int.class), new EMManager(bar), android.R.color.black);
        assertEquals(Color.rgb(200, 60, 60), ((ColorDrawable) bar.getBackground()).getColor());
    }

    @Test
    public void nothingIsPlannedOrTouchedWhenOff() throws Exception {
        PbHost host = new PbHost();
        Map<String, HookOutcome> outcomes = install(host, false, savedImage(host.app.getFilesDir(), Color.RED));
        assertFalse(outcomes.containsKey("HomeNativeGlassHook"));
        assertFalse(HomeNativeGlassHook.installed.get());

        PersonalizePageView page = showPage(host);
        FeedCardView card = bindCard(host, page, "card data");
        assertEquals("card data", card.getTag());
        assertNull(page.getBackground());
        assertNull(card.getBackground());
        assertNull(card.getChildAt(0).getBackground());
    }
}
