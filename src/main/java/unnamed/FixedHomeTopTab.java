/*
 * A home top tab with a key and a label, compared and hashed by both.
 */
package unnamed;

public final class FixedHomeTopTab {
    public final String key;
    public final String label;

    public FixedHomeTopTab(String key, String label) {
        // Only label is checked for null; key must be non-null as well, because equals and
        // hashCode call methods on it.
        label.getClass();
        this.key = key;
        this.label = label;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixedHomeTopTab)) {
            return false;
        }
        FixedHomeTopTab fixedHomeTopTab = (FixedHomeTopTab) obj;
        return key.equals(fixedHomeTopTab.key) && ObjectUtils.areEqual(label, fixedHomeTopTab.label);
    }

    @Override
    public int hashCode() {
        return label.hashCode() + (key.hashCode() * 31);
    }

    @Override
    public String toString() {
        return CommonUtils.concat5("FixedHomeTopTab(key=", key, ", label=", label, ")");
    }
}
