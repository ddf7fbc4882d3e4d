/*
 * Immutable bundle of the reflected members for one tab item type: the class, an optional
 * constructor, four required fields, and three optional members for the main setter, int field and
 * boolean field. equals, hashCode and toString cover all nine. The constructor, mainSetter,
 * mainIntField and mainBooleanField are treated as nullable, and the rest as required.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class HomeTabItemTargets {
    public final Class type;
    public final Constructor constructor;
    public final Field typeField;
    public final Field codeField;
    public final Field nameField;
    public final Field urlField;
    public final Method mainSetter;
    public final Field mainIntField;
    public final Field mainBooleanField;

    public HomeTabItemTargets(Class type, Constructor constructor, Field typeField, Field codeField, Field nameField, Field urlField, Method mainSetter, Field mainIntField, Field mainBooleanField) {
        super();
        this.type = type;
        this.constructor = constructor;
        this.typeField = typeField;
        this.codeField = codeField;
        this.nameField = nameField;
        this.urlField = urlField;
        this.mainSetter = mainSetter;
        this.mainIntField = mainIntField;
        this.mainBooleanField = mainBooleanField;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result = true;
        if (this != object) {
            if (object instanceof HomeTabItemTargets) {
                HomeTabItemTargets obj = (HomeTabItemTargets) object;
                // type, typeField, codeField, nameField and urlField are called directly, so they
                // must be non-null on this instance. The four optional members go through
                // ObjectUtils.isEqual instead, which is used so that they may be null.
                if ((this.type.equals(obj.type) == false) || ObjectUtils.isEqual(((Object) this.constructor), ((Object) obj.constructor)) == false || (this.typeField.equals(obj.typeField) == false) || (this.codeField.equals(obj.codeField) == false) || (this.nameField.equals(obj.nameField) == false) || (this.urlField.equals(obj.urlField) == false) || ObjectUtils.isEqual(((Object) this.mainSetter), ((Object) obj.mainSetter)) == false || ObjectUtils.isEqual(((Object) this.mainIntField), ((Object) obj.mainIntField)) == false || ObjectUtils.isEqual(((Object) this.mainBooleanField), ((Object) obj.mainBooleanField)) == false) {
                    result = false;
                }
            } else {
                return false;
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int typeHash = this.type.hashCode() * 31;
        Constructor constructor = this.constructor;
        // A null optional member contributes 0, matching the way equals treats these members as
        // nullable.
        int constructorHash = constructor == null ? 0 : constructor.hashCode();
        int i = typeHash + constructorHash;
        // The running hash is multiplied by 31 before the first field is folded in. Each later
        // combineFieldHash call receives the previous result.
        int TypeField = CommonUtils.combineFieldHash(this.typeField, i * 31, 31);
        int CodeField = CommonUtils.combineFieldHash(this.codeField, TypeField, 31);
        int NameField = CommonUtils.combineFieldHash(this.nameField, CodeField, 31);
        int UrlField = CommonUtils.combineFieldHash(this.urlField, NameField, 31);
        Method method = this.mainSetter;
        int setterHash = method == null ? 0 : method.hashCode();
        // The setter hash is added and the sum multiplied by 31. The two remaining optional fields
        // then follow the same add-then-multiply pattern, with 0 for null.
        int withSetter = (UrlField + setterHash) * 31;
        Field field = this.mainIntField;
        int withIntField = withSetter + (field == null ? 0 : field.hashCode());
        Field field2 = this.mainBooleanField;
        return (withIntField * 31) + (field2 != null ? field2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "HomeTabItemTargets(type=" + ((Object) this.type) + ", constructor=" + ((Object) this.constructor) + ", typeField=" + ((Object) this.typeField) + ", codeField=" + ((Object) this.codeField) + ", nameField=" + ((Object) this.nameField) + ", urlField=" + ((Object) this.urlField) + ", mainSetter=" + ((Object) this.mainSetter) + ", mainIntField=" + ((Object) this.mainIntField) + ", mainBooleanField=" + ((Object) this.mainBooleanField) + ")";
    }
}
