package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The comment level filter on the host's protocol messages (DataResType): a post page
 * (tbclient.PbPage.DataRes, its post_list) or a floor page (tbclient.PbFloor.DataRes, its
 * subpost_list). A comment is dropped when CommentLevelFilterSettings.shouldHide says so for its
 * author's level (author.level_id); the replies shown under a kept comment (sub_post_list of its
 * SubPost) are nested comments. The thread's own first floor is always kept. Each changed message
 * is rebuilt through its $Builder (ViewStateHelper); an unchanged one comes back as the same
 * object.
 */
public final class CommentLevelProtocolFilter implements CommentProtocolFilter {
    public final ClassLoader classLoader;
    /**
     * Builder helpers by protocol class name, made on first use.
     */
    public final Map<String, ViewStateHelper> builders = new HashMap<>();

    public CommentLevelProtocolFilter(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public Object filterObject(Object message, boolean floor, CommentLevelFilterSettings settings) {
        try {
            DataResType type = floor ? DataResType.FLOOR_NATIVE : DataResType.PAGE_NATIVE;
            if (floor) {
                return rebuild(message, type.protoName, "subpost_list", filterReplies(readList(message, "subpost_list"), settings));
            }
            List posts = readList(message, "post_list");
            if (posts == null) {
                return message;
            }
            ArrayList kept = new ArrayList(posts.size());
            for (Object post : posts) {
                Integer number = (Integer) readField(post, "sub_post_number");
                boolean hasReplies = number != null && number > 0;
                if (!ObjectUtils.areEqual(readField(post, "floor"), 1)
                        && settings.shouldHide(levelOf(post), false, hasReplies)) {
                    continue;
                }
                // The replies shown under the comment are filtered as nested comments.
                Object preview = readField(post, "sub_post_list");
                if (preview != null) {
                    Object filtered = rebuild(preview, preview.getClass().getName(), "sub_post_list",
                            filterReplies(readList(preview, "sub_post_list"), settings));
                    post = rebuild(post, post.getClass().getName(), "sub_post_list", filtered == preview ? null : filtered);
                }
                kept.add(post);
            }
            return rebuild(message, type.protoName, "post_list", kept.equals(posts) ? null : kept);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The replies left after the level rule for nested comments; null when none is dropped.
     */
    private static List filterReplies(List replies, CommentLevelFilterSettings settings) throws ReflectiveOperationException {
        if (replies == null) {
            return null;
        }
        ArrayList kept = new ArrayList(replies.size());
        for (Object reply : replies) {
            if (!settings.shouldHide(levelOf(reply), true, false)) {
                kept.add(reply);
            }
        }
        return kept.size() == replies.size() ? null : kept;
    }

    /**
     * The forum level of the comment's author; null when the author or the level is missing.
     */
    private static Integer levelOf(Object comment) throws ReflectiveOperationException {
        Object author = readField(comment, "author");
        return author != null ? (Integer) readField(author, "level_id") : null;
    }

    /**
     * The message with one field replaced through its builder; the same message when value is null.
     */
    private Object rebuild(Object message, String className, String fieldName, Object value) throws ReflectiveOperationException {
        if (value == null) {
            return message;
        }
        ViewStateHelper helper = builders.get(className);
        if (helper == null) {
            helper = new ViewStateHelper(classLoader, className);
            builders.put(className, helper);
        }
        Map fields = new HashMap();
        fields.put(helper.findFieldPair(((Class) helper.targetClass).getDeclaredField(fieldName).getType(), fieldName), value);
        return helper.build(message, fields);
    }

    private static List readList(Object message, String fieldName) throws ReflectiveOperationException {
        Object value = readField(message, fieldName);
        return value instanceof List ? (List) value : null;
    }

    private static Object readField(Object message, String fieldName) throws ReflectiveOperationException {
        Field field = message.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(message);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
