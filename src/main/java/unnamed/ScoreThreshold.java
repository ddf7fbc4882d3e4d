package unnamed;

/**
 * One model-score threshold of the custom post filter: a post whose score for key is below value
 * is blocked.
 */
public final class ScoreThreshold {
    public final String key;
    public final double value;

    public ScoreThreshold(String key, double value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ScoreThreshold && key.equals(((ScoreThreshold) obj).key)
                && Double.compare(value, ((ScoreThreshold) obj).value) == 0);
    }

    @Override
    public int hashCode() {
        return key.hashCode() * 31 + Double.hashCode(value);
    }

    @Override
    public String toString() {
        return "PostModelScoreThreshold(key=" + key + ", value=" + value + ")";
    }
}
