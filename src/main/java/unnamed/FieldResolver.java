package unnamed;

import android.widget.TextView;

/**
 * Field lambdas of the free-copy rules. Kind 2: a used field (UsingFieldData) of the owner class
 * whose type is a TextView, or null.
 */
public final class FieldResolver implements Converter {
    public final String ownerClassName;
    public final ClassLoader loader;
    public final int kind;

    public FieldResolver(String ownerClassName, ClassLoader loader, int kind) {
        this.ownerClassName = ownerClassName;
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final Object convert(Object value) {
        FieldLocator field = ((UsingFieldData) value).field;
        if (field == null) {
            return null;
        }
        FieldDescriptor descriptor = field.getDescriptor();
        if (!ownerClassName.equals(descriptor.ownerName)) {
            return null;
        }
        try {
            return TextView.class.isAssignableFrom(ClassLookup.findClass(loader, descriptor.typeName)) ? field : null;
        } catch (Throwable error) {
            return null;
        }
    }
}
