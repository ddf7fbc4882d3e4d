/*
 * Runnable that does one of two jobs, chosen by kind. Kind 0 applies capsule tinting to the
 * payload, passing false. Any other kind treats the payload as a page host. If the web ad-block
 * setting is on and the host's URL path contains the main-sidebar segment, it reaches the host's
 * WebView through two cached reflective getters and injects a script that hides several sidebar
 * blocks. If the setting is off, the URL or path is missing, or the path does not match, the host
 * is instead removed from the tracked and injected sets.
 */
package unnamed;

import android.webkit.WebView;

public final class HomeSideBarInjectTask implements Runnable {
    public final int kind;
    public final Object payload;

    public HomeSideBarInjectTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public final void run() {
        boolean matches = false;
        int kind = this.kind;
        Object target = this.payload;
        switch (kind) {
            case 0:
                HomeGlassHelper.applyCapsuleTint(target, false);
                return;
            default:
                Object host;
                Object found = null;
                WebView webView = null;
                long[] injectTimes = HomeSideBarWebState.injectTimes;
                // The setting is read on every run. Turning it off makes the next run drop the
                // host from both sets instead of injecting.
                if (HookConfig.settings.isHomeSideBarWebAdBlockEnabled) {
                    String url = HomeSideBarWebState.pageUrlOf(target);
                    if (url != null) {
                        String path = HomeSideBarWebState.pathOf(url);
                        if (path != null) {
                            // The path test is a substring match, called with false as its last
                            // argument. A null path counts as no match.
                            matches = StringUtils.contains(path, "/mo/q/hybrid-main-forumtab/mainsidebar", false);
                        } else {
                            matches = false;
                        }
                        if (matches) {
                            // The getter pair is read from shared state. While it is null, a
                            // matching page returns without injecting and without untracking the
                            // host.
                            SideBarWebViewTargets symbols = HomeSideBarWebState.webViewTargets;
                            if (symbols != null) {
                                try {
                                    // An exception from the getter is wrapped in Failure and then
                                    // collapsed to null. A throwing getter therefore ends the run
                                    // quietly rather than propagating.
                                    host = symbols.webViewGetter.invoke(target, null);
                                } catch (Throwable th) {
                                    host = new Failure(th);
                                }
                                if (host instanceof Failure) {
                                    host = null;
                                }
                                if (host != null) {
                                    Object invoke;
                                    try {
                                        invoke = symbols.innerWebViewGetter.invoke(host, null);
                                        // An inner result that is not a WebView becomes null.
                                        // found then stays null and nothing is injected.
                                        if (invoke instanceof WebView) {
                                            invoke = (WebView) invoke;
                                        } else {
                                            invoke = null;
                                        }
                                    } catch (Throwable th) {
                                        invoke = new Failure(th);
                                    }
                                    if (!(invoke instanceof Failure)) {
                                        found = invoke;
                                    }
                                    // webView is assigned only in this branch. The injection block
                                    // below runs only when found, and with it webView, is
                                    // non-null.
                                    webView = (WebView) found;
                                    found = webView;
                                }
                            }
                            if (found != null) {
                                try {
                                    // The script adds its style element only if no element with
                                    // that id exists yet. It keeps a single MutationObserver,
                                    // stored on window, that reapplies the style as the page
                                    // changes; the observer is disconnected and removed after 6000
                                    // ms. Renaming the style id or the window property would let
                                    // repeated injections stack duplicate styles or observers.
                                    String script = "\n        (function () {\n          var styleId = 'tbhook_home_sidebar_hide_blocks_style_v1';\n          var rootSelector = '.main-sidebar';\n          var hideSelector =\n            rootSelector + ' .vip-box,' +\n            rootSelector + ' .main-container,' +\n            rootSelector + ' .exchange-task-wrapper,' +\n            rootSelector + ' .normal-box.no-foot-btn-mb';\n\n          function ensureStyle() {\n            if (document.getElementById(styleId)) return true;\n            var host = document.head || document.documentElement;\n            if (!host) return false;\n            var style = document.createElement('style');\n            style.id = styleId;\n            style.textContent = hideSelector +\n              '{display:none!important;visibility:hidden!important;height:0!important;min-height:0!important;max-height:0!important;margin:0!important;padding:0!important;border:0!important;overflow:hidden!important;pointer-events:none!important;}';\n            host.appendChild(style);\n            return true;\n          }\n\n          function run() {\n            ensureStyle();\n            return !!document.querySelector(rootSelector);\n          }\n\n          run();\n          if (!window.__tbhookHomeSideBarHideObserverV1) {\n            var observer = new MutationObserver(function () { run(); });\n            observer.observe(document.body || document.documentElement || document, {\n              childList: true,\n              subtree: true\n            });\n            window.__tbhookHomeSideBarHideObserverV1 = observer;\n            setTimeout(function () {\n              try { observer.disconnect(); } catch (e) {}\n              try { delete window.__tbhookHomeSideBarHideObserverV1; } catch (e) {}\n            }, 6000);\n          }\n          return true;\n        })();\n    ";
                                    // evaluateJavascript runs the script on the WebView. Its
                                    // return value is delivered to a callback built with kind 2
                                    // and this host.
                                    webView.evaluateJavascript(script, new WebViewCallback(2, target));
                                    return;
                                } catch (Throwable th) {
                                    // Injection errors are logged only when verbose logging is
                                    // enabled and are swallowed otherwise. The host stays tracked
                                    // in both cases.
                                    if (HookLogger.verbose.isEnabled()) {
                                        CommonUtils.logInfo("[HomeSideBarWebBlockHook] inject ignored: ", th.getMessage());
                                        return;
                                    }
                                    return;
                                }
                            }
                            return;
                        }
                    }
                }
                // Reached when ad blocking is off, the page has no URL, or its path does not
                // match. A host that navigates away from the sidebar page therefore stops being
                // tracked as injected.
                HomeSideBarWebState.trackedHosts.remove(target);
                HomeSideBarWebState.injectedHosts.remove(target);
                return;
        }
    }
}
