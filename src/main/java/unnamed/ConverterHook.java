package unnamed;

import android.view.View;

import java.lang.reflect.Method;

/**
 * Member tests by kind. 14–17: a no-argument method returning a View (the right-slot getters);
 * 18–20: a String field type (tab code, name, URL); 21: a method's name, for log lines.
 */
public final class ConverterHook implements Converter {
    public final int kind;

    public ConverterHook(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object convert(Object input) {
        switch (kind) {
            case 14:
            case 15:
            case 16:
            case 17: {
                Method method = (Method) input;
                return method.getParameterTypes().length == 0 && View.class.isAssignableFrom(method.getReturnType());
            }
            case 18:
            case 19:
            case 20:
                return String.class.equals(input);
            case 21:
                return ((Method) input).getName();
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
