package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The main tab data class with its add and list methods, the delegate's structure getter and the
 * structure's type field; the dynamic-icon flag and fragment fields are optional (null).
 */
public final class MainTabBottomTargets {
    public final Class dataClass;
    public final Method addMethod;
    public final Method getListMethod;
    public final Method getStructureMethod;
    public final Field structureTypeField;
    public final Field fragmentField;
    public final Field dynamicIconField;

    public MainTabBottomTargets(Class dataClass, Method addMethod, Method getListMethod, Method getStructureMethod, Field structureTypeField, Field fragmentField, Field dynamicIconField) {
        this.dataClass = dataClass;
        this.addMethod = addMethod;
        this.getListMethod = getListMethod;
        this.getStructureMethod = getStructureMethod;
        this.structureTypeField = structureTypeField;
        this.fragmentField = fragmentField;
        this.dynamicIconField = dynamicIconField;
    }
}
