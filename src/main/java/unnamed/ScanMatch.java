/*
 * Record of a class name, method name and field name with a fixed score of 140. All three names
 * are compared with equals directly, so none of them may be null. The constant score appears in
 * both the hash and the string form.
 */
package unnamed;

public final class ScanMatch {
    public final String className;
    public final String methodName;
    public final String fieldName;

    public ScanMatch(String className, String methodName, String fieldName) {
        this.className = className;
        this.methodName = methodName;
        this.fieldName = fieldName;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanMatch)) {
            return false;
        }
        ScanMatch scanMatch = (ScanMatch) obj;
        if (!this.className.equals(scanMatch.className) || !this.methodName.equals(scanMatch.methodName) || !this.fieldName.equals(scanMatch.fieldName)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds className, methodName and fieldName with factor 31, then adds
        // Integer.hashCode(140), which is 140.
        return Integer.hashCode(140) + CommonUtils.combineStringHash(this.fieldName, CommonUtils.combineStringHash(this.methodName, this.className.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        return CommonUtils.finish(CommonUtils.buildStrings("ScanMatch(className=", this.className, ", methodName=", this.methodName, ", fieldName="), this.fieldName, ", score=140)");
    }
}
