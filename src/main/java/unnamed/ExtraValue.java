package unnamed;

/**
 * Where a model score sits in a feed card's "extra" pairs: the raw key, and for a comma-separated
 * value the index of the segment (null: the whole value).
 */
public final class ExtraValue {
    public final String key;
    public final Integer index;

    public ExtraValue(String key) {
        this(key, null);
    }

    public ExtraValue(String key, Integer index) {
        this.key = key;
        this.index = index;
    }

    @Override
    public String toString() {
        return index == null ? key : key + "[" + index + "]";
    }
}
