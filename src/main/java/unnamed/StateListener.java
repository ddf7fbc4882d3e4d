package unnamed;

/** Receives each state change of the post user filter (the settings dialog draws it). */
public interface StateListener {
    void onStateChanged(QueryStateEvent event);
}
