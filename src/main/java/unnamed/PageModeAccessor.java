package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * How to reach a home page's mode: the field on the page view that holds its controller and
 * the controller's getter (boolean, or int where 1 means the personalized page).
 */
public final class PageModeAccessor {
    public final Field controllerField;
    public final Method modeGetter;

    public PageModeAccessor(Field controllerField, Method modeGetter) {
        this.controllerField = controllerField;
        this.modeGetter = modeGetter;
    }
}
