/*
 * Turns an object's declared fields into a JSON string for logging, and writes long log text in
 * bounded chunks. dumpToJson gets fields through getCachedFields and renames them with names
 * parsed from the object's toString(). It converts each value by type: scalars stay as they are,
 * the first 20 list items get their own objects, maps go through mapToJson (first 40 entries), and
 * anything else becomes cut toString text. valueToJson and mapToJson call each other for nested
 * maps. fieldCache and methodCache are shared concurrent maps, and templateKeyGetter is read for
 * every list item. logLong strips and re-adds a fixed tag, caps the text and splits it into at
 * most three parts.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对象反射转储工具类
 *
 * 模块职责：
 * - dumpToJson(): 将对象的字段转为 JSON 字符串
 * - logLong(): 分块输出长日志
 */
public abstract class ObjectDumper {

    // ========== 模板缓存（getter 与方法查找）==========
    /** 用于取模板 key 的 getter 方法名，null 表示未启用 */
    public static volatile String templateKeyGetter = null;
    /** 缓存：类 -> getter 方法；没有可用方法时存 noMethod */
    public static final ConcurrentHashMap<Class<?>, Object> methodCache = new ConcurrentHashMap<>(32);
    /** methodCache 中表示“没有可用 getter”的标记 */
    public static final Object noMethod = new Object();

    // ========== 反射缓存 ==========
    /** 类字段数组缓存: Class -> Field[] */
    public static final ConcurrentHashMap<Class<?>, Field[]> fieldCache = new ConcurrentHashMap<>(32);

