/*
 * Holds a pair of FieldLocators, controller and bar. Only bar is null-checked on construction.
 * equals and hashCode dereference both, so a null controller fails there.
 */
package unnamed;

public final class Navigation {
    public final FieldLocator controller;
    public final FieldLocator bar;

    public Navigation(FieldLocator fieldLocator, FieldLocator fieldLocator2) {
        // Throws NullPointerException for a null bar. controller is stored without a check.
        fieldLocator2.getClass();
        this.controller = fieldLocator;
        this.bar = fieldLocator2;
    }

    @Override
    public final String toString() {
        FieldLocator fieldLocator = this.controller;
        FieldLocator fieldLocator2 = this.bar;
        return "Navigation(controller=" + fieldLocator + ", bar=" + fieldLocator2 + ")";
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Navigation)) {
            return false;
        }
        Navigation other = (Navigation) object;
        // Uses FieldLocator.equals for controller but the null-tolerant areEqual for bar.
        if (!this.controller.equals(other.controller)) {
            return false;
        }
        return ObjectUtils.areEqual(this.bar, other.bar);
    }

    @Override
    public final int hashCode() {
        // The hash uses only each locator's descriptor, combined as controllerHash * 31 + barHash.
        // Locators that are equal must share a descriptor for this hash to agree with equals.
        String string = this.controller.descriptor;
        int n = string.hashCode();
        int n2 = n * 31;
        string = this.bar.descriptor;
        n = string.hashCode();
        return n2 + n;
    }
}
