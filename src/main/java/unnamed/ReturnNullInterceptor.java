package unnamed;

import android.app.Activity;

import io.github.libxposed.api.XposedInterface;

/**
 * Hooker that answers in place of the host method when its feature applies: kind 0 the dark mode
 * switch callback while the module syncs the switch, 26 the home search box's hint list (ad hints)
 * with search box ad blocking on, 27 the share URL builder (the built URL is given back with its
 * tracking parameters stripped), 29 the update dialog that opened by itself (finished right away).
 */
public final class ReturnNullInterceptor implements XposedInterface.Hooker {
    public final int kind;

    public ReturnNullInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) {
        switch (kind) {
            case 0:
                return DarkModeBridgeState.syncing.get() ? null : chain.proceed();
            case 26:
                if (HookConfig.settings.isSearchBoxTextAdBlockEnabled && chain.getThisObject() != null
                        && ResultCache.map.containsKey(chain.getThisObject())) {
                    return null;
                }
                return chain.proceed();
            case 27: {
                Object built = chain.proceed();
                if (HookConfig.settings.isCleanShareTrackingParamsEnabled && built instanceof String) {
                    return ShareTrackingParamCleaner.clean((String) built);
                }
                return built;
            }
            default: {
                Object result = chain.proceed();
                Object thisObject = chain.getThisObject();
                Activity activity = thisObject instanceof Activity ? (Activity) thisObject : null;
                if (activity != null && UpgradePopWindowBlockHook.active.get()
                        && !activity.getIntent().getBooleanExtra(UpgradePopWindowBlockHook.MANUAL_EXTRA, false)) {
                    activity.finish();
                }
                return result;
            }
        }
    }
}
