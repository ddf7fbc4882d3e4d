package unnamed;

import java.util.List;

/** What the filter dialog shows: the saved users, the lookup status, whether adding is possible. */
public final class QueryStateEvent {
    public final List<ProfileConfig> users;
    public final QueryStatus status;
    public final boolean supported;

    public QueryStateEvent(List<ProfileConfig> users, QueryStatus status, boolean supported) {
        this.users = users;
        this.status = status;
        this.supported = supported;
    }
}
