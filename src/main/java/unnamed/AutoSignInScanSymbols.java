/*
 * Holds the seventeen names, as plain strings, that one scan records for auto sign-in: classes,
 * methods, fields and constructor parameter lists. Any of them may be null, and nothing here
 * checks or resolves them. Equality, hashing and the text form all cover every field in
 * declaration order, so two instances built from the same strings are interchangeable as map keys.
 * The second constructor fills both constructor specs of the hybrid classes with fixed values and
 * takes a mask to blank out any of the seventeen values.
 */
package unnamed;

public final class AutoSignInScanSymbols {
    /**
     * The spec fields (networkConstructorSpec, hybridProxyConstructorSpec,
     * hybridTaskConstructorSpec) hold text, not types; the fixed value for
     * hybridTaskConstructorSpec shows the form, a comma-separated list of parameter type names
     * without spaces.
     */
    public final String networkClass;
    public final String networkConstructorSpec;
    public final String addPostDataMethod;
    public final String postNetDataMethod;
    public final String setNeedTbsMethod;
    public final String setNeedSigMethod;
    public final String tbConfigClass;
    public final String serverAddressField;
    public final String coreApplicationClass;
    public final String currentAccountMethod;
    public final String hybridProxyClass;
    public final String hybridProxyConstructorSpec;
    public final String hybridJsBridgeClass;
    public final String hybridNativeNetworkProxyMethod;
    public final String hybridTaskClass;
    public final String hybridTaskConstructorSpec;
    public final String hybridTaskDoInBackgroundMethod;

    /**
     * Stores each argument as given, with no null checks and no trimming, so a null here stays
     * null in equals, hashCode and toString.
     */
    public AutoSignInScanSymbols(String networkClass, String networkConstructorSpec, String addPostDataMethod, String postNetDataMethod, String setNeedTbsMethod, String setNeedSigMethod, String tbConfigClass, String serverAddressField, String coreApplicationClass, String currentAccountMethod, String hybridProxyClass, String hybridProxyConstructorSpec, String hybridJsBridgeClass, String hybridNativeNetworkProxyMethod, String hybridTaskClass, String hybridTaskConstructorSpec, String hybridTaskDoInBackgroundMethod) {
        this.networkClass = networkClass;
        this.networkConstructorSpec = networkConstructorSpec;
        this.addPostDataMethod = addPostDataMethod;
        this.postNetDataMethod = postNetDataMethod;
        this.setNeedTbsMethod = setNeedTbsMethod;
        this.setNeedSigMethod = setNeedSigMethod;
        this.tbConfigClass = tbConfigClass;
        this.serverAddressField = serverAddressField;
        this.coreApplicationClass = coreApplicationClass;
        this.currentAccountMethod = currentAccountMethod;
        this.hybridProxyClass = hybridProxyClass;
        this.hybridProxyConstructorSpec = hybridProxyConstructorSpec;
        this.hybridJsBridgeClass = hybridJsBridgeClass;
        this.hybridNativeNetworkProxyMethod = hybridNativeNetworkProxyMethod;
        this.hybridTaskClass = hybridTaskClass;
        this.hybridTaskConstructorSpec = hybridTaskConstructorSpec;
        this.hybridTaskDoInBackgroundMethod = hybridTaskDoInBackgroundMethod;
    }

