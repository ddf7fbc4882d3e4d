/*
 * Immutable verdict: whether something is blocked, plus an optional reason and an optional map of
 * model scores. Equality and hashing cover all three fields and accept nulls.
 */
package unnamed;

import java.util.Map;

// 判决结果
public final class Decision {
    public final boolean blocked;
    public final String reason;
    public final Map modelScores;

    // Bits 2 and 4 of mask replace reason and modelScores with null
    public Decision(boolean blocked, String reason, Map modelScores, int mask){ this(blocked, (mask & 2) != 0? null : reason, (mask & 4) != 0? null : modelScores); }
    /**
     * Stores the values as passed. A null reason or modelScores is allowed, and equals and
     * hashCode handle it.
     */
    public Decision(boolean blocked, String reason, Map modelScores){ super();
        this.blocked = blocked;
        this.reason = reason;
        this.modelScores = modelScores; }

    public final boolean equals(Object obj){
        if(this == obj) return true;
        if(!(obj instanceof Decision)) return false;
        Decision d = (Decision)obj;
        if(this.blocked != d.blocked) return false;
        if(!ObjectUtils.areEqual(this.reason, d.reason)) return false;
        if(!ObjectUtils.areEqual(this.modelScores, d.modelScores)) return false;
        return true;
    }

    public final int hashCode(){
        // Boolean.hashCode is 1231 for true and 1237 for false. A non-blocked decision with null
        // reason and scores therefore hashes to 1237 * 31 * 31 = 1188757.
        int result = Boolean.hashCode(this.blocked) * 31;
        int reasonHash = reason == null? 0 : reason.hashCode();
        result = (result + reasonHash) * 31;
        int scoresHash = modelScores == null? 0 : modelScores.hashCode();
        return result + scoresHash;
    }

    public final String toString(){ return "Decision(blocked=" + this.blocked + ", reason=" + this.reason + ", modelScores=" + this.modelScores + ")"; }
}
