/*
 * Immutable pair of a resolved config method and an optional PaginationRequestSymbols batch,
 * compared and hashed field by field.
 */
package unnamed;

import java.lang.reflect.Method;

public final class CommentAutoLoadSymbols {

    /**
     * Resolved config method.
     */
    public final Method configMethod;

    /**
     * Batch symbols; may be null.
     */
    public final PaginationRequestSymbols methods;

    public CommentAutoLoadSymbols(Method configMethod, PaginationRequestSymbols methods) {
        this.configMethod = configMethod;
        this.methods = methods;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CommentAutoLoadSymbols)) return false;
        CommentAutoLoadSymbols o = (CommentAutoLoadSymbols) other;
        // configMethod is dereferenced here and in hashCode, so it must be non-null; methods
        // hashes as 0 when null.
        if (!configMethod.equals(o.configMethod)) return false;
        return ObjectUtils.areEqual(methods, o.methods);
    }

    @Override
    public final int hashCode() {
        return (configMethod.hashCode() * 31) + (methods == null ? 0 : methods.hashCode());
    }

    @Override
    public final String toString() {
        // Prints under the name PbCommentAutoLoadSymbols and labels methods as batch.
        return new StringBuilder()
                .append("PbCommentAutoLoadSymbols(configMethod=").append(configMethod).append(", batch=").append(methods).append(")")
                .toString();
    }
}
