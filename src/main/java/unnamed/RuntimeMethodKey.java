/*
 * Identifies a method by its class, name and signature string, with value equality so it can key a
 * map or set.
 */
package unnamed;

public final class RuntimeMethodKey {
    public final Class clazz;
    public final String name;
    /**
     * Compared as a plain string, with no normalization.
     */
    public final String signature;

    public RuntimeMethodKey(Class clazz, String name, String signature){
        super();
        this.clazz = clazz;
        this.name = name;
        this.signature = signature;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        
        if (obj instanceof RuntimeMethodKey) {
            RuntimeMethodKey runtimeMethodKey = (RuntimeMethodKey) obj;

            // All three fields must be non-null. Class.equals is identity, so the same class name
            // loaded by two class loaders gives two different keys.
            if (this.clazz.equals(runtimeMethodKey.clazz) &&
                this.name.equals(runtimeMethodKey.name) &&
                this.signature.equals(runtimeMethodKey.signature)) {
                return true;
            }
        }

        return false;
    }

    public final int hashCode() {
        return (31 * (31 * this.clazz.hashCode() + this.name.hashCode())) + this.signature.hashCode();
    }

    public final String toString() { 
        return "RuntimeMethodKey(clazz=" + this.clazz + ", name=" + this.name + ", signature=" + this.signature + ")"; 
    }
}
