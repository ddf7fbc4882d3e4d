/*
 * Value pair of a switch's label and description text, with equality, hashing and text built from
 * both fields.
 */
package unnamed;

public final class SwitchPresentation {
    public final String label;
    public final String description;

    public SwitchPresentation(String label, String description) {
        this.label = label;
        this.description = description;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SwitchPresentation)) return false;
        SwitchPresentation presentation = (SwitchPresentation) other;
        // Both fields are dereferenced, so neither may be null when equals or hashCode run.
        return this.label.equals(presentation.label)
                && this.description.equals(presentation.description);
    }

    @Override
    public final int hashCode() {
        // Label hash × 31 plus description hash; label hash 2 and description hash 5 give 67.
        return this.description.hashCode() + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return CommonUtils.concat5("SwitchPresentation(label=", this.label, ", description=", this.description, ")");
    }
}
