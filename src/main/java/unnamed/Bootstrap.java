package unnamed;

/** The start-up bootstrap object; TaskRunner kind 2 reads its instance before loading the remote config. */
public final class Bootstrap {
    public static final Bootstrap INSTANCE = new Bootstrap();

    private Bootstrap() {
    }
}
