package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Search state of one browse-history activity: its button, the full item list, the query and
 * whether a filter is active; applying is set while the adapter is being fed.
 */
public final class HistorySearchState {
    public View searchButton;
    public ArrayList items = new ArrayList();
    public String query = "";
    public boolean active;
    public boolean applying;
}
