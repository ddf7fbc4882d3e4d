package unnamed;

import android.net.Uri;

/**
 * The enter-forum web filter's URL rule: a page of the enter-forum hybrid app other than the
 * followed-forum list is replaced by that list (the page without recommendations and ads).
 */
public final class UrlRewriter {
    public static final String FORUM_CONCERN_URL =
            "https://tieba.baidu.com/mo/q/hybrid-main-bawu/forumConcern?nonavigationbar=1&customfullscreen=1&loadingSignal=1";

    /** The replacement URL, the URL itself when it already is the list, or null when it is no enter-forum page. */
    public static String rewrite(String url) {
        if (url == null || StringUtils.isBlank(url)) {
            return null;
        }
        String path;
        try {
            path = Uri.parse(url).getPath();
        } catch (Throwable e) {
            return null;
        }
        if (path == null || !path.startsWith("/mo/q/hybrid-main-bawu/")) {
            return null;
        }
        return path.equals("/mo/q/hybrid-main-bawu/forumConcern") ? url : FORUM_CONCERN_URL;
    }
}
