package unnamed;

/**
 * One file or folder the module keeps in the host app's storage: where it lives, its relative
 * name, and whether it is a folder removed with its contents.
 */
public final class CacheFileSpec {
    public final CacheLocation location;
    public final String name;
    public final boolean directory;

    public CacheFileSpec(CacheLocation location, String name, boolean directory) {
        this.location = location;
        this.name = name;
        this.directory = directory;
    }

    @Override
    public final String toString() {
        return "CacheFileSpec(location=" + location + ", name=" + name + ", directory=" + directory + ")";
    }
}
