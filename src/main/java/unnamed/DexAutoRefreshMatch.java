/*
 * Records which owner method matched an auto-refresh probe, as a value keyed only on
 * ownerMethodName. The score and evidence exist only as fixed text in toString and as a constant
 * folded into hashCode.
 */
package unnamed;

public final class DexAutoRefreshMatch {
	public final String ownerMethodName;

	public DexAutoRefreshMatch(String ownerMethodName) {
		this.ownerMethodName = ownerMethodName;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof DexAutoRefreshMatch)) {
			return false;
		}
		DexAutoRefreshMatch dexAutoRefreshMatch = (DexAutoRefreshMatch) other;
		if (!ObjectUtils.equal(ownerMethodName, dexAutoRefreshMatch.ownerMethodName)) {
			return false;
		}
		return true;
	}

	/**
	 * hashCode calls hashCode on ownerMethodName directly, so the name must be non-null for
	 * hashing.
	 */
	@Override
	public int hashCode() {
		// The score is always 220 and the remaining term is a fixed constant.
		return (Integer.hashCode(220) + ownerMethodName.hashCode() * 31) * 31 - 524806180;
	}

	@Override
	public String toString() {
		// Only ownerMethodName varies in this text; the score of 220 and the evidence list are
		// literal.
		return CommonUtils.concat3("DexAutoRefreshMatch(ownerMethodName=", ownerMethodName,
				", score=220, evidence=BdRecyclerView.setSelection,BigdaySwipeRefreshLayout.setRefreshing)");
	}
}