    // Each set bit of nullMask turns the matching component into null
    public AutoSignInScanSymbols(String networkClass, String networkConstructorSpec, String addPostDataMethod, String postNetDataMethod, String setNeedTbsMethod, String setNeedSigMethod, String tbConfigClass, String serverAddressField, String coreApplicationClass, String currentAccountMethod, String hybridProxyClass, String hybridJsBridgeClass, String hybridNativeNetworkProxyMethod, String hybridTaskClass, String hybridTaskDoInBackgroundMethod, int nullMask) {
        // The seventeen mask bits follow the field order, not the parameter order: bit 2048 blanks
        // the fixed "jsBridge" proxy spec and bit 32768 the fixed task spec, so
        // hybridJsBridgeClass is bit 4096, hybridNativeNetworkProxyMethod 8192, hybridTaskClass
        // 16384 and hybridTaskDoInBackgroundMethod 65536. For example nullMask 3 leaves
        // networkClass and networkConstructorSpec null, and nullMask 0 keeps every argument plus
        // both fixed specs.
        this((nullMask & 1) != 0 ? null : networkClass, (nullMask & 2) != 0 ? null : networkConstructorSpec, (nullMask & 4) != 0 ? null : addPostDataMethod, (nullMask & 8) != 0 ? null : postNetDataMethod, (nullMask & 16) != 0 ? null : setNeedTbsMethod, (nullMask & 32) != 0 ? null : setNeedSigMethod, (nullMask & 64) != 0 ? null : tbConfigClass, (nullMask & 128) != 0 ? null : serverAddressField, (nullMask & 256) != 0 ? null : coreApplicationClass, (nullMask & 512) != 0 ? null : currentAccountMethod, (nullMask & 1024) != 0 ? null : hybridProxyClass, (nullMask & 2048) != 0 ? null : "jsBridge", (nullMask & 4096) != 0 ? null : hybridJsBridgeClass, (nullMask & 8192) != 0 ? null : hybridNativeNetworkProxyMethod, (nullMask & 16384) != 0 ? null : hybridTaskClass, (32768 & nullMask) != 0 ? null : "java.lang.String,java.lang.String,int,int,long,java.util.HashMap,android.webkit.WebView", (nullMask & 65536) != 0 ? null : hybridTaskDoInBackgroundMethod);
    }

