/*
 * Receives a WebView value callback and, depending on kind, records in a shared map the page last
 * logged for each view or target. A verbose log line is written only when that page differs from
 * the one recorded. Kind 0 ignores the result, kind 1 acts only on the string "true", and any
 * other kind keys by the raw target.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.Map;

public final class WebViewCallback implements ValueCallback {
    /**
     * Chooses the branch: 0 for the followed-tab injection, 1 for the help-center footer block,
     * and anything else for the home sidebar.
     */
    public final int kind;
    public final Object target;

    public WebViewCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceiveValue(Object result) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                WebView view = (WebView) target;
                String url = FollowedTabWebHook.normalizeUrl(view.getUrl());
                if (url != null) {
                    Map injected = FollowedTabWebHook.injectedPages;
                    boolean alreadyLogged;
                    // Log only once per page and view
                    synchronized (injected) {
                        // The check and put happen under the map's lock, so two callbacks for the
                        // same view and page log only once. For a sequence of URLs A, A, B, A, the
                        // log lines are A, B, A.
                        if (ObjectUtils.areEqual((String) injected.get(view), url)) {
                            alreadyLogged = true;
                        } else {
                            injected.put(view, url);
                            alreadyLogged = false;
                        }
                    }
                    // Logging runs after the lock is released, so a slow logger does not block
                    // other callbacks on the shared map.
                    if (!alreadyLogged && HookLogger.verbose.isEnabled()) {
                        HookLogger.log("[FollowedTabWebHook] navigation strip injected for url=".concat(url));
                    }
                }
                return;
            }
            case 1: {
                WebView view = (WebView) target;
                // The result must be a String or null for this cast. Any value other than the
                // exact text "true" skips recording and logging.
                if (ObjectUtils.areEqual((String) result, "true")) {
                    String url = HelpCenterFooterState.pageKey(view.getUrl());
                    if (url == null) {
                        // Unlike the other branches, a missing page key is still recorded and
                        // logged under the placeholder "<unknown>".
                        url = "<unknown>";
                    }
                    Map blocked = HelpCenterFooterState.blockedPages;
                    boolean alreadyLogged;
                    synchronized (blocked) {
                        if (ObjectUtils.areEqual((String) blocked.get(view), url)) {
                            alreadyLogged = true;
                        } else {
                            blocked.put(view, url);
                            alreadyLogged = false;
                        }
                    }
                    if (!alreadyLogged && HookLogger.verbose.isEnabled()) {
                        HookLogger.log("[HelpCenterFooterBlockHook] footer click blocked for url=".concat(url));
                    }
                }
                return;
            }
            default: {
                // This branch passes the raw target, not a cast WebView, to pageKey and also uses
                // it as the map key. A null key skips recording.
                String url = HomeSideBarWebState.pageKey(target);
                if (url != null) {
                    Map hidden = HomeSideBarWebState.hiddenPages;
                    boolean alreadyLogged;
                    synchronized (hidden) {
                        if (ObjectUtils.areEqual((String) hidden.get(target), url)) {
                            alreadyLogged = true;
                        } else {
                            hidden.put(target, url);
                            alreadyLogged = false;
                        }
                    }
                    if (!alreadyLogged && HookLogger.verbose.isEnabled()) {
                        HookLogger.log("[HomeSideBarWebBlockHook] sidebar blocks hidden for url=".concat(url));
                    }
                }
                return;
            }
        }
    }
}
