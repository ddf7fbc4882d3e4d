/*
 * Prefix, suffix, equality and region tests on strings with an ignoreCase switch. Case-sensitive
 * calls go straight to String.startsWith, endsWith or regionMatches; case-insensitive ones use
 * regionMatches with ignoreCase set to true.
 */
package unnamed;

public abstract class StringPrefixKt extends NumberParser2 {
    public static boolean endsWithCase(String text, String suffix, boolean ignoreCase) {
        text.getClass();
        if (!ignoreCase) {
            return text.endsWith(suffix);
        }
        // The region starts at text.length() - suffix.length(). For "Photo.JPG" and ".jpg" that is
        // 9 - 4 = 5, which matches. A suffix longer than the text gives a negative offset, and
        // regionMatches then returns false.
        return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static boolean equalsIgnoreCaseSafe(String text, String other) {
        // A null text gives false instead of throwing, and String.equalsIgnoreCase also returns
        // false for a null other.
        if (text == null) {
            return false;
        }
        return text.equalsIgnoreCase(other);
    }

    public static final boolean regionMatchesAt(String text, int offset, String other, int otherOffset, int length, boolean ignoreCase) {
        text.getClass();
        other.getClass();
        if (!ignoreCase) {
            return text.regionMatches(offset, other, otherOffset, length);
        }
        return text.regionMatches(ignoreCase, offset, other, otherOffset, length);
    }

    public static boolean startsWithCase(String text, String prefix, boolean ignoreCase) {
        text.getClass();
        prefix.getClass();
        if (!ignoreCase) {
            return text.startsWith(prefix);
        }
        // With ignoreCase true, this compares the first prefix.length() characters of the text
        // from offset 0.
        return regionMatchesAt(text, 0, prefix, 0, prefix.length(), ignoreCase);
    }
}
