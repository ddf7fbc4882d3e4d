package unnamed;

/**
 * The comment page tracker of the auto-load batch (PbCommentAutoLoadHookBatch.tracker); it holds no
 * state of its own.
 */
public final class PageTracker {
}
