package unnamed;

import java.lang.reflect.Method;

public final class BuildUrlMethodHolder {
    public final Method buildUrlMethod;

    public BuildUrlMethodHolder(Method method) {
        this.buildUrlMethod = method;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality delegates to Method.equals, which compares the declaring class, name, parameter
        // types and return type.
        if (!(obj instanceof BuildUrlMethodHolder) || !this.buildUrlMethod.equals(((BuildUrlMethodHolder) obj).buildUrlMethod)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.buildUrlMethod.hashCode();
    }

    @Override
    public final String toString() {
        // The label printed here is ShareTrackingParamCleanerSymbols, so logs show that name for
        // this value.
        return "ShareTrackingParamCleanerSymbols(buildUrlMethod=" + this.buildUrlMethod + ")";
    }
}
