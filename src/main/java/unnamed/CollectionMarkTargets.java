/*
 * Holds six reflected Method handles, one each for title, author, forum, thread id, post id and
 * id, as an immutable value with field-by-field equality, hashing and text. The constructor sets
 * each public final field once, and hashCode treats any null handle as 0. When a field is added,
 * equals, hashCode and toString must all be changed together, or equal objects could hash or print
 * differently.
 */
package unnamed;

import java.lang.reflect.Method;

public final class CollectionMarkTargets {
    public final Method titleMethod;
    public final Method authorMethod;
    public final Method forumMethod;
    public final Method threadIdMethod;
    public final Method postIdMethod;
    public final Method idMethod;

    public CollectionMarkTargets(Method titleMethod, Method authorMethod, Method forumMethod, Method threadIdMethod, Method postIdMethod, Method idMethod) {
        this.titleMethod = titleMethod;
        this.authorMethod = authorMethod;
        this.forumMethod = forumMethod;
        this.threadIdMethod = threadIdMethod;
        this.postIdMethod = postIdMethod;
        this.idMethod = idMethod;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CollectionMarkTargets)) {
            return false;
        }
        CollectionMarkTargets target = (CollectionMarkTargets) other;
        // Fields are compared in declaration order, and the method returns false at the first
        // field that differs.
        if (!ObjectUtils.equal(titleMethod, target.titleMethod)) {
            return false;
        }
        if (!ObjectUtils.equal(authorMethod, target.authorMethod)) {
            return false;
        } else if (!ObjectUtils.equal(forumMethod, target.forumMethod)) {
            return false;
        } else if (!ObjectUtils.equal(threadIdMethod, target.threadIdMethod)) {
            return false;
        } else if (!ObjectUtils.equal(postIdMethod, target.postIdMethod)) {
            return false;
        } else if (!ObjectUtils.equal(idMethod, target.idMethod)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A null handle counts as 0. Each step multiplies by 31 before adding the next field, so
        // field order matters, and an instance with all six handles null hashes to 0.
        int result = titleMethod == null ? 0 : titleMethod.hashCode();
        result = 31 * result + (authorMethod == null ? 0 : authorMethod.hashCode());
        result = 31 * result + (forumMethod == null ? 0 : forumMethod.hashCode());
        result = 31 * result + (threadIdMethod == null ? 0 : threadIdMethod.hashCode());
        result = 31 * result + (postIdMethod == null ? 0 : postIdMethod.hashCode());
        return 31 * result + (idMethod == null ? 0 : idMethod.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("CollectionMarkTargets(titleMethod=");
        builder.append(titleMethod);
        builder.append(", authorMethod=");
        builder.append(authorMethod);
        builder.append(", forumMethod=");
        // The helper receives forumMethod, the threadIdMethod label and value, and the
        // postIdMethod label. The appends that follow carry on from postIdMethod's value.
        CommonUtils.appendMethods(builder, forumMethod, ", threadIdMethod=", threadIdMethod, ", postIdMethod=");
        builder.append(postIdMethod);
        builder.append(", idMethod=");
        builder.append(idMethod);
        builder.append(")");
        return builder.toString();
    }
}
