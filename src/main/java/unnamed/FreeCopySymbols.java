package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Symbol group of free copy. Native copy needs the post class, its copy method, the method that
 * fills a post from a message and that message's floor and text fields (the floor method is optional); comment injection
 * needs the popup menu class, its content-view method and its text field. The title long press
 * takes the title binder FreeCopyDexFinder matches; the body and WebView long presses take the
 * cached names below (no scan writes them).
 */
public final class FreeCopySymbols extends HookRegistry2 {
    public static final FreeCopySymbols INSTANCE = new FreeCopySymbols("FreeCopy");
    public static final SymbolKey postDataClassKey = INSTANCE.hookCall("freeCopyPostDataClass");
    public static final SymbolKey copyMethodKey = INSTANCE.hookCall("freeCopyCopyMethod");
    public static final SymbolKey postFillMethodKey = INSTANCE.hookCall("freeCopyPostFillMethod");
    public static final SymbolKey postFloorFieldKey = INSTANCE.hookCall("freeCopyPostFloorField");
    public static final SymbolKey postTextFieldKey = INSTANCE.hookCall("freeCopyPostTextField");
    public static final SymbolKey floorMethodKey = INSTANCE.hookCall("freeCopyFloorMethod");
    public static final SymbolKey popupMenuClassKey = INSTANCE.hookCall("freeCopyPopupMenuClass");
    public static final SymbolKey popupContentViewMethodKey = INSTANCE.hookCall("freeCopyPopupContentViewMethod");
    public static final SymbolKey popupTextFieldKey = INSTANCE.hookCall("freeCopyPopupTextField");
    // The post title's binder as FreeCopyDexFinder matches it: its class, bind methods, title text
    // field, the bound data class and that data's PostData getter.
    public static final SymbolKey titleOwnerClassKey = INSTANCE.hookCall("freeCopyTitleOwnerClass");
    public static final SymbolKey titleBindMethodsKey = INSTANCE.hookFlag("freeCopyTitleBindMethods", false);
    public static final SymbolKey titleTextFieldKey = INSTANCE.hookCall("freeCopyTitleTextField");
    public static final SymbolKey titleDataClassKey = INSTANCE.hookCall("freeCopyTitleDataClass");
    public static final SymbolKey titlePostMethodKey = INSTANCE.hookCall("freeCopyTitlePostMethod");
    // The post body long press: the post body view class, and the class whose named methods take
    // the pressed view first (a list of method names).
    public static final SymbolKey longPressViewClassKey = INSTANCE.hookCall("freeCopyLongPressViewClass");
    public static final SymbolKey longPressOwnerClassKey = INSTANCE.hookCall("freeCopyLongPressOwnerClass");
    public static final SymbolKey longPressMethodsKey = INSTANCE.hookFlag("freeCopyLongPressMethods", false);
    // The first floor's WebView: its binder class and bind method, the binder's getter of the
    // WebView's container and the container's WebView getter, the binder's page data getter and
    // that data's first-floor PostData getter (method names; the getters take no arguments).
    public static final SymbolKey webViewOwnerClassKey = INSTANCE.hookCall("freeCopyWebViewOwnerClass");
    public static final SymbolKey webViewBindMethodKey = INSTANCE.hookCall("freeCopyWebViewBindMethod");
    public static final SymbolKey webViewGetterMethodKey = INSTANCE.hookCall("freeCopyWebViewGetterMethod");
    public static final SymbolKey webViewInnerGetterMethodKey = INSTANCE.hookCall("freeCopyWebViewInnerGetterMethod");
    public static final SymbolKey webViewPageDataMethodKey = INSTANCE.hookCall("freeCopyWebViewPageDataMethod");
    public static final SymbolKey webViewPostMethodKey = INSTANCE.hookCall("freeCopyWebViewPostMethod");

    public FreeCopySymbols(String name) {
        super(name);
    }

    private static String text(ConfigStore2 symbols, SymbolKey key) {
        Object value = symbols.get(key);
        return value instanceof String && !StringUtils.isBlank((String) value) ? (String) value : null;
    }

    private static List<String> missing(ConfigStore2 symbols, SymbolKey... keys) {
        ArrayList<String> missing = new ArrayList<>();
        for (SymbolKey key : keys) {
            if (text(symbols, key) == null) {
                missing.add(key.key);
            }
        }
        return missing;
    }

    private static List<String> nativeMissing(ConfigStore2 symbols) {
        return missing(symbols, postDataClassKey, copyMethodKey, postFillMethodKey, postFloorFieldKey, postTextFieldKey);
    }

