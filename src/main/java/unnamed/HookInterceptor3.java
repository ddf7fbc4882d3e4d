package unnamed;

import android.view.View;

import io.github.libxposed.api.XposedInterface;

import java.lang.ref.WeakReference;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * The hookers that HookDispatcher4's installers place, by kind (the name HookInterceptor is the YY
 * hooker). 1 side-bar web load, 4 home tab list parse (fixed tabs), 5 home top tab host
 * constructor (auto-hide), 9/10 image viewer swipe guide, 11 input meme bar, 12 message tab
 * locate, 13 notification guide; 14–16 the post-page request blocks; 17/18 top tab offset and page
 * observers.
 */
public final class HookInterceptor3 implements XposedInterface.Hooker {
    public final int kind;
    public final Object extra;

    public HookInterceptor3(int kind) {
        this(kind, null);
    }

    public HookInterceptor3(int kind, Object extra) {
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) {
        SettingsSnapshot settings = HookConfig.settings;
        switch (kind) {
            case 1: {
                // After the side bar loads a page, the block-hiding style is injected at each of
                // the re-inject delays.
                Object result = chain.proceed();
                Object host = chain.getThisObject();
                if (settings.isHomeSideBarWebAdBlockEnabled && host instanceof View) {
                    HomeSideBarWebState.trackedHosts.add(host);
                    for (long delay : HomeSideBarWebState.injectTimes) {
                        ((View) host).postDelayed(new HomeSideBarInjectTask(1, host), delay);
                    }
                }
                return result;
            }
            case 4:
                return HomeTabState.onParse(chain);
            case 5: {
                Object result = chain.proceed();
                HomeTopTabState.onTabHostCreated(chain.getThisObject());
                return result;
            }
            case 9:
            case 10:
                // The guide that leads from the last image to the forum is never shown or armed.
                return null;
            case 11:
                return settings.isInputMemeBarHidden ? null : chain.proceed();
            case 12:
                // The located tab becomes the notify tab (its cached id) while the switch is on.
                return settings.isDefaultNotifyTabEnabled ? chain.proceed(new Object[]{extra, chain.getArgs().get(1)}) : chain.proceed();
            case 13:
                // The notification-permission guide is never shown.
                return null;
            case 14:
                return settings.isPostPageAdBlockEnabled ? null : chain.proceed();
            case 17: {
                // The AppBarLayout behavior that last moved is kept, so a page change can reset it.
                Object result = chain.proceed();
                HomeTopTabState.offsetController = new AppBarOffsetController(new WeakReference(chain.getThisObject()), (AppBarOffsetMethods) extra);
                return result;
            }
            case 18: {
                Object result = chain.proceed();
                if (settings.isHomeTabAutoHideEnabled && chain.getThisObject() instanceof View) {
                    HomeTopTabState.showStrip((View) chain.getThisObject());
                }
                return result;
            }
            case 15: {
                // The request fields listed as ad targets are cleared before the request is encoded.
                Object request = chain.getThisObject();
                if (settings.isPostPageAdBlockEnabled && request != null) {
                    for (Object target : (Collection) extra) {
                        if (target instanceof Field && ((Field) target).getDeclaringClass().isInstance(request)
                                && !((Field) target).getType().isPrimitive()) {
                            try {
                                ((Field) target).set(request, null);
                            } catch (Throwable ignored) {
                                // a field that cannot be written keeps its value
                            }
                        }
                    }
                }
                return chain.proceed();
            }
            default: {
                Object thisObject = chain.getThisObject();
                if (settings.isPostPageAdBlockEnabled && thisObject != null && ((Class) extra).isInstance(thisObject)) {
                    return null;
                }
                return chain.proceed();
            }
        }
    }
}
