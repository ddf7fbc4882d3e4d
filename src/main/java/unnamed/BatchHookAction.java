package unnamed;

import android.view.View;

import io.github.libxposed.api.XposedInterface;

/**
 * Hooker of the comment auto-load batch, by kind: 0 scroll (the list view: attached and visible),
 * 1 prefetch, 2 request (a page is being requested, so not loaded), 3 loading, 4 commit and 5 data
 * (the page is loaded; its range is the whole list). The host call always runs first; calls made
 * by the batch's own range load are ignored. After each step the page is scheduled when ready.
 */
public final class BatchHookAction implements XposedInterface.Hooker {
    public final PbCommentAutoLoadHookBatch batch;
    public final int kind;

    public BatchHookAction(PbCommentAutoLoadHookBatch batch, int kind) {
        this.batch = batch;
        this.kind = kind;
    }

    @Override
    public Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object result = chain.proceed();
        Object owner = chain.getThisObject();
        if (batch.dispatching || owner == null) {
            return result;
        }
        try {
            CommentPageHolder holder = batch.holderMap.get(owner);
            if (kind == 0) {
                View view = null;
                for (Object arg : chain.getArgs()) {
                    if (arg instanceof View) {
                        view = (View) arg;
                        break;
                    }
                }
                if (view == null && owner instanceof View) {
                    view = (View) owner;
                }
                if (view == null) {
                    return result;
                }
                if (holder == null || holder.viewRef.get() != view) {
                    holder = new CommentPageHolder(owner, view);
                    batch.holderMap.put(owner, holder);
                }
                holder.state.attached = view.isAttachedToWindow();
                holder.state.visible = view.isShown();
            } else if (holder == null) {
                return result;
            } else if (kind == 2) {
                holder.state.loaded = false;
            } else if (kind == 4 || kind == 5) {
                holder.state.loaded = true;
                holder.start = 0;
                holder.end = batch.getListSize(owner) - 1;
            }
            batch.scheduleIfReady(owner, holder);
        } catch (Throwable t) {
            batch.disableBatch(t);
        }
        return result;
    }
}
