package unnamed;

import java.lang.reflect.Method;

/**
 * The message tab side navigation adapter: its onCreateViewHolder and onBindViewHolder methods
 * and the converter that finds the red-dot view inside a view holder.
 */
public final class NavigationHook {
    public final Method createMethod;
    public final Method bindMethod;
    public final Converter converter;

    public NavigationHook(Method createMethod, Method bindMethod, Converter converter) {
        this.createMethod = createMethod;
        this.bindMethod = bindMethod;
        this.converter = converter;
    }
}
