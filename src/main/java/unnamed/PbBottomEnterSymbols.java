package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Symbol group of the post bottom enter bar, which decides the hide_pb_bottom_enter_bar status:
 * the cached hot-topic guide class with its total-view method and refresh method names, and the
 * names and counts of BottomEnterBarScanSymbols (the bar view class with its refresh methods, the
 * enter-forum animation tip view class; the constructor counts, when cached, must still match).
 */
public final class PbBottomEnterSymbols extends HookRegistry2 {
    public static final PbBottomEnterSymbols INSTANCE = new PbBottomEnterSymbols("PbBottomEnterBar");
    public static final SymbolKey guideClassKey = INSTANCE.hookCall("pbHotTopicGuideClass");
    public static final SymbolKey totalViewMethodKey = INSTANCE.hookCall("pbHotTopicGuideTotalViewMethod");
    public static final SymbolKey guideRefreshMethodsKey = INSTANCE.hookFlag("pbHotTopicGuideRefreshMethods", false);
    public static final SymbolKey barViewClassKey = INSTANCE.hookCall("pbBottomEnterBarViewClass");
    public static final SymbolKey barConstructorCountKey = INSTANCE.hookName("pbBottomEnterBarConstructorCount");
    public static final SymbolKey barRefreshMethodsKey = INSTANCE.hookFlag("pbBottomEnterBarRefreshMethods", false);
    public static final SymbolKey tipViewClassKey = INSTANCE.hookCall("pbEnterFrsAnimationTipViewClass");
    public static final SymbolKey tipConstructorCountKey = INSTANCE.hookName("pbEnterFrsAnimationTipConstructorCount");

    public PbBottomEnterSymbols(String name) {
        super(name);
    }

    private static List<String> missing(ConfigStore2 symbols, SymbolKey... keys) {
        ArrayList<String> missing = new ArrayList<>(keys.length);
        for (SymbolKey key : keys) {
            if (!AdSymbolGroup.isPresent(symbols.get(key))) {
                missing.add(key.key);
            }
        }
        return missing;
    }

    private static List<String> missing(ConfigStore2 symbols) {
        return missing(symbols, guideClassKey, totalViewMethodKey, guideRefreshMethodsKey);
    }

    private static List<String> barMissing(ConfigStore2 symbols) {
        return missing(symbols, barViewClassKey, barRefreshMethodsKey);
    }

    /**
     * Whether the cache names the hot-topic guide.
     */
    public static boolean isResolvable(ConfigStore2 symbols) {
        return missing(symbols).isEmpty();
    }

    /** The scan record of the bottom bar as cached (the guide's refresh names included). */
    public static BottomEnterBarScanSymbols scanned(ConfigStore2 symbols) {
        return new BottomEnterBarScanSymbols((String) symbols.get(barViewClassKey), (Integer) symbols.get(barConstructorCountKey),
                (List) symbols.get(barRefreshMethodsKey), (String) symbols.get(tipViewClassKey),
                (Integer) symbols.get(tipConstructorCountKey), null, (String) symbols.get(totalViewMethodKey),
                (List) symbols.get(guideRefreshMethodsKey), 32 | (symbols.get(barRefreshMethodsKey) == null ? 4 : 0)
                | (symbols.get(guideRefreshMethodsKey) == null ? 128 : 0));
    }

    /**
     * The hot-topic guide's class, total-view method and refresh methods, or null when a name is
     * missing or no longer in the host.
     */
    public static GuideSymbols resolveGuide(ConfigStore2 symbols, ClassLoader classLoader) {
        BottomEnterBarScanSymbols names = scanned(symbols);
        Object className = symbols.get(guideClassKey);
        Class<?> guide = className instanceof String ? HookSymbolResolver.loadClassSafely(classLoader, (String) className) : null;
        if (guide == null) {
            return null;
        }
        List<Method> totalView = methods(guide, Collections.singletonList(names.hotTopicGuideTotalViewMethod));
        List<Method> refresh = methods(guide, names.hotTopicGuideRefreshMethodSpecs);
        return totalView.size() != 1 || totalView.get(0).getParameterTypes().length != 0 || refresh.isEmpty() ? null
                : new GuideSymbols(guide, totalView.get(0), refresh);
    }