    private static List<String> popupMissing(ConfigStore2 symbols) {
        return missing(symbols, popupMenuClassKey, popupContentViewMethodKey, popupTextFieldKey);
    }

    // A declared instance field of that name and type, accessible, or null.
    private static Field field(Class<?> owner, String name, Class<?> type) {
        if (name == null) {
            return null;
        }
        try {
            Field field = owner.getDeclaredField(name);
            if (Modifier.isStatic(field.getModifiers()) || type != null && field.getType() != type) {
                return null;
            }
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    // The single declared instance method of that name (with no parameters when noArgs), or null.
    private static Method method(Class<?> owner, String name, boolean noArgs) {
        Method found = null;
        for (Method method : owner.getDeclaredMethods()) {
            if (method.getName().equals(name) && !Modifier.isStatic(method.getModifiers())
                    && (!noArgs || method.getParameterTypes().length == 0)) {
                if (found != null) {
                    return null;
                }
                found = method;
            }
        }
        if (found != null) {
            found.setAccessible(true);
        }
        return found;
    }

    /**
     * The native free-copy targets, or null (logged) when a required symbol is missing or no
     * longer matches the host.
     */
    public static FreeCopyTargets resolveTargets(ConfigStore2 symbols, ClassLoader classLoader) {
        List<String> missing = nativeMissing(symbols);
        if (!missing.isEmpty()) {
            HookLogger.info("[FreeCopyHook] skipped: missing " + missing);
            return null;
        }
        Class<?> post = HookSymbolResolver.loadClassSafely(classLoader, text(symbols, postDataClassKey));
        if (post == null) {
            HookLogger.info("[FreeCopyHook] skipped: class not found: " + text(symbols, postDataClassKey));
            return null;
        }
        Method copy = method(post, text(symbols, copyMethodKey), true);
        Method fill = method(post, text(symbols, postFillMethodKey), false);
        // The floor and text are read from the message the fill method takes (MultiCaseHook 2).
        Class<?> message = fill == null || fill.getParameterTypes().length == 0 ? null : fill.getParameterTypes()[0];
        Field floorField = message == null ? null : field(message, text(symbols, postFloorFieldKey), int.class);
        Field textField = message == null ? null : field(message, text(symbols, postTextFieldKey), String.class);
        String floorName = text(symbols, floorMethodKey);
        Method floor = floorName == null ? null : method(post, floorName, true);
        if (copy == null || fill == null || floorField == null || textField == null) {
            HookLogger.info("[FreeCopyHook] skipped: " + post.getName() + " structure mismatch");
            return null;
        }
        List<Method> clipboardWrites = new ArrayList<>(2);
        try {
            clipboardWrites.add(ClipboardManager.class.getMethod("setPrimaryClip", ClipData.class));
            clipboardWrites.add(ClipboardManager.class.getMethod("setText", CharSequence.class));
        } catch (NoSuchMethodException e) {
            HookLogger.info("[FreeCopyHook] clipboard method missing: " + e.getMessage());
        }
        // The title long press: the binder's title view field, its field holding the bound data, that
        // data's PostData getter and the bind methods (all or none).
        Class<?> titleOwner = CachedMembers.type(classLoader, symbols.get(titleOwnerClassKey));
        Class<?> titleData = CachedMembers.type(classLoader, symbols.get(titleDataClassKey));
        Field titleView = titleOwner == null ? null : field(titleOwner, text(symbols, titleTextFieldKey), null);
        Field titleDataField = titleOwner == null || titleData == null ? null : fieldOfType(titleOwner, titleData);
        Method titlePost = titleData == null ? null : method(titleData, text(symbols, titlePostMethodKey), true);
        List<Method> titleBinds = new ArrayList<>();
        Object bindNames = symbols.get(titleBindMethodsKey);
        for (Method method : titleOwner == null || titleData == null || !(bindNames instanceof List) ? new Method[0] : titleOwner.getDeclaredMethods()) {
            if (((List) bindNames).contains(method.getName()) && Arrays.equals(method.getParameterTypes(), new Class[]{titleData})) {
                method.setAccessible(true);
                titleBinds.add(method);
            }
        }
        if (titleView == null || titleDataField == null || titlePost == null) {
            titleBinds.clear();
        }
        // The body long press: the named methods of the owner whose first parameter is a view.
        Class<?> bodyView = CachedMembers.type(classLoader, symbols.get(longPressViewClassKey));
        Class<?> pressOwner = CachedMembers.type(classLoader, symbols.get(longPressOwnerClassKey));
        Object pressNames = symbols.get(longPressMethodsKey);
        ArrayList<Method> pressMethods = new ArrayList<>();
        for (Method method : bodyView == null || pressOwner == null || !(pressNames instanceof List) ? new Method[0] : pressOwner.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (((List) pressNames).contains(method.getName()) && types.length > 0 && View.class.isAssignableFrom(types[0])) {
                method.setAccessible(true);
                pressMethods.add(method);
            }
        }
        // The WebView long press: the install needs all five methods.
        Class<?> webOwner = CachedMembers.type(classLoader, symbols.get(webViewOwnerClassKey));
        Method webBind = webOwner == null ? null : method(webOwner, text(symbols, webViewBindMethodKey), false);
        Method webContainer = webOwner == null ? null : method(webOwner, text(symbols, webViewGetterMethodKey), true);
        Method webView = webContainer == null ? null : method(webContainer.getReturnType(), text(symbols, webViewInnerGetterMethodKey), true);
        Method webPage = webOwner == null ? null : method(webOwner, text(symbols, webViewPageDataMethodKey), true);
        Method webPost = webPage == null ? null : method(webPage.getReturnType(), text(symbols, webViewPostMethodKey), true);
        return new FreeCopyTargets(post, copy, clipboardWrites, floor, fill, floorField, textField, null, null, null,
                pressMethods.isEmpty() ? null : bodyView, pressMethods, titleView, titleDataField, titlePost, titleBinds,
                webBind, webContainer, webView, webPage, webPost);
    }

    // The single declared instance field of that type, accessible, or null.
    private static Field fieldOfType(Class<?> owner, Class<?> type) {
        Field found = null;
        for (Field field : owner.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                if (found != null) {
                    return null;
                }
                found = field;
            }
        }
        if (found != null) {
            found.setAccessible(true);
        }
        return found;
    }

    // The method name of a FreeCopyDexFinder signature "class|name|params".
    private static String methodName(String signature) {
        String[] parts = signature.split("\\|", -1);
        return parts.length == 3 ? parts[1] : null;
    }

    @Override
    public Map resolveMap(ConfigStore2 symbols) {
        List<String> missing = nativeMissing(symbols);
        HookEntry nativeEntry = missing.isEmpty() ? new HookEntry("full", null, null) : new HookEntry("disabled", missing, null);
        List<String> popup = popupMissing(symbols);
        LinkedHashMap map = new LinkedHashMap();
        map.put("free_copy_post_body", nativeEntry);
        map.put("free_copy_post_long_press", nativeEntry);
        map.put("free_copy_comment_dialog", nativeEntry);
        map.put("free_copy_comment_injection", popup.isEmpty() ? new HookEntry("full", null, null) : new HookEntry("disabled", popup, null));
        return map;
    }

    @Override
    public boolean matchesClassLoader(ConfigStore2 symbols, ClassLoader classLoader) {
        return !nativeMissing(symbols).isEmpty() || resolveTargets(symbols, classLoader) != null;
    }

    @Override
    public List resolveList(ConfigStore2 symbols) {
        List<String> missing = nativeMissing(symbols);
        List<String> popup = popupMissing(symbols);
        return Arrays.asList(
                new HookPointStatus("FreeCopyHook.Native", missing.isEmpty() ? "OK" : "MISSING",
                        text(symbols, postDataClassKey) + "." + text(symbols, copyMethodKey), missing),
                new HookPointStatus("FreeCopyHook.CommentInjection", popup.isEmpty() ? "OK" : "MISSING",
                        text(symbols, popupMenuClassKey) + "." + text(symbols, popupContentViewMethodKey), popup));
    }

    @Override
    public void applyHooks(WindowHelper helper, ConfigBuilder writer) {
        // FreeCopyDexFinder finds the post title's binder; one match names it, several are
        // ambiguous. The other keys have no scan in the code and keep the values a cache provides.
        List matches = FreeCopyDexFinder.findFreeCopyTitleAnchors((List) helper.attachedViews, (ClassLoader) helper.showMethod,
                (ProgressReporter) helper.toastCtor);
        if (matches.size() != 1) {
            return;
        }
        DexFreeCopyTitleMatch match = (DexFreeCopyTitleMatch) matches.get(0);
        ArrayList<String> bindNames = new ArrayList<>();
        for (Object signature : match.bindMethodSpecs) {
            bindNames.add(methodName((String) signature));
        }
        writer.setValue(titleOwnerClassKey, match.ownerClassName);
        writer.setValue(titleBindMethodsKey, bindNames);
        writer.setValue(titleTextFieldKey, match.textFieldName);
        writer.setValue(titleDataClassKey, match.pageDataClassName);
        writer.setValue(titlePostMethodKey, methodName(match.postDataMethodSpec));
    }
}
