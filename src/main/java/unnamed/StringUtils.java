package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Text utilities; the prefix/suffix and number parsing helpers come from the classes above it.
 */
public abstract class StringUtils extends StringPrefixKt {

    // True when every character is whitespace (an empty or absent text is blank).
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNullOrBlank(CharSequence text) {
        return text == null || isBlank(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    // Drops leading and trailing whitespace.
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end >= start && Character.isWhitespace(text.charAt(end))) {
            end--;
        }
        return text.subSequence(start, end + 1);
    }

    public static CharSequence trimStart(CharSequence text) {
        int start = 0;
        while (start < text.length() && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        return text.subSequence(start, text.length());
    }

    // Drops every trailing occurrence of the character.
    public static String trimEnd(String text, char c) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == c) {
            end--;
        }
        return text.substring(0, end);
    }

    public static int lastIndex(CharSequence text) {
        return text.length() - 1;
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return indexOf(text, other.toString(), 0, ignoreCase) >= 0;
    }

    public static boolean containsChar(CharSequence text, char c) {
        return indexOfChar(text, c, 0, false) >= 0;
    }

    // First index of other at or after start, or -1.
    public static int indexOf(CharSequence text, String other, int start, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.toString().indexOf(other, Math.max(start, 0));
        }
        for (int i = Math.max(start, 0); i <= text.length() - other.length(); i++) {
            if (regionMatchesAt(text.toString(), i, other, 0, other.length(), true)) {
                return i;
            }
        }
        return -1;
    }

    // indexOf with defaults: mask bit 2 means start 0, bit 4 means case-sensitive.
    public static int indexOf(CharSequence text, String other, int start, boolean ignoreCase, int mask) {
        return indexOf(text, other, (mask & 2) != 0 ? 0 : start, (mask & 4) != 0 ? false : ignoreCase);
    }

    public static int indexOfChar(CharSequence text, char c, int start, boolean ignoreCase) {
        return indexOfAny(text, new char[]{c}, start, ignoreCase);
    }

    // indexOfChar with defaults: mask bit 2 means start 0, bit 4 case-sensitive.
    public static int indexOfChar(CharSequence text, char c, int start, int mask) {
        return indexOfChar(text, c, (mask & 2) != 0 ? 0 : start, false);
    }

    // First index at or after start of any of the characters, or -1.
    public static int indexOfAny(CharSequence text, char[] chars, int start, boolean ignoreCase) {
        for (int i = Math.max(start, 0); i < text.length(); i++) {
            char c = text.charAt(i);
            for (char wanted : chars) {
                if (c == wanted || (ignoreCase && (Character.toUpperCase(c) == Character.toUpperCase(wanted)
                        || Character.toLowerCase(c) == Character.toLowerCase(wanted)))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    public static String removeSuffix(String text, String suffix) {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    // Splits on any of the delimiters; mask bit 4 means no limit. No delimiter gives the whole text.
    public static List split(CharSequence text, char[] delimiters, int limit, int mask) {
        if ((mask & 4) != 0) {
            limit = 0;
        }
        ArrayList parts = new ArrayList();
        int start = 0;
        int index = indexOfAny(text, delimiters, 0, false);
        while (index >= 0 && (limit == 0 || parts.size() < limit - 1)) {
            parts.add(text.subSequence(start, index).toString());
            start = index + 1;
            index = indexOfAny(text, delimiters, start, false);
        }
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }

    // The first n characters (all of them when shorter).
    public static String take(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.min(n, text.length()));
    }

    // The length the text would have once cut to max characters.
    public static int cappedLength(int max, String text) {
        return Math.min(max, text.length());
    }

    // The part after the last '.', e.g. "java.lang.String" gives "String".
    public static String simpleName(String name) {
        return name.substring(name.lastIndexOf('.') + 1);
    }

    // True when some line starts with the prefix.
    public static boolean containsPrefix(String prefix, Iterable lines) {
        for (Object line : lines) {
            if (((String) line).startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
