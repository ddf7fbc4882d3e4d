/*
 * Attach-state listener that runs one of two behaviours chosen by kind. The two-holder constructor
 * sets kind 0, which hands attach and detach to FeedPromptBarHider. The PbViewHelper constructor
 * sets kind 1, which adds the pre-draw listener stored in holder to the view's ViewTreeObserver on
 * attach and removes it on detach. kind never changes after construction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class AttachStateListener2 implements View.OnAttachStateChangeListener {
    /**
     * Either 0 or 1, fixed by the constructor; any value other than 0 takes the default branch in
     * both callbacks.
     */
    public final int kind;
    public final Object owner;
    public final PatternHolder holder;

    public AttachStateListener2(PbViewHelper pbViewHelper, PatternHolder patternHolder) {
        this.kind = 1;
        this.owner = pbViewHelper;
        this.holder = patternHolder;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        int i = this.kind;
        Object obj = this.owner;
        ViewGroup viewGroup = null;
        PatternHolder patternHolder = this.holder;
        switch (i) {
            case 0:
                // Dereferences view so that a null argument throws NullPointerException before any
                // work is done.
                view.getClass();
                FeedPromptBarHider.attachPreDrawListener(patternHolder, (PatternHolder) obj, view);
                if (view instanceof ViewGroup) viewGroup = (ViewGroup) view;
                // Only ViewGroups reach hideGroup; a plain View gets only the pre-draw attachment
                // above.
                if (viewGroup != null) FeedPromptBarHider.hideGroup(viewGroup);
                return;
            default:
                view.getClass();
                try {
                    ViewTreeObserver vto = view.getViewTreeObserver();
                    Object it = patternHolder.value;
                    // An unset holder throws inside the try, so the catch swallows it and
                    // registration is skipped silently, while convert below still runs.
                    if (it == null) {
                        ObjectUtils.throwUninitialized("preDrawListener");
                        throw null;
                    }
                    vto.addOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) it);
                } catch (Throwable unused) {
                }
                ((RuleFunction) ((PbViewHelper) obj).container).convert(view);
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        int i = this.kind;
        PatternHolder patternHolder = this.holder;
        switch (i) {
            case 0:
                view.getClass();
                FeedPromptBarHider.detachPreDrawListener(patternHolder, (PatternHolder) this.owner);
                return;
            default:
                view.getClass();
                try {
                    // ViewTreeObserver throws when used after it is no longer alive, so removal
                    // happens only on a live observer; anything else thrown is ignored.
                    if (view.getViewTreeObserver().isAlive()) {
                        ViewTreeObserver vto = view.getViewTreeObserver();
                        Object it = patternHolder.value;
                        if (it == null) {
                            ObjectUtils.throwUninitialized("preDrawListener");
                            throw null;
                        }
                        vto.removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) it);
                    }
                } catch (Throwable unused) {
                }
                return;
        }
    }

    public AttachStateListener2(PatternHolder patternHolder, PatternHolder patternHolder2) {
        this.kind = 0;
        this.holder = patternHolder;
        this.owner = patternHolder2;
    }
}
