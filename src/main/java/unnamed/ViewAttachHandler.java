package unnamed;

/**
 * Applies card glass to one view for one FeedCardType: now, or posted on the view after a delay
 * (DispatchingCallback kind 2 posts, Physics kind 9 removes a posted run). The view is held
 * weakly; a collected view, or glass switched off for a kind that is not always bound, makes the
 * handler not ready and a pending run does nothing.
 */
public final class ViewAttachHandler implements Runnable {
    public final FeedCardType cardType;
    public final AppState enabled;
    public final WeakViewTarget view;
    public final Combiner poster;
    public final Converter canceller;
    public final ResultSupplier binder;
    public ViewBinding binding;
    public boolean pending;

    public ViewAttachHandler(FeedCardType cardType, AppState enabled, WeakViewTarget view, Combiner poster, Converter canceller, ResultSupplier binder) {
        this.cardType = cardType;
        this.enabled = enabled;
        this.view = view;
        this.poster = poster;
        this.canceller = canceller;
        this.binder = binder;
    }

    public boolean isReady() {
        return view.invoke() != null && (cardType.alwaysAttach || ((Boolean) enabled.invoke()).booleanValue());
    }

    public void attachNow() {
        cancelPending();
        if (!isReady()) {
            return;
        }
        binder.invoke();
        ViewBinding b = binding;
        if (b != null) {
            b.detachPending = true;
        }
    }

    public void attachAfter(long delayMs) {
        cancelPending();
        pending = true;
        poster.combine(this, delayMs);
    }

    @Override
    public void run() {
        if (!pending) {
            return;
        }
        pending = false;
        attachNow();
    }

    /** Drops a pending run; the glass already applied stays until the view is restyled. */
    public void detach() {
        cancelPending();
        ViewBinding b = binding;
        if (b != null) {
            b.detachPending = false;
        }
    }

    private void cancelPending() {
        if (pending) {
            pending = false;
            canceller.convert(this);
        }
    }
}
