package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * What the feed-info log has written: the keys of the cards already logged, for the template key
 * they were logged under.
 */
public final class FeedInfoLogState {
    public static final Set loggedKeys = Collections.synchronizedSet(new HashSet());
    public static volatile String activeTemplateKey;
}
