package unnamed;

/** Host app version as shown in the scan result: its version name and a variant note. */
public final class TiebaInfo {
    public final String name;
    public final String versionCode;

    public TiebaInfo(String name, String versionCode) {
        this.name = name;
        this.versionCode = versionCode;
    }

    @Override
    public final String toString() {
        return "TiebaInfo(name=" + name + ", versionCode=" + versionCode + ")";
    }
}
