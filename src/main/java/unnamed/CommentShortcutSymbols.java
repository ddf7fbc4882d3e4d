package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Symbols of the comment shortcut (the cached names HookTarget is built from): the post page
 * method whose call starts a visit, the sort bar method after which the icon is placed, the sort
 * bar's container getter and the container's anchor view getter (each "Class#method"), the
 * "Class#field" list of the fields that hold the thread of a page or of a protocol message, and
 * the "Class#field" of the thread's id. The code holds no scan for them; the values come from the
 * symbol cache.
 */
public final class CommentShortcutSymbols {
    public static final AdSymbolGroup group = new AdSymbolGroup("CommentShortcut");
    public static final SymbolKey pageMethodKey = group.hookCall("commentShortcutPageMethod");
    public static final SymbolKey sortBarMethodKey = group.hookCall("commentShortcutSortBarMethod");
    public static final SymbolKey containerGetterKey = group.hookCall("commentShortcutContainerGetter");
    public static final SymbolKey anchorGetterKey = group.hookCall("commentShortcutAnchorGetter");
    public static final SymbolKey threadFieldsKey = group.hookFlag("commentShortcutThreadFields", true);
    public static final SymbolKey threadIdFieldKey = group.hookCall("commentShortcutThreadIdField");

    static {
        group.require("comment_filter_shortcut", pageMethodKey, sortBarMethodKey, containerGetterKey, anchorGetterKey,
                threadFieldsKey, threadIdFieldKey);
    }

    private CommentShortcutSymbols() {
    }

    /**
     * The field named by a "Class#field" text; null when it names nothing.
     */
    private static Field findField(String spec, ClassLoader classLoader) {
        int split = spec.indexOf('#');
        return split > 0 ? CachedMembers.field(CachedMembers.type(classLoader, spec.substring(0, split)), spec.substring(split + 1)) : null;
    }

    /**
     * The sort bar target of the cached names; null when one of them names nothing.
     */
    public static HookTarget resolveTarget(ConfigStore2 symbols, ClassLoader classLoader) {
        Method page = CachedMembers.method(classLoader, symbols.get(pageMethodKey), -1);
        Method sortBar = CachedMembers.method(classLoader, symbols.get(sortBarMethodKey), -1);
        Method container = CachedMembers.method(classLoader, symbols.get(containerGetterKey), 0);
        Method anchor = CachedMembers.method(classLoader, symbols.get(anchorGetterKey), 0);
        Object idSpec = symbols.get(threadIdFieldKey);
        Field idField = idSpec instanceof String ? findField((String) idSpec, classLoader) : null;
        Object specs = symbols.get(threadFieldsKey);
        List<Pair> candidates = new ArrayList<>();
        if (specs instanceof List) {
            for (Object spec : (List) specs) {
                Field field = findField(String.valueOf(spec), classLoader);
                if (field != null) {
                    candidates.add(new Pair(field.getDeclaringClass(), field));
                }
            }
        }
        if (page == null || sortBar == null || container == null || anchor == null || idField == null || candidates.isEmpty()) {
            return null;
        }
        // The thread held by the field gives its id; a missing thread or id gives null.
        Converter threadId = thread -> {
            try {
                Object id = idField.getDeclaringClass().isInstance(thread) ? idField.get(thread) : null;
                return id instanceof Number ? ((Number) id).longValue() : null;
            } catch (IllegalAccessException e) {
                return null;
            }
        };
        return new HookTarget(page, container, anchor, candidates, threadId);
    }

    /**
     * Installer of the comment shortcut (CountedCallback 22): MultiCaseHook 0 on the page method
     * and on the sort bar method, the new ShortcutState made the active handler and the target's
     * thread-id reader the one the comment level filter asks.
     */
    public static Object install(PackageHookState state, ClassLoader classLoader) {
        ConfigStore2 symbols = state.getSymbols();
        HookTarget target = resolveTarget(symbols, classLoader);
        Method sortBar = CachedMembers.method(classLoader, symbols.get(sortBarMethodKey), -1);
        XposedInterface module = HookLogger.module;
        if (target == null || module == null) {
            HookLogger.info("[CommentShortcut] skipped: sort bar target unavailable");
            return new HookOutcome(InstallStatus.SKIPPED, 0, "sort bar target unavailable");
        }
        ShortcutState shortcutState = new ShortcutState(target);
        HookHolder.defaultHolder.clearAll();
        HookHolder.current = new FunctionDispatcher(1, target, HookTarget.class, "threadId",
                "threadId(Ljava/lang/Object;)Ljava/lang/String;", 0, 0, 22);
        SharedHolder.handler = shortcutState;
        FeatureInstaller.newHookRecord(module, "CommentShortcut", "hook:page", target.hookedMethod)
                .intercept(new MultiCaseHook(target.hookedMethod, target, shortcutState, 0));
        FeatureInstaller.newHookRecord(module, "CommentShortcut", "hook:sortBar", sortBar)
                .intercept(new MultiCaseHook(sortBar, target, shortcutState, 0));
        return new HookOutcome(InstallStatus.INSTALLED, 2, null, 4);
    }
}
