/*
 * Immutable label and URL pair for a button, compared and hashed by both fields.
 */
package unnamed;

public final class RemoteCustomDialogUrlButton {

    /**
     * User-facing button label.
     */
    public final String label;

    /**
     * URL of the button.
     */
    public final String url;

    public RemoteCustomDialogUrlButton(String label, String url) {
        this.label = label;
        this.url = url;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoteCustomDialogUrlButton)) return false;
        RemoteCustomDialogUrlButton o = (RemoteCustomDialogUrlButton) other;
        // url is dereferenced directly here and both fields are used in hashCode, so url must be
        // non-null for equals and both must be non-null for hashing.
        if (!ObjectUtils.areEqual(label, o.label)) return false;
        return url.equals(o.url);
    }

    @Override
    public final int hashCode() {
        return (label.hashCode() * 31) + url.hashCode();
    }

    @Override
    public final String toString() {
        // Prints label under the name text.
        return new StringBuilder()
                .append("RemoteCustomDialogUrlButton(text=").append(label).append(", url=").append(url).append(")")
                .toString();
    }
}
