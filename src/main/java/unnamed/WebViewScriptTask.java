/*
 * Injects JavaScript into a WebView to restyle or lock parts of a web page, with the job chosen by
 * mode. Mode 0 hides the navigation bar and top gap on the followed-tab page when both home
 * top-tab settings are on, and otherwise sends the page to restorePage. Any other mode attaches a
 * bridge and blocks interaction with a footer switch on the help center page, and it drops the
 * view from the hook's two view sets when injection does not apply. Each script keeps its state in
 * window-level flags, so running the task again reapplies styles without adding a second observer.
 * Errors during injection are caught and logged only in verbose mode.
 */
package unnamed;

import android.webkit.WebView;

import java.util.concurrent.ConcurrentHashMap;

public final class WebViewScriptTask implements Runnable {

   /**
    * 0 runs the followed-tab injection, and any other value runs the help-center injection.
    */
   public final int mode;


   public final WebView webView;

   public WebViewScriptTask(WebView view, int mode) {
      this.mode = mode;
      this.webView = view;
   }


   @Override
   public final void run() {
      switch(this.mode) {
         case 0:
            // Hide the navigation bar on the followed tab page
            WebView webView = this.webView;
            ConcurrentHashMap.KeySetView trackedViews = FollowedTabWebHook.trackedViews;

            SettingsSnapshot settings = HookConfig.settings;

            // Both settings must be enabled. If either is off, the page goes through restorePage
            // instead of being styled.
            if (!settings.isHomeTopTabsCustomEnabled || !settings.isHomeTopTabFollowedEnabled) {
               FollowedTabWebHook.restorePage(webView);
               break;
            }

            String url = webView.getUrl();
            // A null normalized URL, as when no page has loaded, fails the check below and leads
            // to restorePage.
            url = FollowedTabWebHook.normalizeUrl(url);

            // The try covers only the injection, so a throw from building or evaluating the script
            // is logged and not rethrown.
            if (url != null && FollowedTabWebHook.isFollowedPage(url)) try {
               // The script inserts a style element once, keyed by its id, that hides the nav bar
               // inside the follow container and zeroes the top spacing. It also sets the same
               // properties inline with important priority. A phantom list spacer is collapsed
               // only when its inline height parses to a number in (0, 2.5]; for example, "2px"
               // collapses and "40px" stays. A MutationObserver repeats the pass on DOM changes
               // for 6 seconds, then disconnects and deletes its window flag.
               String js = "\n        (function () {\n          var rootSelector = '.my-follow-container';\n          var navSelector = '.navigation.tbm-navigation.tbm-navigation-active';\n          var styleId = 'tbhook_followed_hide_nav_style_v2';\n\n          function applyStyle(el, styleMap) {\n            if (!el || !el.style || !styleMap) return;\n            var p = 'important';\n            for (var key in styleMap) {\n              if (!Object.prototype.hasOwnProperty.call(styleMap, key)) continue;\n              el.style.setProperty(key, styleMap[key], p);\n            }\n          }\n\n          function ensureStyle(doc) {\n            if (!doc || !doc.head || doc.getElementById(styleId)) return;\n            var style = doc.createElement('style');\n            style.id = styleId;\n            style.textContent =\n              rootSelector + ' ' + navSelector + '{display:none!important;height:0!important;min-height:0!important;max-height:0!important;margin:0!important;padding:0!important;border:0!important;visibility:hidden!important;overflow:hidden!important;pointer-events:none!important;}' +\n              rootSelector + '{padding-top:0!important;margin-top:0!important;}' +\n              rootSelector + ' .tbm-status.status{padding-top:0!important;margin-top:0!important;top:0!important;}' +\n              rootSelector + ' .thread-container{margin-top:0!important;padding-top:0!important;}';\n            doc.head.appendChild(style);\n          }\n\n          function normalizeTopGap(root) {\n            var status = root.querySelector('.tbm-status.status');\n            applyStyle(status, {\n              'padding-top': '0',\n              'margin-top': '0',\n              'top': '0'\n            });\n\n            var thread = root.querySelector('.thread-container');\n            applyStyle(thread, {\n              'margin-top': '0',\n              'padding-top': '0'\n            });\n\n            // Collapse tiny virtual-list phantom spacing only.\n            // These values usually come from navigation compensation.\n            var phantom = root.querySelector('.render-list-phantom');\n            if (phantom && phantom.style) {\n              var rawHeight = (phantom.style.height || '').trim();\n              if (rawHeight) {\n                var numeric = parseFloat(rawHeight);\n                if (!isNaN(numeric) && numeric > 0 && numeric <= 2.5) {\n                  applyStyle(phantom, {\n                    'height': '0',\n                    'min-height': '0',\n                    'margin': '0',\n                    'padding': '0'\n                  });\n                }\n              }\n            }\n          }\n\n          function processDoc(doc) {\n            if (!doc || !doc.querySelector) return;\n            ensureStyle(doc);\n            var root = doc.querySelector(rootSelector);\n            if (!root) return;\n\n            var nav = root.querySelector(navSelector);\n            if (nav) {\n              applyStyle(nav, {\n                'display': 'none',\n                'height': '0',\n                'min-height': '0',\n                'max-height': '0',\n                'margin': '0',\n                'padding': '0',\n                'border': '0',\n                'visibility': 'hidden',\n                'overflow': 'hidden',\n                'pointer-events': 'none'\n              });\n            }\n\n            normalizeTopGap(root);\n          }\n\n          function run() {\n            processDoc(document);\n          }\n\n          run();\n          if (!window.__tbhookFollowedNavObserverV2) {\n            var observer = new MutationObserver(function () { run(); });\n            observer.observe(document.body || document.documentElement || document, {\n              childList: true,\n              subtree: true\n            });\n            window.__tbhookFollowedNavObserverV2 = observer;\n            setTimeout(function () {\n              try { observer.disconnect(); } catch (e) {}\n              try { delete window.__tbhookFollowedNavObserverV2; } catch (e) {}\n            }, 6000);\n          }\n          return true;\n        })();\n    ";
               // evaluateJavascript runs asynchronously, and the script's result goes to
               // WebViewCallback mode 0, which holds this view.
               webView.evaluateJavascript(js, new WebViewCallback(0, webView));
            } catch (Throwable error) {
               HookLogger logger = HookLogger.INSTANCE;
               if (HookLogger.verbose.isEnabled()) {
                  CommonUtils.logInfo("[FollowedTabWebHook] inject ignored: ", error.getMessage());
               }
            } else {
               FollowedTabWebHook.restorePage(webView);
            }
            break;
         default:
            // Block the footer switch on the help center page
            WebView view = this.webView;

            // When injection doesn't apply, the view is removed from both the bridged and injected
            // sets, so neither set keeps a record of it.
            if (!HelpCenterFooterBlockHook.shouldInject(view, view.getUrl())) {
               HelpCenterFooterBlockHook.bridgedViews.remove(view);
               HelpCenterFooterBlockHook.injectedViews.remove(view);
               break;
            }

            // attachBridge is inside the try, so a failure there is logged and also skips the
            // script.
            try {
               // The bridge is attached before the script runs because the script looks up a
               // window bridge to show a toast. If the bridge or its method is missing, the script
               // skips the toast.
               HelpCenterFooterBlockHook.attachBridge(view);
               // Capture-phase listeners on seven touch, pointer, mouse and click events are
               // installed once per window through a flag. They cancel any event inside the footer
               // switch with preventDefault and stopImmediatePropagation, falling back to
               // stopPropagation. Toasts are throttled to one per 900 ms; for example, taps at 0
               // and 500 ms give one toast, and a tap at 1000 ms gives another. Matching nodes are
               // marked aria-disabled. An observer repeats install for 10 seconds, and the script
               // returns whether any node was marked.
               String js = "\n        (function () {\n          var bridgeName = '__tbhookHelpCenterBridgeV1';\n          var stateName = '__tbhookHelpCenterFooterBlockStateV1';\n          var installedName = '__tbhookHelpCenterFooterBlockInstalledV1';\n          var observerName = '__tbhookHelpCenterFooterBlockObserverV1';\n          var targetSelector = '.fotter-switch.align-center.fixed-position.no-back-container';\n          var state = window[stateName] || (window[stateName] = { lastToastAt: 0 });\n\n          function matches(el, selector) {\n            if (!el || el.nodeType !== 1) return false;\n            var fn = el.matches || el.webkitMatchesSelector || el.msMatchesSelector;\n            return !!fn && fn.call(el, selector);\n          }\n\n          function closest(el, selector) {\n            var cur = el;\n            while (cur && cur !== document) {\n              if (matches(cur, selector)) return cur;\n              cur = cur.parentNode;\n            }\n            return null;\n          }\n\n          function hasBailingAsset() {\n            var nodes = document.querySelectorAll('script[src],link[href]');\n            for (var i = 0; i < nodes.length; i++) {\n              var value = nodes[i].src || nodes[i].href || '';\n              if (value.indexOf('/bailing/') >= 0 || value.indexOf('web-fe-static-release.cdn.bcebos.com/bailing') >= 0) {\n                return true;\n              }\n            }\n            return false;\n          }\n\n          function isHelpCenter() {\n            if (document.querySelector('.channel-help')) return true;\n            if (document.querySelector(targetSelector) && document.querySelector('.my-feedback')) return true;\n            if ((document.title || '').indexOf('\\u5e2e\\u52a9\\u4e2d\\u5fc3') >= 0) return true;\n            return hasBailingAsset();\n          }\n\n          function notifyOnce() {\n            var now = Date.now ? Date.now() : new Date().getTime();\n            if (now - state.lastToastAt < 900) return;\n            state.lastToastAt = now;\n            try {\n              var bridge = window[bridgeName];\n              if (bridge && typeof bridge.showDisabledToast === 'function') {\n                bridge.showDisabledToast();\n              }\n            } catch (e) {}\n          }\n\n          function blockEvent(event) {\n            var target = event && event.target;\n            var node = closest(target, targetSelector);\n            if (!node || !isHelpCenter()) return;\n            try { event.preventDefault(); } catch (e) {}\n            try { event.stopImmediatePropagation(); } catch (e) {\n              try { event.stopPropagation(); } catch (ignored) {}\n            }\n            notifyOnce();\n            return false;\n          }\n\n          function markTargets() {\n            if (!isHelpCenter()) return false;\n            var nodes = document.querySelectorAll(targetSelector);\n            for (var i = 0; i < nodes.length; i++) {\n              nodes[i].setAttribute('aria-disabled', 'true');\n              nodes[i].setAttribute('data-tbhook-disabled', '1');\n            }\n            return nodes.length > 0;\n          }\n\n          function install() {\n            if (!isHelpCenter()) return false;\n            if (!window[installedName]) {\n              var events = ['touchstart', 'touchend', 'pointerdown', 'pointerup', 'mousedown', 'mouseup', 'click'];\n              for (var i = 0; i < events.length; i++) {\n                document.addEventListener(events[i], blockEvent, true);\n              }\n              window[installedName] = true;\n            }\n            return markTargets();\n          }\n\n          var installed = install();\n          if (!window[observerName] && typeof MutationObserver === 'function') {\n            var observer = new MutationObserver(function () { install(); });\n            observer.observe(document.documentElement || document, {\n              childList: true,\n              subtree: true\n            });\n            window[observerName] = observer;\n            setTimeout(function () {\n              try { observer.disconnect(); } catch (e) {}\n              try { delete window[observerName]; } catch (e) {}\n            }, 10000);\n          }\n          return installed;\n        })();\n    ";
               // The result goes to WebViewCallback mode 1, which holds this view.
               view.evaluateJavascript(js, new WebViewCallback(1, view));
            } catch (Throwable error) {
               // Failures are logged only in verbose mode, and the message may be null.
               if (HookLogger.verbose.isEnabled()) {
                  CommonUtils.logInfo("[HelpCenterFooterBlockHook] inject ignored: ", error.getMessage());
               }
            }
            break;
      }
   }
}
