/*
 * Immutable value object bundling reflection handles (two classes plus fields and methods) with
 * four grouped target objects named mark, adapter, network and page. Nothing here resolves or
 * invokes the handles: callers read the public final fields directly. equals and hashCode both
 * cover all eighteen fields in declaration order. Six of them (activityNavControllerField,
 * presenterAdapterField, editModeMethod, currentAccountMethod, adapter and network) are compared
 * through ObjectUtils.equal and hash as 0 when null. The other twelve are dereferenced directly,
 * so passing null for any of them makes equals or hashCode throw.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class CollectionSearchSymbols {

    public final Class activityClass;
    public final Class fragmentClass;
    public final Field presenterField;
    public final Method presenterListSetterMethod;
    public final Field modelField;
    public final Method modelListGetterMethod;
    public final Method modelParseMethod;
    public final Field modelListField;
    public final Field fragmentDisplayListField;
    public final Field activityNavControllerField;
    public final Field navBarField;
    /**
     * This field and the next three may be null; equals and hashCode check them before using them.
     */
    public final Field presenterAdapterField;
    public final Method editModeMethod;
    public final Method currentAccountMethod;
    public final CollectionMarkTargets mark;
    public final CollectionAdapterTargets adapter;
    public final CollectionNetworkTargets network;
    public final CollectionPageTargets page;

    /**
     * Stores each argument as given, with no validation. The argument order must match the
     * parameter list exactly, because many parameters share the types Field or Method and a swap
     * would still compile.
     */
    public CollectionSearchSymbols(Class activityClass, Class fragmentClass, Field presenterField, Method presenterListSetterMethod, Field modelField, Method modelListGetterMethod, Method modelParseMethod, Field modelListField, Field fragmentDisplayListField, Field activityNavControllerField, Field navBarField, Field presenterAdapterField, Method editModeMethod, Method currentAccountMethod, CollectionMarkTargets collectionMarkTargets, CollectionAdapterTargets collectionAdapterTargets, CollectionNetworkTargets collectionNetworkTargets, CollectionPageTargets collectionPageTargets) {
        this.activityClass = activityClass;
        this.fragmentClass = fragmentClass;
        this.presenterField = presenterField;
        this.presenterListSetterMethod = presenterListSetterMethod;
        this.modelField = modelField;
        this.modelListGetterMethod = modelListGetterMethod;
        this.modelParseMethod = modelParseMethod;
        this.modelListField = modelListField;
        this.fragmentDisplayListField = fragmentDisplayListField;
        this.activityNavControllerField = activityNavControllerField;
        this.navBarField = navBarField;
        this.presenterAdapterField = presenterAdapterField;
        this.editModeMethod = editModeMethod;
        this.currentAccountMethod = currentAccountMethod;
        this.mark = collectionMarkTargets;
        this.adapter = collectionAdapterTargets;
        this.network = collectionNetworkTargets;
        this.page = collectionPageTargets;
    }

    /**
     * Identical references are equal at once. Otherwise the type check runs first, then fields are
     * compared in declaration order, and the first mismatch ends the comparison.
     */
    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return ((o instanceof CollectionSearchSymbols)
                    && this.activityClass.equals(((CollectionSearchSymbols) o).activityClass)
                    && this.fragmentClass.equals(((CollectionSearchSymbols) o).fragmentClass)
                    && this.presenterField.equals(((CollectionSearchSymbols) o).presenterField)
                    && this.presenterListSetterMethod.equals(((CollectionSearchSymbols) o).presenterListSetterMethod)
                    && this.modelField.equals(((CollectionSearchSymbols) o).modelField)
                    && this.modelListGetterMethod.equals(((CollectionSearchSymbols) o).modelListGetterMethod)
                    && this.modelParseMethod.equals(((CollectionSearchSymbols) o).modelParseMethod)
                    && this.modelListField.equals(((CollectionSearchSymbols) o).modelListField)
                    && this.fragmentDisplayListField.equals(((CollectionSearchSymbols) o).fragmentDisplayListField)
                    && ObjectUtils.equal(this.activityNavControllerField, ((CollectionSearchSymbols) o).activityNavControllerField)
                    && this.navBarField.equals(((CollectionSearchSymbols) o).navBarField)
                    && ObjectUtils.equal(this.presenterAdapterField, ((CollectionSearchSymbols) o).presenterAdapterField)
                    && ObjectUtils.equal(this.editModeMethod, ((CollectionSearchSymbols) o).editModeMethod)
                    && ObjectUtils.equal(this.currentAccountMethod, ((CollectionSearchSymbols) o).currentAccountMethod)
                    && this.mark.equals(((CollectionSearchSymbols) o).mark)
                    && ObjectUtils.equal(this.adapter, ((CollectionSearchSymbols) o).adapter)
                    && ObjectUtils.equal(this.network, ((CollectionSearchSymbols) o).network)
                    && this.page.equals(((CollectionSearchSymbols) o).page)
            );
        }
        return true;
    }

    /**
     * Uses the usual multiply-by-31 polynomial over the fields in declaration order, which is the
     * same set that equals compares. The first two terms give (activityClass.hashCode() * 31 +
     * fragmentClass.hashCode()) * 31 before the CommonUtils helpers fold in the later fields.
     */
    @Override
    public final int hashCode() {
        int hash1 = CommonUtils.combineFieldHash(this.presenterField, ((this.fragmentClass.hashCode() + (this.activityClass.hashCode() * 31)) * 31), 31);
        int hash2 = CommonUtils.combineHash(this.presenterListSetterMethod, hash1, 31);
        int hash3 = CommonUtils.combineFieldHash(this.modelField, hash2, 31);
        int hash4 = CommonUtils.combineHash(this.modelParseMethod, CommonUtils.combineHash(this.modelListGetterMethod, hash3, 31), 31);
        // Each nullable field is read into a local once, so its null check and its hashCode call
        // use the same value.
        Field field = this.activityNavControllerField;
        Field field2 = this.presenterAdapterField;
        // This one expression folds in modelListField, fragmentDisplayListField,
        // activityNavControllerField, navBarField and presenterAdapterField in that order. A null
        // nullable field adds 0, so the running value is simply multiplied by 31.
        int hash5 = (CommonUtils.combineFieldHash(this.navBarField, ((CommonUtils.combineFieldHash(this.fragmentDisplayListField, CommonUtils.combineFieldHash(this.modelListField, hash4, 31), 31) + (field != null ? field.hashCode() : 0)) * 31), 31) + (field2 != null ? field2.hashCode() : 0)) * 31;
        Method method = this.editModeMethod;
        int hash6 = (hash5 + (method != null ? method.hashCode() : 0)) * 31;
        Method method2 = this.currentAccountMethod;
        // mark is hashed without a null check, so it must be non-null, which matches the direct
        // equals call on it.
        int hash7 = (this.mark.hashCode() + ((hash6 + (method2 != null ? method2.hashCode() : 0)) * 31)) * 31;
        CollectionAdapterTargets collectionAdapterTargets = this.adapter;
        int hash8 = (hash7 + (collectionAdapterTargets != null ? collectionAdapterTargets.hashCode() : 0)) * 31;
        CollectionNetworkTargets collectionNetworkTargets = this.network;
        // page is the last term, so it is added without a further multiply by 31.
        return this.page.hashCode() + ((hash8 + (collectionNetworkTargets != null ? collectionNetworkTargets.hashCode() : 0)) * 31);
    }

    /**
     * Lists every field in declaration order; string concatenation prints absent nullable members
     * as "null".
     */
    @Override
    public final String toString() {
        return "CollectionSearchSymbols(activityClass=" + this.activityClass + ", fragmentClass=" + this.fragmentClass + ", presenterField=" + this.presenterField + ", presenterListSetterMethod=" + this.presenterListSetterMethod + ", modelField=" + this.modelField + ", modelListGetterMethod=" + this.modelListGetterMethod + ", modelParseMethod=" + this.modelParseMethod + ", modelListField=" + this.modelListField + ", fragmentDisplayListField=" + this.fragmentDisplayListField + ", activityNavControllerField=" + this.activityNavControllerField + ", navBarField=" + this.navBarField + ", presenterAdapterField=" + this.presenterAdapterField + ", editModeMethod=" + this.editModeMethod + ", currentAccountMethod=" + this.currentAccountMethod + ", mark=" + this.mark + ", adapter=" + this.adapter + ", network=" + this.network + ", page=" + this.page + ")";
    }
}
