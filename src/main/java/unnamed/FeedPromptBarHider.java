/*
 * Static helpers that collapse a view group and keep one pre-draw listener registered. hideGroup
 * gives a ViewGroup no visibility, height or input, and writes each property only when it differs,
 * so repeated calls cause no extra work. attachPreDrawListener and detachPreDrawListener share two
 * PatternHolders. One holds the ViewTreeObserver that currently carries the listener, and the
 * other holds the listener itself. Together they keep a single registration as the view's observer
 * changes. The class-name list, installedFlag and hiddenViews are static state that these methods
 * do not read.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FeedPromptBarHider {

    /**
     * Fully qualified names of two controller classes in the host app.
     */
    public static final String[] feedBarClassNames;

    public static final AtomicBoolean installedFlag;

    public static final Map hiddenViews;

    static {
        feedBarClassNames = new String[]{"com.baidu.tieba.homepage.personalize.controller.FeedPromptBarController", "com.baidu.tieba.homepage.personalize.controller.FeedPersonalizeBarController"};
        installedFlag = new AtomicBoolean(false);
        hiddenViews = WeakMaps.newWeakMap();
    }

    public static void hideGroup(ViewGroup viewGroup) {
        if (viewGroup.getVisibility() != View.GONE) {
            viewGroup.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams current = viewGroup.getLayoutParams();


        // Null layout params are skipped. setLayoutParams is called only when the height really
        // changes, because it requests a new layout pass.
        if (current != null && current.height != 0) {
            current.height = 0;
            viewGroup.setLayoutParams(current);
        }

        if (((View) viewGroup).getMinimumHeight() != 0) {
            viewGroup.setMinimumHeight(0);
        }

        // Clearing clickable and focusable keeps the collapsed group from taking touches or focus.
        if (((View) viewGroup).isClickable()) {
            ((View) viewGroup).setClickable(false);
        }

        if (((View) viewGroup).isFocusable()) {
            ((View) viewGroup).setFocusable(false);
        }
    }

    // Moves the pre-draw listener to the view's current observer
    public static final void attachPreDrawListener(PatternHolder holder, PatternHolder holder2, View v) {
        ViewTreeObserver currentObserver = v.getViewTreeObserver();
        // A dead observer cannot take listeners, so nothing happens until the view reports a live
        // one. Calling again with the same observer does nothing, which prevents duplicate
        // registrations.
        if (currentObserver.isAlive()) {
            Object previous = holder.value;
            if (currentObserver != previous) {
                ViewTreeObserver otherObserver = (ViewTreeObserver) previous;
                if (otherObserver != null) {
                    // The listener is removed from the old observer only if that observer is still
                    // alive, since a ViewTreeObserver throws IllegalStateException when used after
                    // it dies.
                    ViewTreeObserver aliveObserver = otherObserver.isAlive() ? otherObserver : null;
                    if (aliveObserver != null) {
                        Object oldListener = holder2.value;
                        // The listener holder must be filled before the first call; an empty
                        // holder ends in an exception.
                        if (oldListener == null) {
                            ObjectUtils.throwUninitialized("preDraw");
                            throw null;
                        }
                        aliveObserver.removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) oldListener);
                    }
                }

                Object listener = holder2.value;
                if (listener == null) {
                    ObjectUtils.throwUninitialized("preDraw");
                    throw null;
                }
                currentObserver.addOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) listener);
                // Recording the observer lets the next attach or detach find where the listener is
                // registered.
                holder.value = currentObserver;
            }
        }
    }

    /**
     * Unregisters from the recorded observer if it is alive and always clears the record, so a
     * later attach registers afresh.
     */
    public static final void detachPreDrawListener(PatternHolder holder, PatternHolder holder2) {
        ViewTreeObserver otherObserver = (ViewTreeObserver) holder.value;
        if (otherObserver != null) {
            ViewTreeObserver aliveObserver = otherObserver.isAlive() ? otherObserver : null;
            if (aliveObserver != null) {
                Object listener = holder2.value;
                if (listener == null) {
                    ObjectUtils.throwUninitialized("preDraw");
                    throw null;
                }
                aliveObserver.removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) listener);
            }
        }

        holder.value = null;
    }
}
