package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notification-permission guide never shows (no setting: the hook goes in whenever its
 * method is in the symbol cache; the guide class is obfuscated in the host, here a class of the test).
 */
@RunWith(RobolectricTestRunner.class)
public class AdNotificationGuideTest {
    public static final class Guide {
        public int shown;

        public boolean tryShow(String scene) {
            shown++;
            return true;
        }
    }

    private final AdHost host = new AdHost();

    @Test
    public void theGuideIsNeverShown() throws Exception {
        ConfigStore2 symbols = host.symbols(NotificationGuideSymbols.tryShowKey,
                new NotificationGuideMethodSpec(Guide.class.getName(), "tryShow", Arrays.asList("java.lang.String")));
        host.install(HookKind.SYMBOL, symbols, host.settings());
        Guide guide = new Guide();
        Method tryShow = Guide.class.getMethod("tryShow", String.class);
        assertNull(host.framework.call(tryShow, guide, "home"));
        assertEquals(0, guide.shown);

        // A spec whose parameters do not match hooks nothing.
        AdHost fresh = new AdHost();
        fresh.install(HookKind.SYMBOL, fresh.symbols(NotificationGuideSymbols.tryShowKey,
                new NotificationGuideMethodSpec(Guide.class.getName(), "tryShow", Collections.emptyList())), fresh.settings());
        assertEquals(0, fresh.framework.hookCount(tryShow));
    }
}
