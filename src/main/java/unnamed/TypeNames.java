/*
 * Converts type names from descriptor form to source form. format renders one name, and splitTypes
 * cuts a run of descriptors into pieces that format can take one at a time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Type names: dex/JVM signatures ("Lpkg/Cls;", "[I", "V") and Class.getName() forms
 * ("[Ljava.lang.String;") become Java source names ("pkg.Cls", "int[]", "void").
 */
public final class TypeNames {
    private TypeNames() {
    }

    public static String format(String name) {
        int dims = 0;
        while (dims < name.length() && name.charAt(dims) == '[') {
            dims++;
        }
        String element = name.substring(dims);
        String base;
        // Descriptor parsing applies only to arrays, single letters or L…; names. For example,
        // "[I" has dims 1 and element "I", giving "int[]", while "[Ljava.lang.String;" drops the L
        // and ; to give "java.lang.String[]".
        if (dims > 0 || element.length() == 1 || (element.startsWith("L") && element.endsWith(";"))) {
            base = primitiveName(element);
            if (base == null) {
                base = element.startsWith("L") && element.endsWith(";")
                        ? element.substring(1, element.length() - 1).replace('/', '.')
                        : element.replace('/', '.');
            }
        } else {
            // A plain name such as "a/b/C" only has its slashes turned into dots.
            base = element.replace('/', '.');
        }
        StringBuilder sb = new StringBuilder(base);
        for (int i = 0; i < dims; i++) {
            sb.append("[]");
        }
        return sb.toString();
    }

    private static String primitiveName(String code) {
        switch (code) {
            case "V": return "void";
            case "Z": return "boolean";
            case "B": return "byte";
            case "C": return "char";
            case "S": return "short";
            case "I": return "int";
            case "J": return "long";
            case "F": return "float";
            case "D": return "double";
            default: return null;
        }
    }

    /** Splits concatenated signatures such as "Ljava/lang/String;I[J" into single ones. */
    public static List<String> splitTypes(String signatures) {
        List<String> types = new ArrayList<>();
        int i = 0;
        // Example "Ljava/lang/String;I[J": the first pass jumps to the ';' and takes
        // "Ljava/lang/String;", then "I", then skips the '[' and takes "[J". An empty input yields
        // an empty list.
        while (i < signatures.length()) {
            int start = i;
            while (signatures.charAt(i) == '[') {
                i++;
            }
            if (signatures.charAt(i) == 'L') {
                i = signatures.indexOf(';', i);
            }
            i++;
            types.add(signatures.substring(start, i));
        }
        return types;
    }
}
