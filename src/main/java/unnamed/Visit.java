/*
 * Identifies a visit by tid, with a mutable enabled flag that starts as null. Both fields take
 * part in equality, hashing and text.
 */
package unnamed;

public final class Visit {
	public final String tid;
	/**
	 * enabled is not final and feeds hashCode, so changing it while a Visit sits in a hash set or
	 * serves as a map key changes its hash.
	 */
	public Boolean enabled;

	public Visit(String tid) {
		this.tid = tid; // Initialize the 'tid' field with the provided string
		this.enabled = null;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Visit)) return false;
		Visit that = (Visit) other;
		return this.tid.equals(that.tid) &&
				ObjectUtils.areEqual(this.enabled, that.enabled);
	}

	@Override
	public int hashCode() {
		// equals and hashCode call methods on tid directly, so tid must be non-null.
		int result = tid.hashCode();
		result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Visit(tid=");
		builder.append(tid);
		builder.append(", enabled=");
		builder.append(enabled);
		builder.append(")");
		return builder.toString();
	}
}
