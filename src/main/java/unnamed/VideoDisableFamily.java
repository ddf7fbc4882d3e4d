/*
 * Describes a set of class names and a set of "Class#method" specs, and checks whether a given
 * method reference belongs to that family.
 */
package unnamed;

import java.util.List;

public final class VideoDisableFamily {
    public final List hierarchy;
    public final List methods;

    public VideoDisableFamily(List hierarchy, List methods) {
        this.hierarchy = hierarchy;
        this.methods = methods;
    }

    /**
     * Returns true only when both lists are non-empty and free of duplicates, the reference's
     * class is in the hierarchy, and every spec names a hierarchy class with the reference's
     * method name. For example, hierarchy [A,B], methods ["A#play","B#play"] and reference B.play
     * give true; adding "C#play" gives false.
     */
    public final boolean matches(VideoFamily methodRef) {
        methodRef.getClass();
        String methodName = methodRef.methodName;
        String className = methodRef.ownerClass;
        List classNames = this.hierarchy;
        if(this.hierarchy.isEmpty()) {
            return false;
        }
        // Reject lists that contain duplicates
        if(this.hierarchy.size() != CollectionUtils.toList(CollectionUtils.distinct(classNames)).size()) {
            return false;
        }
        if(!classNames.contains(className)) {
            return false;
        }
        List methodSpecs = this.methods;
        if(this.methods.isEmpty()) {
            return false;
        }
        if(this.methods.size() != CollectionUtils.toList(CollectionUtils.distinct(methodSpecs)).size()) {
            return false;
        }
        // The exact "owner#name" string of the reference must appear among the specs.
        if(!methodSpecs.contains(className + "#" + methodName)) {
            return false;
        }
        boolean empty = this.methods.isEmpty();
        if(!empty) {
            for(Object spec: this.methods) {
                // Each spec must split on '#' into exactly two parts; "A#b#c" or "A" makes the
                // whole match fail.
                List parts = StringUtils.split(((String)spec), new char[]{'#'}, 0, 6);
                if(parts.size() != 2) {
                    return false;
                }
                if(!classNames.contains(parts.get(0)) || !ObjectUtils.equal(parts.get(1), methodName)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        return other instanceof VideoDisableFamily ? this.hierarchy.equals(((VideoDisableFamily)other).hierarchy) && this.methods.equals(((VideoDisableFamily)other).methods) : false;
    }

    /**
     * Computed as 31 times the hierarchy hash plus the methods hash, which is consistent with
     * equals.
     */
    @Override
    public int hashCode() {
        return this.methods.hashCode() + this.hierarchy.hashCode() * 0x1F;
    }

    @Override
    public String toString() {
        return "VideoDisableFamily(hierarchy=" + this.hierarchy + ", methods=" + this.methods + ")";
    }
}
