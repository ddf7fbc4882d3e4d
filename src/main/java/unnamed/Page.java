package unnamed;

import android.app.Activity;

public final class Page {
    public final Activity owner;
    public final String tid;
    public final Object comments;

    public Page(Activity activity, String str, Object obj) {
        this.owner = activity;
        this.tid = str;
        this.comments = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // owner and tid must be non-null for equals and hashCode. comments may be null and is
        // compared null-aware.
        if (!(obj instanceof Page) || !this.owner.equals(((Page) obj).owner) || !this.tid.equals(((Page) obj).tid) || !ObjectUtils.areEqual(this.comments, ((Page) obj).comments)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object comments = this.comments;
        return CommonUtils.combineStringHash(this.tid, this.owner.hashCode() * 31, 31) + (comments == null ? 0 : comments.hashCode());
    }

    @Override
    public final String toString() {
        return "Page(owner=" + this.owner + ", tid=" + this.tid + ", comments=" + this.comments + ")";
    }
}
