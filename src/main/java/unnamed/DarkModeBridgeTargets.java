package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The host's "more" settings page members the dark mode bridge uses: the activity class, its
 * controller field, the dark mode switch getter, the switch's state field, its on/off setters and
 * its change callback.
 */
public final class DarkModeBridgeTargets {
    public final Class activityClass;
    public final Field controllerField;
    public final Method switchGetterMethod;
    public final Field switchStateField;
    public final Method switchSetOnMethod;
    public final Method switchSetOffMethod;
    public final Method switchCallbackMethod;

    public DarkModeBridgeTargets(Class activityClass, Field controllerField, Method switchGetterMethod, Field switchStateField,
                                 Method switchSetOnMethod, Method switchSetOffMethod, Method switchCallbackMethod) {
        this.activityClass = activityClass;
        this.controllerField = controllerField;
        this.switchGetterMethod = switchGetterMethod;
        this.switchStateField = switchStateField;
        this.switchSetOnMethod = switchSetOnMethod;
        this.switchSetOffMethod = switchSetOffMethod;
        this.switchCallbackMethod = switchCallbackMethod;
    }
}
