package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * A single listener type backs several hooks, and kind selects both the behaviour and the type
 * target is cast to. Kind 0 expects a ShortcutState, 1 a View key into tabStates, and 2 a
 * ControllerHolder. Kind 3 expects a ShortcutState and acts only on detach; every other kind
 * expects a PreDrawHandler.
 */
public final class AttachListener implements View.OnAttachStateChangeListener {
    public final int kind;
    public final Object target;
    public AttachListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch(kind) {
            case 0: {
                ShortcutState shortcutState = (ShortcutState) target;
                // Only the state currently installed in SharedHolder.handler attaches views. A
                // disabled or replaced state does nothing.
                if (!shortcutState.disabled && SharedHolder.handler == shortcutState) {
                    try {
                        shortcutState.attach((ImageView) view);
                    } catch (Throwable th) {
                        // Any attach failure disables the shortcut for good. The hook holder is
                        // released, every still-live shortcut view is removed from its parent, and
                        // then the map is cleared.
                        shortcutState.disabled = true;
                        HookHolder.defaultHolder.clearAll();
                        HookHolder.current = null;
                        Iterable references = shortcutState.imageViews.values();
                        ArrayList imageViews = new ArrayList();
                        for (WeakReference reference : (Iterable<WeakReference>) references) {
                            // Weak references whose views have been collected are skipped.
                            ImageView imageView = (ImageView) reference.get();
                            if (imageView != null) {
                                imageViews.add(imageView);
                            }
                        }
                        for (Object element : imageViews) {
                            ImageView imageView = (ImageView) element;
                            ViewParent parent = imageView.getParent();
                            ViewGroup viewGroup = null;
                            if (parent instanceof ViewGroup) {
                                viewGroup = (ViewGroup) parent;
                            }
                            if (viewGroup != null) {
                                viewGroup.removeView(imageView);
                            }
                        }
                        shortcutState.imageViews.clear();
                        CommonUtils.logInfo("[CommentShortcut] disabled: ", th.getMessage());
                    }
                }
                return;
            }
            case 1: {
                Map tabStates = HomeBottomTabState.tabStates;
                View key = (View) target;
                TabViewState state;
                // tabStates is guarded by its own monitor, and only the lookup is held under the
                // lock.
                synchronized(tabStates) {
                    state = (TabViewState) tabStates.get(key);
                }
                if (state != null) {
                    // With auto-hide off, the tab goes back through updateTab with false. With it
                    // on, a collapsed tab is re-hidden on reattach: shifted by hiddenOffset, fully
                    // transparent and INVISIBLE, so it keeps its layout space.
                    if (!HookConfig.settings.isHomeTabAutoHideEnabled) {
                        HomeBottomTabState.updateTab(state, false);
                    } else if (state.collapsed) {
                        view.setTranslationY(HomeBottomTabState.hiddenOffset(view));
                        view.setAlpha(0.0f);
                        view.setVisibility(View.INVISIBLE);
                    }
                }
                return;
            }
            case 2: {
                ViewBinding holder = (ViewBinding) target;
                ViewAttachHandler controller = holder.handler;
                if (controller.isReady()) {
                    int modeOrdinal = controller.cardType.attachMode.ordinal();
                    // Ordinal 0 leaves the controller idle, 1 and 2 resume it, and 3 also
                    // schedules it at once with zero delay. A new mode constant reaches default
                    // and throws, so it must be handled here.
                    switch(modeOrdinal) {
                        case 0: {
                            break;
                        }
                        case 1:
                        case 2: {
                            controller.attachNow();
                            break;
                        }
                        case 3: {
                            controller.attachNow();
                            controller.attachAfter(0L);
                            break;
                        }
                        default: {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                return;
            }
            case 3: {
                break;
            }
            default: {
                ViewTreeObserver.OnPreDrawListener listener = (ViewTreeObserver.OnPreDrawListener) target;
                try {
                    // Registration errors are ignored, and refresh runs either way.
                    view.getViewTreeObserver().addOnPreDrawListener(listener);
                } catch (Throwable ignored) {
                }
                ViewUtils.refresh(view);
                break;
            }
        }

    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch(kind) {
            case 3: {
                ShortcutState shortcutState = (ShortcutState) target;
                shortcutState.detach((ViewGroup) view);
                break;
            }
            case 0:
            case 1:
            case 2: {
                break;
            }
            default: {
                ViewTreeObserver.OnPreDrawListener listener = (ViewTreeObserver.OnPreDrawListener) target;
                try {
                    // A ViewTreeObserver that is no longer alive throws IllegalStateException on
                    // removal, hence the isAlive check. Other errors are ignored.
                    if (view.getViewTreeObserver().isAlive()) {
                        view.getViewTreeObserver().removeOnPreDrawListener(listener);
                    }
                } catch (Throwable ignored) {
                }
                break;
            }
        }

    }
}
