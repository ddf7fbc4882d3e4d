package unnamed;

/**
 * Flow state of a scan record; the code reads no member of it.
 */
public final class ScanFlowState {
}
