package unnamed;

/**
 * Progress shown by the scan dialog's header (0..1); it only moves forward.
 */
public final class AlphaHolder {
    public float alpha;
}
