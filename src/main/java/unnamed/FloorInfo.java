package unnamed;

/**
 * Floor metadata of one post object: its floor number (1 is the thread's first floor, the post
 * body) and its text, which may be null.
 */
public final class FloorInfo {
    public final int type;
    public final String text;

    public FloorInfo(int type, String text) {
        this.type = type;
        this.text = text;
    }

    @Override
    public String toString() {
        return "FloorInfo(floor=" + type + ", text=" + text + ")";
    }
}
