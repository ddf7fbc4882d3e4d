/*
 * Immutable value made of five strings: bind method, state class, nested-data method, nested-data
 * class and list field names. All five take part in equality, hashing and the string form.
 */
package unnamed;

public final class RecommendCardNestedDataCandidate {
    public final String bindMethodName;
    public final String stateClassName;
    public final String nestedDataMethodName;
    public final String nestedDataClassName;
    public final String listFieldName;

    public RecommendCardNestedDataCandidate(
        String bindMethodName,
        String stateClassName,
        String nestedDataMethodName,
        String nestedDataClassName,
        String listFieldName
    ) {
        this.bindMethodName = bindMethodName;
        this.stateClassName = stateClassName;
        this.nestedDataMethodName = nestedDataMethodName;
        this.nestedDataClassName = nestedDataClassName;
        this.listFieldName = listFieldName;
    }

    @Override
    public final String toString() {
        // The text is built in three steps that share one StringBuilder. buildStrings starts it
        // with the first five pieces, appendStrings adds five more, and finish appends the list
        // field and closing parenthesis and returns the result.
        StringBuilder builder = CommonUtils.buildStrings("RecommendCardNestedDataCandidate(bindMethodName=", this.bindMethodName,
                ", stateClassName=", this.stateClassName, ", nestedDataMethodName=");
        CommonUtils.appendStrings(builder, this.nestedDataMethodName, ", nestedDataClassName=", this.nestedDataClassName, ", listFieldName=");
        return CommonUtils.finish(builder, this.listFieldName, ")");
    }

    @Override
    public final int hashCode() {
        // Fields are dereferenced directly, so the first and last fields must be non-null here.
        // The middle three go through CommonUtils.combineStringHash with multiplier 31.
        int result = this.bindMethodName.hashCode() * 31;
        result = CommonUtils.combineStringHash(this.stateClassName, result, 31);
        result = CommonUtils.combineStringHash(this.nestedDataMethodName, result, 31);
        result = CommonUtils.combineStringHash(this.nestedDataClassName, result, 31);
        return this.listFieldName.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RecommendCardNestedDataCandidate)) {
            return false;
        } else {
            RecommendCardNestedDataCandidate that = (RecommendCardNestedDataCandidate)other;
            // Calls equals on this instance's fields, so all five must be non-null. Fields are
            // checked in order, and the first mismatch ends the test.
            return this.bindMethodName.equals(that.bindMethodName)
                && this.stateClassName.equals(that.stateClassName)
                && this.nestedDataMethodName.equals(that.nestedDataMethodName)
                && this.nestedDataClassName.equals(that.nestedDataClassName)
                && this.listFieldName.equals(that.listFieldName);
        }
    }
}
