/*
 * Pairs a uuid with a hook environment. equals uses both, and neither may be null.
 */
package unnamed;

public final class TelemetryVariables {
    public final String uuid;
    public final HookEnvironment environment;

    public TelemetryVariables(HookEnvironment environment, String uuid) {
        this.uuid = uuid;
        this.environment = environment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TelemetryVariables) && this.uuid.equals(((TelemetryVariables) obj).uuid) && this.environment.equals(((TelemetryVariables) obj).environment);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed constant is mixed in between the uuid and environment terms.
        return this.environment.hashCode() + ((this.uuid.hashCode() * 31 - 1462155066) * 31);
    }

    @Override
    public final String toString() {
        // The text also includes a fixed module-version string that is not held in any field.
        return "TelemetryVariables(uuid=" + this.uuid + ", moduleVersion=26102801(49), environment=" + this.environment + ")";
    }
}
