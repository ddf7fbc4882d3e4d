/*
 * Immutable value object bundling the about page's item list, its telemetry rows and an optional
 * controls object. It provides field-by-field equality, a 31-based hash and a readable toString
 * for logging.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AboutPayload {

    /**
     * Items of the about page.
     */
    public final ArrayList items;

    /**
     * Telemetry entries.
     */
    public final List debugRows;

    /**
     * Controls of the about page.
     */
    public final RemoteControls controls;

    public AboutPayload(ArrayList items, List debugRows, RemoteControls controls) {
        this.items = items;
        this.debugRows = debugRows;
        this.controls = controls;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AboutPayload)) return false;
        AboutPayload o = (AboutPayload) other;
        // items and debugRows are dereferenced directly here and in hashCode, so both must be
        // non-null; only controls is compared through ObjectUtils.areEqual and hashed as 0 when
        // null.
        if (!items.equals(o.items)) return false;
        if (!debugRows.equals(o.debugRows)) return false;
        return ObjectUtils.areEqual(controls, o.controls);
    }

    @Override
    public final int hashCode() {
        int result = items.hashCode();
        result = (result * 31) + debugRows.hashCode();
        return (result * 31) + (controls == null ? 0 : controls.hashCode());
    }

    @Override
    public final String toString() {
        // Prints debugRows under the label telemetry, so log output does not match the field name.
        return new StringBuilder()
                .append("AboutPayload(items=").append(items).append(", telemetry=").append(debugRows).append(", controls=").append(controls).append(")")
                .toString();
    }
}
