package unnamed;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Holds a reflected class, one method and a list of methods. Equality and hashing use all three
 * fields, so instances work as map keys.
 */
public final class GuideSymbols {
    public final Class<?> guideClass;
    public final Method totalViewMethod;
    public final List<Method> refreshMethods;

    public GuideSymbols(Class<?> guideClass, Method totalViewMethod, List<Method> refreshMethods) {
        this.guideClass = guideClass;
        this.totalViewMethod = totalViewMethod;
        this.refreshMethods = refreshMethods;
    }

    @Override
    public final String toString() {
        return "PbBottomEnterBarHotTopicGuideSymbols(guideClass=" + this.guideClass + ", totalViewMethod=" + this.totalViewMethod + ", refreshMethods=" + this.refreshMethods + ")";
    }

    @Override
    public final int hashCode() {
        // Fields are mixed in order guideClass, totalViewMethod, refreshMethods, matching the
        // fields equals compares.
        return this.refreshMethods.hashCode() + CommonUtils.combineHash(this.totalViewMethod, this.guideClass.hashCode() * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof GuideSymbols) && this.guideClass.equals(((GuideSymbols) obj).guideClass) && this.totalViewMethod.equals(((GuideSymbols) obj).totalViewMethod) && this.refreshMethods.equals(((GuideSymbols) obj).refreshMethods);
        }
        return true;
    }
}
