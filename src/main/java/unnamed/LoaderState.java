/*
 * Snapshot of a loader's state: an optional numeric load state, the current patch id and an error
 * message. describeState renders it as a readable line, and the remaining methods give value-style
 * equality. The mask constructor lets a caller replace any argument with null.
 */
package unnamed;

public final class LoaderState {
	public final Integer loadState;
	public final String currentPatchId;
	public final String loaderError;

	// Set bits in mask mark arguments that fall back to null.
	public LoaderState(Integer loadState, String currentPatchId, String loaderError, int mask) {
		// Arguments are reassigned before the fields are set. For example, mask 5 (1|4) clears
		// loadState and loaderError but keeps currentPatchId, and mask 0 keeps all three.
		if ((mask & 1) != 0) {
			loadState = null;
		}
		if ((mask & 2) != 0) {
			currentPatchId = null;
		}
		if ((mask & 4) != 0) {
			loaderError = null;
		}
		this.loadState = loadState;
		this.currentPatchId = currentPatchId;
		this.loaderError = loaderError;
	}

	public final String describeState() {
		// A missing state prints as "unavailable" and a missing patch id as "none", while a null
		// error is left out. For example, (3, null, null) gives "loaderState=3,
		// currentPatchId=none".
		Object state = this.loadState != null ? this.loadState : "unavailable";
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("loaderState=");
		stringBuilder.append(state);
		stringBuilder.append(", currentPatchId=");
		stringBuilder.append(this.currentPatchId != null ? this.currentPatchId : "none");
		if (this.loaderError != null) {
			stringBuilder.append(", loaderError=");
			stringBuilder.append(this.loaderError);
		}
		return stringBuilder.toString();
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof LoaderState)) {
			return false;
		}
		LoaderState loaderState = (LoaderState) other;
		if (!ObjectUtils.equal(loadState, loaderState.loadState)) {
			return false;
		}
		if (!ObjectUtils.equal(currentPatchId, loaderState.currentPatchId)) {
			return false;
		}
		if (!ObjectUtils.equal(loaderError, loaderState.loaderError)) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		int i = 0;
		// Null fields count as 0 and each earlier term is multiplied by 31, so a state with all
		// three fields null hashes to 0.
		int hashCode = (loadState == null ? 0 : loadState.hashCode()) * 31;
		hashCode = ((hashCode + (currentPatchId == null ? 0 : currentPatchId.hashCode())) * 31);
		if (loaderError != null) {
			i = loaderError.hashCode();
		}
		return hashCode + i;
	}

	public String toString() {
		// The label here is "error=", unlike describeState, which writes "loaderError=".
		return CommonUtils.finish(new StringBuilder("LoaderState(loadState=").append(loadState)
				.append(", currentPatchId=").append(currentPatchId).append(", error="), loaderError, ")");
	}
}
