/*
 * Immutable value tuple of process name, phase and entry list, with equality and hashing over all
 * three fields.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 描述进程 + 阶段对应的 Hook 安装计划。
 */
public final class HookInstallPlan {

    public final String processName;

    public final String phase;

    public final ArrayList entries;

    public HookInstallPlan(String processName, String phase, ArrayList entries) {
        this.processName = processName;
        this.phase = phase;
        this.entries = entries;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HookInstallPlan)) {
            return false;
        }
        HookInstallPlan hookInstallPlan = (HookInstallPlan) o;
        // phase goes through ObjectUtils.areEqual, so two null phases compare equal, while
        // processName and entries are called directly and must be non-null.
        return this.processName.equals(hookInstallPlan.processName)
                && ObjectUtils.areEqual(this.phase, hookInstallPlan.phase)
                && this.entries.equals(hookInstallPlan.entries);
    }

    @Override
    public final int hashCode() {
        // Mixes processName, phase and entries with multiplier 31, using the same three fields as
        // equals so equal plans hash equal.
        return this.entries.hashCode() + CommonUtils.combineStringHash(this.phase, this.processName.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // Produces text of the form HookInstallPlan(processName=…, phase=…, entries=…), with
        // entries rendered by its own toString.
        return CommonUtils.buildStrings("HookInstallPlan(processName=", this.processName, ", phase=", this.phase, ", entries=").append(this.entries).append(")").toString();
    }
}
