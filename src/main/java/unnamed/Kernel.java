/*
 * Holds two float arrays, offsets and weights, compared and hashed by their contents rather than
 * by identity.
 */
package unnamed;

import java.util.Arrays;

public final class Kernel {
    public final float[] offsets;
    public final float[] weights;

    public Kernel(float[] offsets, float[] weights) {
        this.offsets = offsets;
        this.weights = weights;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Arrays.equals compares element by element, so kernels built from separate arrays
            // with the same numbers are equal. The constructor stores the arrays as given, so
            // changing their elements later changes equality and hash.
            return (obj instanceof Kernel) && Arrays.equals(this.offsets, ((Kernel) obj).offsets) && Arrays.equals(this.weights, ((Kernel) obj).weights);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.weights) + (Arrays.hashCode(this.offsets) * 31);
    }

    @Override
    public final String toString() {
        return CommonUtils.concat5("Kernel(offsets=", Arrays.toString(this.offsets), ", weights=", Arrays.toString(this.weights), ")");
    }
}
