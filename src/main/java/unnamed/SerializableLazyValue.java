package unnamed;

import java.io.Serializable;

public final class SerializableLazyValue implements Lazy, Serializable {
    public ResultSupplier initializer;
    public Object value;

    // Built by ObjectUtils.lazy(LazyMode.NONE, ...): starts uncomputed.
    public SerializableLazyValue(ResultSupplier initializer) {
        this.initializer = initializer;
        this.value = Sentinels.UNINITIALIZED;
    }

    @Override // unnamed.Lazy
    public final Object getValue() {
        // The first call runs the initializer once and drops it. Later calls return the cached
        // value.
        if (this.value == Sentinels.UNINITIALIZED) {
            ResultSupplier resultSupplier = this.initializer;
            resultSupplier.getClass();
            this.value = resultSupplier.invoke();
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