    /**
     * 将对象的字段转储为 JSON 字符串
     *
     * @param obj 要转储的对象
     * @return JSON 字符串
     */
    public static String dumpToJson(Object obj) throws JSONException {
        // obj must be non-null, because obj.getClass() throws on null.
        JSONObject json = new JSONObject();
        Class<?> clazz = obj.getClass();

        Field[] fields = getCachedFields(clazz);
        // 从 toString() 的 "(name=value, ...)" 形式按顺序提取字段显示名
        Map<String, String> fieldNameMap = new LinkedHashMap<>();
        try {
            String serialized = obj.toString();
            // The text between the first '(' and the last character of toString() becomes content,
            // for a form like Name(a=1, b=[x, y]).
            int parenIdx = StringUtils.indexOfChar(serialized, '(', 0, 6);
            if (parenIdx >= 0) {
                String content = serialized.substring(parenIdx + 1, serialized.length() - 1);
                List<String> names = new ArrayList<>();
                int i = 0;
                while (i < content.length()) {
                    int eqIdx = StringUtils.indexOfChar(content, '=', i, 4);
                    if (eqIdx < 0) break;
                    String name = StringUtils.trim(content.substring(i, eqIdx)).toString();
                    names.add(name);
                    i = eqIdx + 1;
                    // Tracks bracket depth so that commas inside nested (), [] or {} do not end a
                    // value. For example, content "a=1, b=[x, y], c=2" yields the names a, b and
                    // c. After each value the comma and any spaces are skipped.
                    int level = 0;
                    while (i < content.length()) {
                        char c = content.charAt(i);
                        if (c == '(' || c == '[' || c == '{') level++;
                        else if (c == ')' || c == ']' || c == '}') level--;
                        else if (c == ',' && level == 0) break;
                        i++;
                    }
                    i++;
                    while (i < content.length() && content.charAt(i) == ' ') i++;
                }
                // Names are paired with non-static declared fields by position: the n-th parsed
                // name goes to the n-th non-static field. Fields without a name keep their Java
                // name. Any exception here leaves the map partial or empty, and the loop below
                // then uses plain field names.
                Field[] cachedFields = getCachedFields(obj.getClass());
                int n = 0;
                for (int j = 0; j < cachedFields.length; j++) {
                    if (Modifier.isStatic(cachedFields[j].getModifiers())) continue;
                    if (n < names.size()) {
                        fieldNameMap.put(cachedFields[j].getName(), names.get(n));
                    }
                    n++;
                }
            }
        } catch (Throwable ignored) {}

        // This loop covers static fields as well, under their Java names. Fields whose get throws
        // are skipped.
        for (Field f : fields) {
            Object fieldValue;
            try {
                fieldValue = f.get(obj);
            } catch (Throwable e) {
                continue;
            }
            String displayName = fieldNameMap.get(f.getName());
            if (displayName == null) {
                displayName = f.getName();
            }

            // 特殊处理集合和复杂对象
            if (fieldValue == null) {
                json.put(displayName, JSONObject.NULL);
            } else if (fieldValue instanceof String || fieldValue instanceof Boolean ||
                      fieldValue instanceof Integer || fieldValue instanceof Long ||
                      fieldValue instanceof Float || fieldValue instanceof Double) {
                json.put(displayName, fieldValue);
            } else if (fieldValue instanceof List) {
                List<?> list = (List<?>) fieldValue;
                JSONArray arr = new JSONArray();
                // Only the first 20 items are written. Each item's fields go through valueToJson,
                // so a list inside an item becomes an "[n items]" summary.
                for (Object item : CollectionUtils.take(list, 20)) {
                    if (item == null) {
                        arr.put(JSONObject.NULL);
                        continue;
                    }
                    JSONObject itemJson = new JSONObject();
                    String templateKey = null;
                    // The volatile field is copied once, so the check and the lookup for this item
                    // use the same getter name.
                    String templateGetterName = templateKeyGetter;
                    if (templateGetterName != null) {
                        Class<?> itemClass = item.getClass();
                        // The getter is looked up once per item class. If it is missing or is not
                        // a public no-argument method returning String, noMethod is cached so that
                        // later items of that class skip reflection.
                        Object cached = methodCache.get(itemClass);
                        Method getMethod = null;
                        if (cached != null) {
                            if (cached != noMethod) {
                                getMethod = (Method) cached;
                            }
                        } else {
                            try {
                                getMethod = itemClass.getMethod(templateGetterName);
                                Class<?>[] ps = getMethod.getParameterTypes();
                                if (ps.length == 0 && getMethod.getReturnType() == String.class) {
                                    getMethod.setAccessible(true);
                                    methodCache.put(itemClass, getMethod);
                                } else {
                                    methodCache.put(itemClass, noMethod);
                                    getMethod = null;
                                }
                            } catch (Throwable e) {
                                methodCache.put(itemClass, noMethod);
                                getMethod = null;
                            }
                        }
                        if (getMethod != null) {
                            try {
                                // A throwing invocation or a non-String result leaves templateKey
                                // null, and the "templateKey" key is then left out.
                                Object key = getMethod.invoke(item);
                                if (key instanceof String) templateKey = (String) key;
                            } catch (Throwable ignored) {}
                        }
                    }
                    if (templateKey != null) {
                        itemJson.put("templateKey", templateKey);
                    }
                    // "class" and "templateKey" are written before the item's fields, so a field
                    // with the same name replaces them.
                    itemJson.put("class", item.getClass().getSimpleName());
                    Field[] itemFields = getCachedFields(item.getClass());
                    for (Field f2 : itemFields) {
                        Object itemFieldValue;
                        try {
                            itemFieldValue = f2.get(item);
                        } catch (Throwable e) {
                            continue;
                        }
                        itemJson.put(f2.getName(), valueToJson(itemFieldValue));
                    }
                    arr.put(itemJson);
                }
                if (list.size() > 20) {
                    // The overflow marker is a plain string added as an extra element. For
                    // example, 25 items give 20 objects followed by "... 5 more items".
                    arr.put("... " + (list.size() - 20) + " more items");
                }
                json.put(displayName, arr);
            } else if (fieldValue instanceof Map) {
                // 普通 Map：转为 JSONObject（且仅取前 40 项）
                JSONObject mjson = mapToJson((Map<?, ?>) fieldValue);
                json.put(displayName, mjson);
            } else {
                // 其他对象取 toString()，失败时用类名
                String valStr;
                try {
                    // If toString throws, the simple class name is stored instead. Otherwise text
                    // longer than 300 characters is cut to 300 and "..." is added.
                    valStr = fieldValue.toString();
                } catch (Throwable e) {
                    valStr = fieldValue.getClass().getSimpleName();
                    json.put(displayName, valStr);
                    continue;
                }
                if (valStr.length() > 300) valStr = StringUtils.take(300, valStr).concat("...");
                json.put(displayName, valStr);
            }
        }

        return json.toString();
    }

