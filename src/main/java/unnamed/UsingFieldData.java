/*
 * Pairs a FieldLocator with a usage kind code. Equality covers both members, while the hash uses
 * only the locator's descriptor.
 */
package unnamed;

public final class UsingFieldData {
    public final FieldLocator field;
    // 1 = Read, 2 = Write; 0 is rejected
    public final int usingType;

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UsingFieldData)) return false;
        UsingFieldData that = (UsingFieldData)other;
        if (!this.field.equals(that.field)) return false;
        if (this.usingType != that.usingType) return false;
        return true;
    }

    public final int hashCode() {
        // Only field.descriptor feeds the hash, not the whole locator. For example, usingType 2
        // gives 31 times the descriptor hash plus 1.
        int result = this.field.descriptor.hashCode() * 31;
        int usingType = this.usingType;
        if (usingType == 0) {
            // throw null raises a NullPointerException, so a kind of 0 can never be hashed.
            throw null;
        }
        return (usingType - 1) + result;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("UsingFieldData(field="); builder.append(this.field).append(", usingType="); String str;
        switch (this.usingType) {
            case 1: {
                str = "Read";
                break;
            }
            case 2: {
                str = "Write";
                break;
            }
            // Any code other than 1 or 2 prints as null.
            default: {
                str = "null";
                break;
            }
        }
        return builder.append(str).append(")").toString();
    }

    public UsingFieldData(FieldLocator field, int usingType) {
        // A kind of 0 fails here with a NullPointerException from throw null, before any field is
        // set.
        if (usingType == 0) {
            throw null;
        }
        this.field = field;
        this.usingType = usingType;
    }
}
