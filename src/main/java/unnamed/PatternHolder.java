/*
 * Serializable holder with two modes. The String constructor compiles a regex into value (mode 1).
 * The no-arg constructor leaves value null for callers to fill later (mode 0), as
 * FilterThresholdSaver does for its view and callback slots.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class PatternHolder implements Serializable {
    public Object value;
    public final int mode;

    public PatternHolder(String fileName) {
        this.mode = 1;
        Pattern compiled = Pattern.compile(fileName);
        compiled.getClass();
        this.value = compiled;
    }

    /**
     * matches2 and replaceAll2 cast value to Pattern, so they work only while value holds one.
     */
    public final boolean matches2(String p) {
        return ((Pattern) this.value).matcher(p).matches();
    }

    public final String replaceAll2(CharSequence sequence, String replacement) {
        sequence.getClass();
        String result = ((Pattern) this.value).matcher(sequence).replaceAll(replacement);
        result.getClass();
        return result;
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return String.valueOf(this.value);
            default:
                String s = ((Pattern) this.value).toString();
                s.getClass();
                return s;
        }
    }

    public PatternHolder() {
        this.mode = 0;
    }
}
