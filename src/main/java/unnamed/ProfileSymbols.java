package unnamed;

/** The host profile page opener; like LookupSymbols, named in no line of the first commit. */
public final class ProfileSymbols {
    private ProfileSymbols() {
    }

    public static WindowHelper find(ClassLoader loader) {
        throw new IllegalStateException("profile symbols not resolved");
    }
}
