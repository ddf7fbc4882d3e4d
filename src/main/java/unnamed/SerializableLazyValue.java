package unnamed;

import java.io.Serializable;

public final class SerializableLazyValue implements LazyValue, Serializable {
    public ResultSupplier initializer;
    public Object value;

    @Override // unnamed.LazyValue
    public final Object getValue() {
        // The first call runs the initializer once and drops it. Later calls return the cached
        // value.
        if (this.value == Sentinels.UNINITIALIZED) {
            ResultSupplier resultSupplier = this.initializer;
            resultSupplier.getClass();
            this.value = resultSupplier.compute();
            this.initializer = null;
        }
        return this.value;
    }

    @Override
    public final String toString() {
        // Prints the value only once it is computed, so toString never triggers the initializer.
        if (this.value != Sentinels.UNINITIALIZED) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
