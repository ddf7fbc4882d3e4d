/*
 * Reports how completely a hook point's symbols were found: a name, a state string, the names of
 * missing symbols and a target. The factory method of derives the state from a symbol list,
 * isProblem flags the failing states, and describe renders a one-line summary.
 */
package unnamed;

import java.util.ArrayList;

import java.util.List;

public final class HookPointStatus {
    public final String name;
    public final String state;
    public final List missing;
    public final String target;

    /**
     * Target comes before missing in the arguments, unlike the field order.
     */
    public HookPointStatus(String name, String state, String target, List missing){
        super();

        this.name = name;
        this.state = state;
        this.missing = missing;
        this.target = target;
    }

    /**
     * Any other state, including OK, counts as no problem.
     */
    public final boolean isProblem() {
        return this.state.equals("MISSING") || 
               this.state.equals("PARTIAL") || 
               this.state.equals("ERROR");
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        
        if (obj instanceof HookPointStatus) {
            HookPointStatus status = (HookPointStatus) obj;
            if (ObjectUtils.areEqual(this.name, status.name) && 
                this.state.equals(status.state) && 
                ObjectUtils.areEqual(this.missing, status.missing) && 
                ObjectUtils.areEqual(this.target, status.target)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // All four fields must be non-null here.
        return (31 * (31 * (31 * this.name.hashCode() + this.state.hashCode()) + this.missing.hashCode())) + this.target.hashCode();
    }

    public final String toString() { 
        return "HookPointStatus(name=" + this.name + ", state=" + this.state + ", missing=" + this.missing + ", target=" + this.target + ")"; 
    }

    public final String describe(){
        String missingText = CollectionUtils.joinToString(this.missing, ",", null, null, 62);
        // An empty missing list prints as a dash.
        if(StringUtils.isNullOrEmpty(missingText)) missingText = "-";
        return "HookPoint[" + this.name + "] state=" + this.state + " missing=" + missingText + " target=" + this.target;
    }

    /**
     * The status of a hook point from its symbols, each a Pair(name, Boolean found) or the bare name
     * of a missing one: "OK" when all are found, "PARTIAL" when some are, else missingState.
     */
    public static HookPointStatus of(String name, String target, String missingState, List symbols) {
        ArrayList<String> missing = new ArrayList<>();
        for (Object item : symbols) {
            if (!(item instanceof Pair)) {
                // A bare name is a symbol already known to be missing.
                missing.add(String.valueOf(item));
            } else if (!Boolean.TRUE.equals(((Pair) item).second)) {
                // Reached when second is anything but Boolean.TRUE, including null or false, so
                // such a Pair counts as missing.
                missing.add(String.valueOf(((Pair) item).first));
            }
        }
        // Example: Pair(a, true), Pair(b, false) and a bare c give missing [b, c]. Two of three
        // missing is PARTIAL, all three missing would give missingState, and an empty symbol list
        // gives OK.
        String state = missing.isEmpty() ? "OK" : missing.size() < symbols.size() ? "PARTIAL" : missingState;
        return new HookPointStatus(name, state, target, missing);
    }
}
