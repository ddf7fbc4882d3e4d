package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Symbol key of the notification-permission guide block: its tryShow method as a method spec. No
 * scan rule of the code writes it, so it stays unset until a symbol cache provides it.
 */
public final class NotificationGuideSymbols extends HookRegistry2 {
    public static final NotificationGuideSymbols group = new NotificationGuideSymbols("NotificationGuide");
    public static final SymbolKey tryShowKey = group.hookWithCallback("notificationGuideTryShowMethod", null,
            new NotificationGuideMethodSpec.Codec(0), new NotificationGuideMethodSpec.Codec(1));

    public NotificationGuideSymbols(String name) {
        super(name);
    }

    @Override
    public final Map resolveMap(ConfigStore2 configStore) {
        // The guide block has no setting of its own, so there is no per-setting status.
        return new LinkedHashMap();
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 configStore, ClassLoader classLoader) {
        NotificationGuideMethodSpec spec = (NotificationGuideMethodSpec) configStore.get(tryShowKey);
        return spec == null || HookSymbolResolver.loadClassSafely(classLoader, spec.className) != null;
    }

    @Override
    public final List resolveList(ConfigStore2 configStore) {
        List keys = new ArrayList();
        keys.add(tryShowKey);
        return HomeTabSymbols.pointList("NotificationGuideBlockHook", String.valueOf(configStore.get(tryShowKey)), configStore, keys);
    }

    @Override
    public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
        // No scan rule for this symbol exists; the key keeps the value the cache gives it.
    }
}
