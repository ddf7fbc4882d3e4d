/*
 * Immutable record of a reflected layout class, its click handler, data field and URL getter, with
 * value equality over all four.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class MountCardLinkLayoutSymbols {
    public final Class layoutClass;
    public final Method onClickMethod;
    public final Field dataField;
    public final Method getUrlMethod;

    public MountCardLinkLayoutSymbols(Class layoutClass, Method onClickMethod, Field dataField, Method getUrlMethod) {
        super();
        this.layoutClass = layoutClass;
        this.onClickMethod = onClickMethod;
        this.dataField = dataField;
        this.getUrlMethod = getUrlMethod;
    }

    @Override
    public final boolean equals(Object other) {
        // Every field of this instance is dereferenced, so all four must be non-null.
        return (this == other) || ((other instanceof MountCardLinkLayoutSymbols) && this.layoutClass.equals(((MountCardLinkLayoutSymbols) other).layoutClass) && this.onClickMethod.equals(((MountCardLinkLayoutSymbols) other).onClickMethod) && this.dataField.equals(((MountCardLinkLayoutSymbols) other).dataField) && this.getUrlMethod.equals(((MountCardLinkLayoutSymbols) other).getUrlMethod));
    }

    @Override
    public final int hashCode() {
        int layoutHash = this.layoutClass.hashCode() * 31;
        int methodHash = CommonUtils.combineHash(this.onClickMethod, layoutHash, 31);
        int fieldHash = CommonUtils.combineFieldHash(this.dataField, methodHash, 31);
        // Unlike the earlier steps, the URL getter hash is added without another multiply by 31,
        // so the result is fieldHash + urlHash.
        return this.getUrlMethod.hashCode() + fieldHash;
    }

    @Override
    public final String toString() {
        return "MountCardLinkLayoutSymbols(layoutClass=" + this.layoutClass + ", onClickMethod=" + this.onClickMethod + ", dataField=" + this.dataField + ", getUrlMethod=" + this.getUrlMethod + ")";
    }
}
