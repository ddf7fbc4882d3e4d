package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Symbols of the post reply page's floating bar, by name from the cache: the reply Activity method
 * after which the bar is attached, the bar item class with its image getter, the overlay class
 * (read at each layout pass), the input view's container getter and the static theme getter
 * ("Class#method"), and the emphasised icon (a ReplyIconStyle constant name, optional).
 */
public final class PostReplyBarKeys {
    public static final AdSymbolGroup group = new AdSymbolGroup("PostReplyBar");
    public static final SymbolKey activityMethodKey = group.hookCall("postReplyActivityMethod");
    public static final SymbolKey itemClassKey = group.hookCall("postReplyItemClass");
    public static final SymbolKey itemImageMethodKey = group.hookCall("postReplyItemImageMethod");
    public static final SymbolKey overlayClassKey = group.hookCall("postReplyOverlayClass");
    public static final SymbolKey inputContainerMethodKey = group.hookCall("postReplyInputContainerMethod");
    public static final SymbolKey themeMethodKey = group.hookCall("postReplyThemeMethod");
    public static final SymbolKey iconStyleKey = group.hookCall("postReplyIconStyle");

    static {
        // Reported under the hook's own name: its switch (the floating bottom bar) belongs to the home bar too.
        group.require("post_reply_liquid_glass", activityMethodKey, itemClassKey, itemImageMethodKey, overlayClassKey, inputContainerMethodKey, themeMethodKey);
    }

    private PostReplyBarKeys() {
    }

    /**
     * The reply bar's host members, or null when a required name is missing or no longer in the
     * host.
     */
    public static ReplyBarFinder resolve(ConfigStore2 symbols, ClassLoader classLoader) {
        Class<?> item = CachedMembers.type(classLoader, symbols.get(itemClassKey));
        Class<?> overlay = CachedMembers.type(classLoader, symbols.get(overlayClassKey));
        Method image = CachedMembers.method(item, symbols.get(itemImageMethodKey), -1);
        Method container = CachedMembers.method(classLoader, symbols.get(inputContainerMethodKey), -1);
        Method theme = CachedMembers.method(classLoader, symbols.get(themeMethodKey), -1);
        if (overlay == null || image == null || container == null || theme == null || !Modifier.isStatic(theme.getModifiers())) {
            return null;
        }
        ReplyIconStyle iconStyle = null;
        for (ReplyIconStyle style : ReplyIconStyle.values()) {
            if (style.name().equals(symbols.get(iconStyleKey))) {
                iconStyle = style;
            }
        }
        return new ReplyBarFinder(item, overlay, image, container, theme, null, iconStyle);
    }
}
