package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * What the like → auto reply hook (HookDispatcher 4) reads: the like view's state getter, the
 * state's ready flag and like status field with the value meaning "liked", and the reply input
 * container class with its input-view and send-view getters.
 */
public final class ReplyLikeSymbols {
    public final Method stateMethod;
    public final Field readyField;
    public final Field likeStatusField;
    public final Object likedValue;
    public final Class replyClass;
    public final Method replyMethod;
    public final Method sendMethod;

    public ReplyLikeSymbols(Method stateMethod, Field readyField, Field likeStatusField, Object likedValue, Class replyClass,
            Method replyMethod, Method sendMethod) {
        this.stateMethod = stateMethod;
        this.readyField = readyField;
        this.likeStatusField = likeStatusField;
        this.likedValue = likedValue;
        this.replyClass = replyClass;
        this.replyMethod = replyMethod;
        this.sendMethod = sendMethod;
    }
}
