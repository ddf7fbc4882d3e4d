package unnamed;

import java.util.Set;

/**
 * Chooses which home top tabs to show. Fixed mode overrides the four per-tab flags and
 * disabledKeys.
 */
public final class HomeTopTabSelection {
    public final boolean materialEnabled;
    public final boolean recommendEnabled;
    public final boolean liveEnabled;
    public final boolean followedEnabled;
    public final Set disabledKeys;
    public final boolean fixedEnabled;
    public final Set fixedKeys;

    public HomeTopTabSelection(boolean z, boolean z2, boolean z3, boolean z4, Set set, boolean z5, Set set2) {
        // Both sets must be non-null; getClass throws NullPointerException on null.
        set.getClass();
        set2.getClass();
        this.materialEnabled = z;
        this.recommendEnabled = z2;
        this.liveEnabled = z3;
        this.followedEnabled = z4;
        this.disabledKeys = set;
        this.fixedEnabled = z5;
        this.fixedKeys = set2;
    }

    /**
     * Bits 1, 4 and 8 keep material, live and followed from the source; a clear bit sets that flag
     * false. Bit 2 is not read. disabledKeys is replaced by set, while the fixed fields are
     * copied. For example, i=5 keeps material and live and clears followed.
     */
    public static HomeTopTabSelection copyWith$default(HomeTopTabSelection homeTopTabSelection, Set set, int i) {
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4;
        if ((i & 1) != 0) {
            z = homeTopTabSelection.materialEnabled;
        } else {
            z = false;
        }
        // The copy always enables the recommend tab
        z2 = true;
        if ((i & 4) != 0) {
            z3 = homeTopTabSelection.liveEnabled;
        } else {
            z3 = false;
        }
        if ((i & 8) != 0) {
            z4 = homeTopTabSelection.followedEnabled;
        } else {
            z4 = false;
        }
        Set set2 = set;
        boolean z5 = homeTopTabSelection.fixedEnabled;
        Set<String> set3 = homeTopTabSelection.fixedKeys;
        set3.getClass();
        return new HomeTopTabSelection(z, z2, z3, z4, set2, z5, set3);
    }

    public final boolean hasAnyEnabled() {
        // In fixed mode only the key set counts, so an empty fixedKeys gives false even with every
        // flag set.
        if (this.fixedEnabled) {
            return !this.fixedKeys.isEmpty();
        }
        if (!this.materialEnabled && !this.recommendEnabled && !this.liveEnabled && !this.followedEnabled) {
            return false;
        }
        return true;
    }

    public final boolean isAllowed(String str) {
        // In fixed mode a tab passes only if its resolved key is non-null and in fixedKeys.
        // Otherwise null or blank names pass, and other names are checked raw against
        // disabledKeys.
        if (this.fixedEnabled) {
            String key = TabKeyResolver.resolve(str);
            if (key == null || !this.fixedKeys.contains(key)) {
                return false;
            }
        } else if (str != null && !StringUtils.isBlank(str)) {
            return !this.disabledKeys.contains(str);
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeTopTabSelection)) {
            return false;
        }
        HomeTopTabSelection homeTopTabSelection = (HomeTopTabSelection) obj;
        if (this.materialEnabled != homeTopTabSelection.materialEnabled) {
            return false;
        }
        if (this.recommendEnabled != homeTopTabSelection.recommendEnabled) {
            return false;
        }
        if (this.liveEnabled != homeTopTabSelection.liveEnabled) {
            return false;
        }
        if (this.followedEnabled != homeTopTabSelection.followedEnabled) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.disabledKeys, homeTopTabSelection.disabledKeys)) {
            return false;
        }
        if (this.fixedEnabled != homeTopTabSelection.fixedEnabled) {
            return false;
        }
        if (!ObjectUtils.areEqual(this.fixedKeys, homeTopTabSelection.fixedKeys)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields in the same order as equals.
        return this.fixedKeys.hashCode() + CommonUtils.combineBooleanHash(this.fixedEnabled, (this.disabledKeys.hashCode() + CommonUtils.combineBooleanHash(this.followedEnabled, CommonUtils.combineBooleanHash(this.liveEnabled, CommonUtils.combineBooleanHash(this.recommendEnabled, Boolean.hashCode(this.materialEnabled) * 31, 31), 31), 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HomeTopTabSelection(materialEnabled=");
        sb.append(this.materialEnabled);
        sb.append(", recommendEnabled=");
        sb.append(this.recommendEnabled);
        sb.append(", liveEnabled=");
        CommonUtils.appendBooleans(sb, this.liveEnabled, ", followedEnabled=", this.followedEnabled, ", disabledKeys=");
        sb.append(this.disabledKeys);
        sb.append(", fixedEnabled=");
        sb.append(this.fixedEnabled);
        sb.append(", fixedKeys=");
        sb.append(this.fixedKeys);
        sb.append(")");
        return sb.toString();
    }
}
