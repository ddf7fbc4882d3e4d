package unnamed;

/**
 * The card glass binding of one view and one FeedCardType: its handler, the attach listener once
 * registered, whether glass is applied (`detachPending`: a detach must undo it) and whether the
 * view was marked by a hook.
 */
public final class ViewBinding {
    public final ViewAttachHandler handler;
    public AttachListener listener;
    public boolean detachPending;
    public boolean marked;

    public ViewBinding(ViewAttachHandler handler) {
        this.handler = handler;
        handler.binding = this;
    }
}
