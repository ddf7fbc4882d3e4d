package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Symbols of the home feed list: the template interface's key and payload getters, the adapter's
 * load-more method, and the card's bind method and fields (feed ad block, custom post filter,
 * feed info log).
 */
public final class FeedAdKeys {
    public static final AdSymbolGroup group = new AdSymbolGroup("FeedTemplate");
    public static final SymbolKey feedTemplateKeyMethodKey = group.hookCall("feedTemplateKeyMethod");
    public static final SymbolKey feedTemplatePayloadMethodKey = group.hookCall("feedTemplatePayloadMethod");
    public static final SymbolKey feedTemplateLoadMoreMethodKey = group.hookCall("feedTemplateLoadMoreMethod");
    public static final SymbolKey feedCardBindMethodKey = group.hookCall("feedCardBindMethod");
    public static final SymbolKey feedCardBindMethodSpecKey = group.hookCall("feedCardBindMethodSpec");
    public static final SymbolKey feedCardDataListFieldKey = group.hookCall("feedCardDataListField");
    public static final SymbolKey feedHeadParamsFieldKey = group.hookCall("feedHeadParamsField");

    static {
        group.require("block_ad_feed", feedTemplateKeyMethodKey);
        group.require("enable_custom_post_filter", feedTemplateKeyMethodKey, feedTemplatePayloadMethodKey, feedCardDataListFieldKey);
    }

    /**
     * The template key getter: among the interface types of TemplateAdapter$TemplateVH's fields,
     * the one declaring a no-argument String method of that name; null when none or several.
     */
    public static Method resolveTemplateMethod(ClassLoader loader, String name) {
        Class holder = HookSymbolResolver.loadClassSafely(loader, "com.baidu.tieba.feed.list.TemplateAdapter$TemplateVH");
        if (holder == null) {
            return null;
        }
        Method found = null;
        for (Field field : holder.getDeclaredFields()) {
            Class type = field.getType();
            if (!type.isInterface()) {
                continue;
            }
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == 0 && method.getReturnType() == String.class
                        && !method.equals(found)) {
                    if (found != null) {
                        return null;
                    }
                    found = method;
                }
            }
        }
        return found;
    }

    /** The one instance method of cls named name that takes a List, made accessible; null when none or several. */
    public static Method findListMethod(Class cls, String name) {
        Method found = null;
        for (Method method : cls.getDeclaredMethods()) {
            if (!method.getName().equals(name) || Modifier.isStatic(method.getModifiers())
                    || method.getParameterTypes().length != 1 || !method.getParameterTypes()[0].isAssignableFrom(List.class)) {
                continue;
            }
            if (found != null) {
                return null;
            }
            found = method;
        }
        if (found != null) {
            found.setAccessible(true);
        }
        return found;
    }

    /** The adapter's load-more method (it appends a List), or null when the symbol or the method is missing. */
    public static Method resolveExtraListMethod(ConfigStore2 store, ClassLoader loader) {
        String name = (String) store.get(feedTemplateLoadMoreMethodKey);
        if (name == null || StringUtils.isBlank(name)) {
            return null;
        }
        Class adapterClass = HookSymbolResolver.loadClassSafely(loader, "com.baidu.tieba.feed.list.TemplateAdapter");
        return adapterClass == null ? null : findListMethod(adapterClass, name);
    }

    /**
     * The handles the custom post filter reads: the payload getter on the template interface, the
     * payload's data list field and the feed_head child's params map field. Throws when a required
     * one is missing; the caller keeps the ad targets then.
     */
    public static CustomPostCardFilterSymbols resolveCustomPostTargets(ClassLoader loader, ConfigStore2 store, Method templateMethod) {
        String payloadName = (String) store.get(feedTemplatePayloadMethodKey);
        String dataListName = (String) store.get(feedCardDataListFieldKey);
        if (payloadName == null || StringUtils.isBlank(payloadName) || dataListName == null || StringUtils.isBlank(dataListName)) {
            throw new IllegalStateException("custom post symbols missing");
        }
        Method payloadMethod;
        try {
            payloadMethod = templateMethod.getDeclaringClass().getMethod(payloadName);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("payload method not found: " + templateMethod.getDeclaringClass().getName() + "." + payloadName);
        }
        Field dataListField = findField(payloadMethod.getReturnType(), dataListName, List.class);
        if (dataListField == null) {
            throw new IllegalStateException("data list field not found: " + payloadMethod.getReturnType().getName() + "." + dataListName);
        }
        // The params map lives on the list's element class (the feed_head child); it is optional.
        Field headParamsField = null;
        String headParamsName = (String) store.get(feedHeadParamsFieldKey);
        Type listType = dataListField.getGenericType();
        if (headParamsName != null && !StringUtils.isBlank(headParamsName) && listType instanceof ParameterizedType) {
            Type element = ((ParameterizedType) listType).getActualTypeArguments()[0];
            if (element instanceof Class) {
                headParamsField = findField((Class) element, headParamsName, Map.class);
            }
        }
        payloadMethod.setAccessible(true);
        return new CustomPostCardFilterSymbols(dataListField, templateMethod, payloadMethod, headParamsField, null, null, null);
    }

    /** The instance field of cls or a superclass with that name whose type is assignable to type, made accessible. */
    private static Field findField(Class cls, String name, Class type) {
        for (Class current = cls; current != null; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers()) && type.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }
}
