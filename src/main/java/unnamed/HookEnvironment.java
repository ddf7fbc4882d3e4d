package unnamed;

/**
 * The runtime environment the module runs in: its level (key of RemoteControls.environmentLevels,
 * 0 = ordinary) and a short description for logs and telemetry.
 */
public final class HookEnvironment {
    public final int level;
    public final String description;

    public HookEnvironment(int level, String description) {
        this.level = level;
        this.description = description;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HookEnvironment)) return false;
        HookEnvironment o = (HookEnvironment) other;
        return level == o.level && ObjectUtils.areEqual(description, o.description);
    }

    @Override
    public final int hashCode() {
        return level * 31 + (description == null ? 0 : description.hashCode());
    }

    @Override
    public final String toString() {
        return "HookEnvironment(level=" + level + ", description=" + description + ")";
    }

    /**
     * The environment of this process. Nothing in the module tells the levels apart, so it is
     * the ordinary level 0, described by the Android release the host runs on.
     */
    public static HookEnvironment detect(android.content.Context context) {
        return new HookEnvironment(0, "sdk=" + android.os.Build.VERSION.SDK_INT);
    }
}
