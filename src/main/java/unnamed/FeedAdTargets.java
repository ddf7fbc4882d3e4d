package unnamed;

import java.lang.reflect.Method;

/**
 * What the feed ad hook installs on: the adapter's setList and load-more methods, the template key
 * getter and, when the custom post filter is on, its handles (else null).
 */
public final class FeedAdTargets {
    public final Method setListMethod;
    public final Method extraListMethod;
    public final Method templateKeyMethod;
    public final CustomPostCardFilterSymbols customPostTargets;

    public FeedAdTargets(Method setListMethod, Method extraListMethod, Method templateKeyMethod, CustomPostCardFilterSymbols customPostTargets) {
        this.setListMethod = setListMethod;
        this.extraListMethod = extraListMethod;
        this.templateKeyMethod = templateKeyMethod;
        this.customPostTargets = customPostTargets;
    }
}
