/*
 * Immutable record of one scored candidate method: the owner method's name, a kind label, an
 * integer score, an evidence string and two optional field names. equals, hashCode and toString
 * all cover the same six values, so two matches built from equal values compare equal and can be
 * used as set or map keys.
 */
package unnamed;

public final class CapsuleMethodMatch {
    public final String ownerMethodName;
    public final String kind;
    public final int score;
    public final String evidence;
    public final String viewFieldName;
    public final String titleFieldName;

    public CapsuleMethodMatch(int score, String ownerMethodName, String kind, String evidence, String viewFieldName, String titleFieldName) {
        // getClass() throws NullPointerException for a null owner name, so every match has one;
        // the other references are stored as given.
        ownerMethodName.getClass();
        this.ownerMethodName = ownerMethodName;
        this.kind = kind;
        this.score = score;
        this.evidence = evidence;
        this.viewFieldName = viewFieldName;
        this.titleFieldName = titleFieldName;
    }

    @Override
    public final String toString() {
        return CommonUtils.appendFour(CommonUtils.buildStrings("DexEnterForumCapsuleMethodMatch(ownerMethodName=", this.ownerMethodName, ", kind=", this.kind, ", score=").append(this.score)
                .append(", evidence=").append(this.evidence).append(", viewFieldName="), this.viewFieldName, ", titleFieldName=", this.titleFieldName, ")");
    }

    @Override
    public final int hashCode() {
        // Folds fields with the 31 multiplier in the order owner, kind, score, evidence, view
        // field, title field.
        int hash = this.ownerMethodName.hashCode() * 31;
        int withKind = CommonUtils.combineStringHash(this.kind, hash, 31);
        int withScore = CommonUtils.combineIntHash(this.score, withKind, 31);
        int withEvidence = CommonUtils.combineStringHash(this.evidence, withScore, 31);
        String viewFieldName = this.viewFieldName;
        // The view and title field names are optional and add 0 when null.
        int withView = (withEvidence + (viewFieldName == null ? 0 : viewFieldName.hashCode())) * 31;
        String titleFieldName = this.titleFieldName;
        return withView + (titleFieldName != null ? titleFieldName.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Owner and the two field names compare through ObjectUtils.areEqual, kind and
            // evidence through String.equals on this object's values, and score by ==.
            return (obj instanceof CapsuleMethodMatch) && ObjectUtils.areEqual(this.ownerMethodName, ((CapsuleMethodMatch) obj).ownerMethodName) && this.kind.equals(((CapsuleMethodMatch) obj).kind) && this.score == ((CapsuleMethodMatch) obj).score && this.evidence.equals(((CapsuleMethodMatch) obj).evidence) && ObjectUtils.areEqual(this.viewFieldName, ((CapsuleMethodMatch) obj).viewFieldName) && ObjectUtils.areEqual(this.titleFieldName, ((CapsuleMethodMatch) obj).titleFieldName);
        }
        return true;
    }
}
