/*
 * A mutable scan holder with an enabled flag and four info slots, which stay false or null until
 * assigned.
 */
package unnamed;

public final class ScanState {
    public BindInfo bindInfo;
    public ContainerInfo containerInfo;
    public boolean enabled;
    public PostInfo postInfo;
    public TextInfo textInfo;
}
