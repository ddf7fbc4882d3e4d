/*
 * Enumerates the idle, in-progress and outcome states a query can report.
 */
package unnamed;

public enum QueryStatus {
    IDLE, QUERYING, ADDED, REMOVED, INVALID_ID, DUPLICATE, FAILED, INVALID_RESPONSE, TIMEOUT, CANCELLED, UNAVAILABLE, SAVE_FAILED, PROFILE_FAILED
}
