/*
 * Immutable bundle holding span, message-dispatch, URL browser helper and mount-card symbol
 * groups, a click-span marker field, two HookDispatcher6 values and a CountedCallback under one
 * value. Equality and hashing treat the first five fields as nullable and the last three as
 * required. The callback is matched by identity rather than by equals.
 */
package unnamed;

import java.lang.reflect.Field;

public final class RuntimeTargets2 {
    public final PlainUrlClickableSpanSymbols spanTargets;
    public final MessageDispatchSymbols messageTarget;
    public final UrlBrowserHelperSymbols browserHelperTargets;
    public final MountCardLinkLayoutSymbols mountCardTargets;
    public final Field clickSpanMarkerField;
    public final HookDispatcher6 isClickMessageCmd;
    public final HookDispatcher6 resolveMessageDataSymbols;
    public final CountedCallback openUserProfile;

    /**
     * Stores each argument as given. The first five may be null, but equals and hashCode
     * dereference the last three.
     */
    public RuntimeTargets2(PlainUrlClickableSpanSymbols fieldHolderA, MessageDispatchSymbols messageDispatchSymbols, UrlBrowserHelperSymbols urlBrowserHelperSymbols, MountCardLinkLayoutSymbols mountCardLinkLayoutSymbols, Field field, HookDispatcher6 hookDispatcher6, HookDispatcher6 hookDispatcher62, CountedCallback filterFactory) {
        this.spanTargets = fieldHolderA;
        this.messageTarget = messageDispatchSymbols;
        this.browserHelperTargets = urlBrowserHelperSymbols;
        this.mountCardTargets = mountCardLinkLayoutSymbols;
        this.clickSpanMarkerField = field;
        this.isClickMessageCmd = hookDispatcher6;
        this.resolveMessageDataSymbols = hookDispatcher62;
        this.openUserProfile = filterFactory;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof RuntimeTargets2) {
            RuntimeTargets2 runtimeTargets = (RuntimeTargets2) obj;
            // The nullable groups and the field compare through ObjectUtils.areEqual, and the two
            // dispatchers through equals.
            if (ObjectUtils.areEqual(this.spanTargets, runtimeTargets.spanTargets) && ObjectUtils.areEqual(this.messageTarget, runtimeTargets.messageTarget) && ObjectUtils.areEqual(this.browserHelperTargets, runtimeTargets.browserHelperTargets) && ObjectUtils.areEqual(this.mountCardTargets, runtimeTargets.mountCardTargets) && ObjectUtils.areEqual(this.clickSpanMarkerField, runtimeTargets.clickSpanMarkerField) && this.isClickMessageCmd.equals(runtimeTargets.isClickMessageCmd) && this.resolveMessageDataSymbols.equals(runtimeTargets.resolveMessageDataSymbols)) {
                // The callback compares by reference, so two bundles holding distinct but equal
                // callbacks are not equal.
                return this.openUserProfile == runtimeTargets.openUserProfile;
            }
            return false;
        }
        return false;
    }

    public int hashCode() {
        PlainUrlClickableSpanSymbols fieldHolderA = this.spanTargets;
        // A null group contributes 0, and the running total is multiplied by 31 before each next
        // term is added, in the usual polynomial hash.
        int iHashCode = (fieldHolderA == null ? 0 : fieldHolderA.hashCode()) * 31;
        MessageDispatchSymbols messageDispatchSymbols = this.messageTarget;
        int iHashCode2 = (iHashCode + (messageDispatchSymbols == null ? 0 : messageDispatchSymbols.hashCode())) * 31;
        UrlBrowserHelperSymbols urlBrowserHelperSymbols = this.browserHelperTargets;
        int iHashCode3 = (iHashCode2 + (urlBrowserHelperSymbols == null ? 0 : urlBrowserHelperSymbols.hashCode())) * 31;
        MountCardLinkLayoutSymbols mountCardLinkLayoutSymbols = this.mountCardTargets;
        int iHashCode4 = (iHashCode3 + (mountCardLinkLayoutSymbols == null ? 0 : mountCardLinkLayoutSymbols.hashCode())) * 31;
        Field field = this.clickSpanMarkerField;
        // The last three fields are hashed directly, so they must be non-null.
        int iHashCode5 = ((((((iHashCode4 + (field != null ? field.hashCode() : 0)) * 31) + this.isClickMessageCmd.hashCode()) * 31) + this.resolveMessageDataSymbols.hashCode()) * 31) + this.openUserProfile.hashCode();
        return iHashCode5;
    }

    public String toString() {
        return "RuntimeTargets(spanTargets=" + this.spanTargets + ", messageTarget=" + this.messageTarget + ", browserHelperTargets=" + this.browserHelperTargets + ", mountCardTargets=" + this.mountCardTargets + ", clickSpanMarkerField=" + this.clickSpanMarkerField + ", isClickMessageCmd=" + this.isClickMessageCmd + ", resolveMessageDataSymbols=" + this.resolveMessageDataSymbols + ", openUserProfile=" + this.openUserProfile + ")";
    }
}
