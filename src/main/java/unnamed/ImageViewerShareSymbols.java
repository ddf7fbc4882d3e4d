/*
 * Declares one symbol group whose twenty SymbolKey entries name host classes, fields and methods
 * for the image viewer share entry and the share-link cleaner. Nineteen keys are registered with
 * hookCall and one with hookName. The resolveMap, matchesClassLoader and resolveList overrides
 * look only at the builder class and build-url method keys. They report whether the
 * clean_share_tracking_params feature is full or disabled, whether a class loader fits, and a
 * FOUND/MISSING status per key. resolveKey and findField are static helpers for callers that turn
 * stored names into reflective members.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Symbol group of the image viewer share item and the share-link tracking cleaner: the host class,
 * field and method names they use, as the symbol cache holds them.
 */
public final class ImageViewerShareSymbols extends HookRegistry2 {
    /**
     * Must stay above the keys: each key is made by calling hookCall or hookName on INSTANCE, and
     * static fields initialize in textual order. If INSTANCE came later, it would still be null
     * there, and class initialization would fail with a NullPointerException.
     */
    public static final ImageViewerShareSymbols INSTANCE = new ImageViewerShareSymbols("ImageViewerShare");
    public static final SymbolKey builderClassKey = INSTANCE.hookCall("shareTrackBuilderClass");
    public static final SymbolKey buildUrlMethodKey = INSTANCE.hookCall("shareTrackBuildUrlMethod");
    public static final SymbolKey configClassKey = INSTANCE.hookCall("imageViewerShareConfigClass");
    public static final SymbolKey isDialogFieldKey = INSTANCE.hookCall("imageViewerShareIsDialogField");
    public static final SymbolKey itemFieldKey = INSTANCE.hookCall("imageViewerShareItemField");
    public static final SymbolKey addOutsideMethodKey = INSTANCE.hookCall("imageViewerShareAddOutsideMethod");
    public static final SymbolKey getRequestDataMethodKey = INSTANCE.hookCall("imageViewerShareGetRequestDataMethod");
    public static final SymbolKey setRequestDataMethodKey = INSTANCE.hookCall("imageViewerShareSetRequestDataMethod");
    public static final SymbolKey getContextMethodKey = INSTANCE.hookCall("imageViewerShareGetContextMethod");
    public static final SymbolKey itemClassKey = INSTANCE.hookCall("imageViewerShareItemClass");
    public static final SymbolKey itemImageUriFieldKey = INSTANCE.hookCall("imageViewerShareItemImageUriField");
    public static final SymbolKey itemViewClassKey = INSTANCE.hookCall("imageViewerShareItemViewClass");
    public static final SymbolKey itemNameByResMethodKey = INSTANCE.hookCall("imageViewerShareItemNameByResMethod");
    public static final SymbolKey itemNameByTextMethodKey = INSTANCE.hookCall("imageViewerShareItemNameByTextMethod");
    /**
     * The only key in this group registered through hookName rather than hookCall.
     */
    public static final SymbolKey iconResIdKey = INSTANCE.hookName("imageViewerShareIconResId");
    public static final SymbolKey itemTitleFieldKey = INSTANCE.hookCall("imageViewerShareItemTitleField");
    public static final SymbolKey itemContentFieldKey = INSTANCE.hookCall("imageViewerShareItemContentField");
    public static final SymbolKey itemLinkUrlFieldKey = INSTANCE.hookCall("imageViewerShareItemLinkUrlField");
    public static final SymbolKey itemImageUrlFieldKey = INSTANCE.hookCall("imageViewerShareItemImageUrlField");
    public static final SymbolKey itemLocalFileFieldKey = INSTANCE.hookCall("imageViewerShareItemLocalFileField");

    /**
     * The name passed here matches the "ImageViewerShare." prefix that resolveList writes into
     * each status id, so the two must be kept in step.
     */
    public ImageViewerShareSymbols(String name) {
        super(name);
    }

    /** The stored name, or null (with a log line naming the symbol) when it is unset or blank. */
    public static String resolveKey(String label, String value) {
        // Null is tested first so isBlank never sees it; a whitespace-only value such as "  "
        // counts as missing too. The log line is written only while a sink is set.
        if (value == null || StringUtils.isBlank(value)) {
            if (HookLogger.sink != null) {
                HookLogger.info("[ImageViewerNativeShareHook] skipped: missing ".concat(label));
            }
            return null;
        }
        return value;
    }

    /** A field of the class or one of its superclasses, made accessible; null when there is none. */
    public static Field findField(Class<?> cls, String name) {
        // Walks from cls up the superclass chain. The first class that declares the name wins, so
        // a subclass field hides a same-named superclass field. Interfaces are not searched. Only
        // NoSuchFieldException is caught, so a failing setAccessible still propagates.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    private static boolean present(Object value) {
        // A string is present only when non-blank; any other non-null value is present.
        return value instanceof String ? !StringUtils.isBlank((String) value) : value != null;
    }

    /** The share-link cleaner is full only when both of its names are stored. */
    @Override
    public final Map resolveMap(ConfigStore2 config) {
        // Example: the builder class is stored but the method name is blank. Then missing is
        // ["shareTrackBuildUrlMethod"] and the entry's status is "disabled". With both stored,
        // missing stays empty and the status is "full".
        ArrayList missing = new ArrayList();
        if (!present(config.get(builderClassKey))) {
            missing.add("shareTrackBuilderClass");
        }
        if (!present(config.get(buildUrlMethodKey))) {
            missing.add("shareTrackBuildUrlMethod");
        }
        return Collections.singletonMap("clean_share_tracking_params", new HookEntry(missing.isEmpty() ? "full" : "disabled", missing, null, 4));
    }

    @Override
    public final boolean matchesClassLoader(ConfigStore2 config, ClassLoader classLoader) {
        // An absent builder name does not rule the loader out and yields true. Otherwise the named
        // class must load from this loader.
        Object builder = config.get(builderClassKey);
        return !present(builder) || HookSymbolResolver.loadClassSafely(classLoader, (String) builder) != null;
    }

    @Override
    public final List resolveList(ConfigStore2 config) {
        ArrayList statuses = new ArrayList();
        // Fixed order, builder key first. A found key gets an empty list; a missing one gets a
        // list holding its own key name.
        for (SymbolKey key : new SymbolKey[]{builderClassKey, buildUrlMethodKey}) {
            boolean found = present(config.get(key));
            statuses.add(new HookPointStatus("ImageViewerShare." + key.key, found ? "FOUND" : "MISSING", key.key,
                    found ? EmptyList.INSTANCE : CollectionUtils.listOf(key.key)));
        }
        return statuses;
    }

    /** No scan rule of the first commit finds these names; they come from the symbol cache. */
    @Override
    public final void applyHooks(WindowHelper windowHelper, ConfigBuilder configBuilder) {
    }
}
