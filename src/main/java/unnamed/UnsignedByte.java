/*
 * Wraps a byte and compares and prints it as an unsigned value from 0 to 255.
 */
package unnamed;

public final class UnsignedByte
implements Comparable {
    public final byte value;

    public UnsignedByte(byte by) {
        this.value = by;
    }

    @Override
    public final int compareTo(Object other) {
        // Throws ClassCastException if other is not an UnsignedByte.
        byte otherValue = ((UnsignedByte) other).value;
        // Masking turns the signed byte into 0 to 255. For example, -1 becomes 255, so it compares
        // greater than 1 and returns 1.
        int n2 = this.value & 0xFF;
        int n = otherValue & 0xFF;
        if (n2 < n) {
            return -1;
        }
        if (n2 == n) {
            return 0;
        }
        return 1;
    }

    @Override
    public final String toString() {
        int n = this.value & 0xFF;
        return String.valueOf(n);
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof UnsignedByte) {
            byte otherValue = ((UnsignedByte) object).value;
            if (this.value == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the raw signed byte; this agrees with equals, which also compares the raw bytes.
        return Byte.hashCode(this.value);
    }
}
