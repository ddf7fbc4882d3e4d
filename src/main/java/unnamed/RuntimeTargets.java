/*
 * Pairs a resolved class with a resolved constructor as one value. Equality and hashing cover both
 * references, and hashCode maps either one to 0 when it is null.
 */
package unnamed;

import java.lang.reflect.Constructor;

/** 解析到的运行时 hook 目标。 */
public final class RuntimeTargets {
    public final Class customViewPagerClass;
    public final Constructor scrollingViewBehaviorCtor;

    /**
     * Stores both arguments as given, nulls included, with no checks.
     */
    public RuntimeTargets(Class customViewPagerClass, Constructor scrollingViewBehaviorCtor) {
        this.customViewPagerClass = customViewPagerClass;
        this.scrollingViewBehaviorCtor = scrollingViewBehaviorCtor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RuntimeTargets)) return false;
        RuntimeTargets other = (RuntimeTargets) o;
        // Both fields go through ObjectUtils.areEqual, compared in the same order as the
        // constructor parameters.
        if (!unnamed.ObjectUtils.areEqual(customViewPagerClass, other.customViewPagerClass)) return false;
        if (!unnamed.ObjectUtils.areEqual(scrollingViewBehaviorCtor, other.scrollingViewBehaviorCtor)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The result is hash(class) * 31 + hash(constructor), with each null counted as 0.
        int hash = (customViewPagerClass != null ? customViewPagerClass.hashCode() : 0) * 31;
        hash += scrollingViewBehaviorCtor != null ? scrollingViewBehaviorCtor.hashCode() : 0;
        return hash;
    }

    @Override
    public String toString() {
        return "RuntimeTargets(customViewPagerClass=" + customViewPagerClass + ", scrollingViewBehaviorCtor=" + scrollingViewBehaviorCtor + ")";
    }
}