    /**
     * 获取类的字段数组缓存 - 避免每次 dump 调用重复反射
     *
     * @param clazz 目标类
     * @return 该类的所有字段（已 setAccessible）
     */
    public static Field[] getCachedFields(Class<?> clazz) {
        // 缓存：类 -> 字段数组
        return fieldCache.computeIfAbsent(clazz, k -> {
            // Runs once per class. It covers only fields declared by the class itself, not
            // inherited ones, and marks each one accessible so that private fields can be read
            // with get.
            Field[] fields = k.getDeclaredFields();
            for (Field f : fields) {
                f.setAccessible(true);
            }
            return fields;
        });
    }

    /**
     * 将 Map 转为 JSONObject（仅处理前 40 项）
     */
    public static JSONObject mapToJson(Map<?, ?> map) throws JSONException {
        JSONObject obj = new JSONObject();
        int mIdx = 0;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object k = entry.getKey();
            Object v = entry.getValue();
            // mIdx is checked before it is incremented, so the 41st entry stops the loop. For
            // example, 45 entries give 40 keys plus "_truncated": "5 more entries".
            if (mIdx++ >= 40) {
                obj.put("_truncated", (map.size() - 40) + " more entries");
                return obj;
            }
            // A null key, or a key whose toString is null, is stored as "null". Keys with the same
            // string form overwrite each other.
            String keyStr = k != null ? k.toString() : null;
            if (keyStr == null) {
                keyStr = "null";
            }
            Object jv = valueToJson(v);
            obj.put(keyStr, jv);
        }
        return obj;
    }

    /**
     * 将 Java 对象转换为 JSON 兼容的基本类型/结构
     */
    public static Object valueToJson(Object val) throws JSONException {
        if (val == null) return JSONObject.NULL;
        if (val instanceof String || val instanceof Boolean || val instanceof Integer ||
            val instanceof Long || val instanceof Float || val instanceof Double) {
            return val;
        }
        if (val instanceof List) {
            List<?> l = (List<?>) val;
            // A list is summarized by its size only, for example "[3 items]"; maps are expanded
            // through mapToJson.
            return "[" + l.size() + " items]";
        }
        if (val instanceof Map) {
            return mapToJson((Map<?, ?>) val);
        }
        String valueStr;
        try {
            valueStr = val.toString();
        } catch (Throwable e) {
            valueStr = val.getClass().getSimpleName();
        }
        // Text from other objects is capped at 200 characters, plus "...".
        if (valueStr.length() > 200) valueStr = StringUtils.take(200, valueStr).concat("...");
        return valueStr;
    }

    /**
     * 打印长日志的通用方法（分块输出）
     */
    public static void logLong(String msg) {
        String cleanMsg = msg;
        // A leading "[FeedInfoLogHook]" tag and the whitespace after it are removed, so the tag is
        // not doubled when it is added back below.
        if (StringPrefixKt.startsWithCase(cleanMsg, "[FeedInfoLogHook]", false)) {
            cleanMsg = StringUtils.trimStart(cleanMsg.substring("[FeedInfoLogHook]".length())).toString();
        }
        // For example, a 10000-character message becomes its first 8192 characters plus
        // "...[truncated 1808 chars]".
        if (cleanMsg.length() > 8192) {
            cleanMsg = StringUtils.take(8192, cleanMsg) + "...[truncated " + (cleanMsg.length() - 8192) + " chars]";
        }
        int maxLen = 3870;
        if (cleanMsg.length() <= maxLen) {
            HookLogger.e(new StringBuilder().append("[FeedInfoLogHook] ").append(cleanMsg).toString());
        } else {
            // Rounds up. For example, 8217 characters gives (8217 + 3869) / 3870 = 3 parts of
            // 3870, 3870 and 477 characters. Because of the 8192 cap plus a short suffix, the text
            // always fits within the three-part limit.
            int totalParts = (cleanMsg.length() + maxLen - 1) / maxLen;
            int maxParts = Math.min(totalParts, 3);
            int offset = 0;
            int partNum = 1;
            while (offset < cleanMsg.length() && partNum <= maxParts) {
                int end = offset + maxLen;
                if (end > cleanMsg.length()) end = cleanMsg.length();
                String chunk = cleanMsg.substring(offset, end);
                // Each chunk is prefixed with "[FeedInfoLogHook] [k/n] ", where n is the number of
                // parts that will be emitted.
                StringBuilder sb = new StringBuilder(chunk.length() + 50);
                sb.append("[FeedInfoLogHook] [");
                sb.append(partNum);
                sb.append("/").append(maxParts).append("] ");
                sb.append(chunk);
                HookLogger.e(sb.toString());
                offset = end;
                partNum++;
            }
        }
    }
}