    /** The bar view's refresh methods, or null when the bar is not cached or no longer matches. */
    public static List<Method> resolveBarRefreshMethods(BottomEnterBarScanSymbols names, ClassLoader classLoader) {
        Class<?> bar = viewClass(names.bottomEnterBarViewClass, names.bottomEnterBarConstructorCount, classLoader);
        List<Method> refresh = bar == null ? Collections.emptyList() : methods(bar, names.bottomEnterBarRefreshMethodSpecs);
        return refresh.isEmpty() ? null : refresh;
    }

    /** The tip view's constructors, or null when the tip is not cached or no longer matches. */
    public static List<Constructor<?>> resolveTipConstructors(BottomEnterBarScanSymbols names, ClassLoader classLoader) {
        Class<?> tip = viewClass(names.enterFrsAnimationTipViewClass, names.enterFrsAnimationTipConstructorCount, classLoader);
        return tip == null ? null : Arrays.asList(tip.getDeclaredConstructors());
    }

    private static Class<?> viewClass(String name, Integer constructorCount, ClassLoader classLoader) {
        Class<?> view = name == null ? null : HookSymbolResolver.loadClassSafely(classLoader, name);
        return view == null || constructorCount != null && view.getDeclaredConstructors().length != constructorCount ? null : view;
    }

    // The declared methods with one of the names, accessible.
    private static List<Method> methods(Class<?> owner, List names) {
        ArrayList<Method> found = new ArrayList<>();
        for (Method method : owner.getDeclaredMethods()) {
            if (names.contains(method.getName())) {
                method.setAccessible(true);
                found.add(method);
            }
        }
        return found;
    }

    @Override
    public Map resolveMap(ConfigStore2 symbols) {
        List<String> guide = missing(symbols);
        List<String> bar = barMissing(symbols);
        ArrayList<String> both = new ArrayList<>(guide);
        both.addAll(bar);
        return Collections.singletonMap("hide_pb_bottom_enter_bar", guide.isEmpty() && bar.isEmpty() ? new HookEntry("full", null, null)
                : guide.isEmpty() || bar.isEmpty() ? new HookEntry("partial", null, both) : new HookEntry("disabled", both, null));
    }

    @Override
    public boolean matchesClassLoader(ConfigStore2 symbols, ClassLoader classLoader) {
        Object guide = symbols.get(guideClassKey);
        Object bar = symbols.get(barViewClassKey);
        return (!(guide instanceof String) || HookSymbolResolver.loadClassSafely(classLoader, (String) guide) != null)
                && (!(bar instanceof String) || HookSymbolResolver.loadClassSafely(classLoader, (String) bar) != null);
    }

    @Override
    public List resolveList(ConfigStore2 symbols) {
        List<String> missing = missing(symbols);
        List<String> bar = barMissing(symbols);
        ArrayList list = new ArrayList(2);
        list.add(new HookPointStatus("PbBottomEnterBarHook.HotTopicGuide", missing.isEmpty() ? "OK" : "MISSING",
                symbols.get(guideClassKey) + "." + symbols.get(totalViewMethodKey), missing));
        list.add(new HookPointStatus("PbBottomEnterBarHook.Stable", bar.isEmpty() ? "OK" : "MISSING",
                symbols.get(barViewClassKey) + " / " + symbols.get(tipViewClassKey), bar));
        return list;
    }

    @Override
    public void applyHooks(WindowHelper helper, ConfigBuilder writer) {
        // The code holds no scan for the bar; the keys keep the values a cache provides.
    }
}
