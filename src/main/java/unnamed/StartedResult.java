package unnamed;

/** A detailed log that was saved under this name. */
public final class StartedResult {
    public final String name;

    public StartedResult(String name) {
        this.name = name;
    }
}
