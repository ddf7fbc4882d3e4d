package unnamed;

/**
 * The filter CommentLevelFilterHooker applies to the comment protocol object it intercepts: it
 * returns the object with the comments below the level removed, or the same object when nothing
 * changes.
 */
public interface CommentProtocolFilter {
    Object filterObject(Object message, boolean floor, CommentLevelFilterSettings settings);
}
