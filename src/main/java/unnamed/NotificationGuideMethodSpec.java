/*
 * Parses and prints method descriptions of the form class#name(type,...), and bases equality and
 * hashing on the printed form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A method named as "owner.Class#name(param.Type,...)": the form the notification guide symbol is
 * cached in. parse and toString convert between the two.
 */
public final class NotificationGuideMethodSpec {
    public final String className;
    public final String methodName;
    public final List parameterTypes;

    public NotificationGuideMethodSpec(String className, String methodName, List parameterTypes) {
        this.className = className;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    /** Null for null, blank or malformed text. */
    public static NotificationGuideMethodSpec parse(Object value) {
        if (!(value instanceof String)) {
            return null;
        }
        String text = ((String) value).trim();
        // A missing '#' gives -1, so the paren search starts at 0 and the hash check below rejects
        // the text.
        int hash = text.indexOf('#');
        int open = text.indexOf('(', hash + 1);
        // Requires a non-empty class name before '#', a non-empty method name before '(' and a
        // closing ')': "a.B#show(int, long)" passes, "#show()" and "a.B#()" do not.
        if (hash <= 0 || open <= hash + 1 || !text.endsWith(")")) {
            return null;
        }
        List types = new ArrayList();
        String params = text.substring(open + 1, text.length() - 1).trim();
        // Empty parentheses give an empty list; each type is trimmed, so "int, long" yields int
        // and long.
        if (!params.isEmpty()) {
            for (String type : params.split(",")) {
                types.add(type.trim());
            }
        }
        return new NotificationGuideMethodSpec(text.substring(0, hash), text.substring(hash + 1, open), types);
    }

    @Override
    public final boolean equals(Object other) {
        // Compared through the printed form, which drops spaces, so specs parsed from "a.B#m(int,
        // long)" and "a.B#m(int,long)" are equal.
        return other instanceof NotificationGuideMethodSpec && toString().equals(other.toString());
    }

    @Override
    public final int hashCode() {
        return toString().hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(className).append('#').append(methodName).append('(');
        for (int i = 0; i < parameterTypes.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(parameterTypes.get(i));
        }
        return sb.append(')').toString();
    }

    /** Reader (mode 0: cached text → spec) and writer (mode 1: spec → text) of the symbol key. */
    public static final class Codec implements Converter {
        public final int mode;

        public Codec(int mode) {
            this.mode = mode;
        }

        @Override
        public Object convert(Object value) {
            // Mode 0 passes an existing spec through and parses anything else, giving null when it
            // is malformed; any other mode prints the spec, keeping null as null.
            if (mode == 0) {
                return value instanceof NotificationGuideMethodSpec ? value : parse(value);
            }
            return value == null ? null : value.toString();
        }
    }
}
