package unnamed;

import java.lang.reflect.Method;

/**
 * The comment page methods the auto-load batch hooks (scroll, prefetch, request, loading, commit
 * and two data methods), the list getter it sizes the page with, and the range method it calls to
 * load the next range (start, end, itemCount).
 */
public final class CommentPageMethods {
    public final Method scrollMethod;
    public final Method prefetchMethod;
    public final Method requestMethod;
    public final Method loadingMethod;
    public final Method commitMethod;
    public final Method extraMethodA;
    public final Method extraMethodB;
    public final Method listMethod;
    public final Method rangeMethod;

    public CommentPageMethods(Method scrollMethod, Method prefetchMethod, Method requestMethod, Method loadingMethod, Method commitMethod,
            Method extraMethodA, Method extraMethodB, Method listMethod, Method rangeMethod) {
        this.scrollMethod = scrollMethod;
        this.prefetchMethod = prefetchMethod;
        this.requestMethod = requestMethod;
        this.loadingMethod = loadingMethod;
        this.commitMethod = commitMethod;
        this.extraMethodA = extraMethodA;
        this.extraMethodB = extraMethodB;
        this.listMethod = listMethod;
        this.rangeMethod = rangeMethod;
    }
}