    /**
     * Compares all seventeen fields in declaration order and stops at the first mismatch; since
     * the class is final, the instanceof check cannot let a subclass with other fields through.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoSignInScanSymbols)) {
            return false;
        }
        AutoSignInScanSymbols autoSignInScanSymbols = (AutoSignInScanSymbols) obj;
        return ObjectUtils.areEqual(this.networkClass, autoSignInScanSymbols.networkClass) && ObjectUtils.areEqual(this.networkConstructorSpec, autoSignInScanSymbols.networkConstructorSpec) && ObjectUtils.areEqual(this.addPostDataMethod, autoSignInScanSymbols.addPostDataMethod) && ObjectUtils.areEqual(this.postNetDataMethod, autoSignInScanSymbols.postNetDataMethod) && ObjectUtils.areEqual(this.setNeedTbsMethod, autoSignInScanSymbols.setNeedTbsMethod) && ObjectUtils.areEqual(this.setNeedSigMethod, autoSignInScanSymbols.setNeedSigMethod) && ObjectUtils.areEqual(this.tbConfigClass, autoSignInScanSymbols.tbConfigClass) && ObjectUtils.areEqual(this.serverAddressField, autoSignInScanSymbols.serverAddressField) && ObjectUtils.areEqual(this.coreApplicationClass, autoSignInScanSymbols.coreApplicationClass) && ObjectUtils.areEqual(this.currentAccountMethod, autoSignInScanSymbols.currentAccountMethod) && ObjectUtils.areEqual(this.hybridProxyClass, autoSignInScanSymbols.hybridProxyClass) && ObjectUtils.areEqual(this.hybridProxyConstructorSpec, autoSignInScanSymbols.hybridProxyConstructorSpec) && ObjectUtils.areEqual(this.hybridJsBridgeClass, autoSignInScanSymbols.hybridJsBridgeClass) && ObjectUtils.areEqual(this.hybridNativeNetworkProxyMethod, autoSignInScanSymbols.hybridNativeNetworkProxyMethod) && ObjectUtils.areEqual(this.hybridTaskClass, autoSignInScanSymbols.hybridTaskClass) && ObjectUtils.areEqual(this.hybridTaskConstructorSpec, autoSignInScanSymbols.hybridTaskConstructorSpec) && ObjectUtils.areEqual(this.hybridTaskDoInBackgroundMethod, autoSignInScanSymbols.hybridTaskDoInBackgroundMethod);
    }

    /**
     * Folds the seventeen field hashes with multiplier 31, counting a null field as 0, so objects
     * that equals treats as equal get the same value. For example, when only networkClass is set,
     * with hash h, the result is h times 31 to the sixteenth power, since sixteen multiplications
     * follow and each later term adds 0; int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int result = (networkClass == null ? 0 : networkClass.hashCode()) * 31;
        result = (result + (networkConstructorSpec == null ? 0 : networkConstructorSpec.hashCode())) * 31;
        result = (result + (addPostDataMethod == null ? 0 : addPostDataMethod.hashCode())) * 31;
        result = (result + (postNetDataMethod == null ? 0 : postNetDataMethod.hashCode())) * 31;
        result = (result + (setNeedTbsMethod == null ? 0 : setNeedTbsMethod.hashCode())) * 31;
        result = (result + (setNeedSigMethod == null ? 0 : setNeedSigMethod.hashCode())) * 31;
        result = (result + (tbConfigClass == null ? 0 : tbConfigClass.hashCode())) * 31;
        result = (result + (serverAddressField == null ? 0 : serverAddressField.hashCode())) * 31;
        result = (result + (coreApplicationClass == null ? 0 : coreApplicationClass.hashCode())) * 31;
        result = (result + (currentAccountMethod == null ? 0 : currentAccountMethod.hashCode())) * 31;
        result = (result + (hybridProxyClass == null ? 0 : hybridProxyClass.hashCode())) * 31;
        result = (result + (hybridProxyConstructorSpec == null ? 0 : hybridProxyConstructorSpec.hashCode())) * 31;
        result = (result + (hybridJsBridgeClass == null ? 0 : hybridJsBridgeClass.hashCode())) * 31;
        result = (result + (hybridNativeNetworkProxyMethod == null ? 0 : hybridNativeNetworkProxyMethod.hashCode())) * 31;
        result = (result + (hybridTaskClass == null ? 0 : hybridTaskClass.hashCode())) * 31;
        result = (result + (hybridTaskConstructorSpec == null ? 0 : hybridTaskConstructorSpec.hashCode())) * 31;
        return result + (hybridTaskDoInBackgroundMethod != null ? hybridTaskDoInBackgroundMethod.hashCode() : 0);
    }

    /**
     * Lists every field as name=value in declaration order; StringBuilder prints a null field as
     * the text null, so an unset name and the string "null" look alike here.
     */
    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder("AutoSignInScanSymbols(networkClass=");
        sb2.append(this.networkClass);
        sb2.append(", networkConstructorSpec=");
        sb2.append(this.networkConstructorSpec);
        sb2.append(", addPostDataMethod=");
        sb2.append(this.addPostDataMethod);
        sb2.append(", postNetDataMethod=");
        sb2.append(this.postNetDataMethod);
        sb2.append(", setNeedTbsMethod=");
        sb2.append(this.setNeedTbsMethod);
        sb2.append(", setNeedSigMethod=");
        sb2.append(this.setNeedSigMethod);
        sb2.append(", tbConfigClass=");
        sb2.append(this.tbConfigClass);
        sb2.append(", serverAddressField=");
        sb2.append(this.serverAddressField);
        sb2.append(", coreApplicationClass=");
        sb2.append(this.coreApplicationClass);
        sb2.append(", currentAccountMethod=");
        sb2.append(this.currentAccountMethod);
        sb2.append(", hybridProxyClass=");
        sb2.append(this.hybridProxyClass);
        sb2.append(", hybridProxyConstructorSpec=");
        sb2.append(this.hybridProxyConstructorSpec);
        sb2.append(", hybridJsBridgeClass=");
        sb2.append(this.hybridJsBridgeClass);
        sb2.append(", hybridNativeNetworkProxyMethod=");
        sb2.append(this.hybridNativeNetworkProxyMethod);
        sb2.append(", hybridTaskClass=");
        sb2.append(this.hybridTaskClass);
        sb2.append(", hybridTaskConstructorSpec=");
        sb2.append(this.hybridTaskConstructorSpec);
        sb2.append(", hybridTaskDoInBackgroundMethod=");
        sb2.append(this.hybridTaskDoInBackgroundMethod);
        sb2.append(')');
        return sb2.toString();
    }
}
