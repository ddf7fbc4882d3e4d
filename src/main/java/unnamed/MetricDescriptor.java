package unnamed;

/**
 * One model score the filter dialog offers: the stored key, the name the stats file uses for it and
 * the label shown to the user.
 */
public final class MetricDescriptor {
    public final String key;
    public final String name;
    public final String label;

    public MetricDescriptor(String key, String name, String label) {
        this.key = key;
        this.name = name;
        this.label = label;
    }
}
