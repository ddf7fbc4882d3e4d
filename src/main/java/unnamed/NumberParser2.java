/*
 * Parses strings to Integer (radix 10) or Long (given radix), returning null instead of throwing
 * for empty text, a lone or unknown sign, a bad digit or overflow.
 */
package unnamed;

public abstract class NumberParser2 extends NumberParser {

    // Digits are accumulated as a negative value so that MIN_VALUE stays representable.
    public static Integer parseInteger(String s) {
        // A null string throws NullPointerException; only non-null input gets the null-result
        // treatment.
        s.getClass();
        ObjectUtils.checkRadix(10);
        int length = s.length();
        if (length == 0) {
            return null;
        }
        int result = 0;
        char firstChar = s.charAt(0);
        // limit is the most negative accumulated value allowed: -2147483647 for positive input,
        // Integer.MIN_VALUE after '-'.
        int limit = -2147483647;
        int index;
        boolean negative;
        // Any first char below '0' must be '+' or '-', and a sign alone, such as "-", returns
        // null.
        if (firstChar < '0') {
            index = 1;
            if (length == 1) {
                return null;
            }
            if (firstChar != '+') {
                if (firstChar != '-') {
                    return null;
                }
                limit = Integer.MIN_VALUE;
                negative = true;
            } else {
                negative = false;
            }
        } else {
            negative = false;
            index = 0;
        }
        // multMin starts at a preset bound and is tightened lazily.
        int multMin = -59652323;
        for (; index < length; index++) {
            int digit = Character.digit((int) s.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            // The first time result passes the preset bound, multMin becomes limit / 10 and is
            // checked again; passing it after that means the next multiply would overflow, so null
            // is returned.
            if (result < multMin) {
                if (multMin != -59652323) {
                    return null;
                }
                multMin = limit / 10;
                if (result < multMin) {
                    return null;
                }
            }
            int shifted = result * 10;
            // Overflow guard before subtracting the digit. Trace "2147483648": nine digits give
            // -214748364, times 10 is -2147483640, and limit + 8 is -2147483639, so it returns
            // null. "-2147483648" has limit + 8 = -2147483640, so it passes and yields MIN_VALUE.
            if (shifted < limit + digit) {
                return null;
            }
            result = shifted - digit;
        }
        // Negative input keeps the accumulated value; positive input is negated, which cannot
        // overflow because the limit for positive input is -MAX_VALUE.
        return negative ? result : -result;
    }

    /**
     * Same scheme as parseInteger but for long and any radix ObjectUtils.checkRadix accepts;
     * digits are read with Character.digit in that radix.
     */
    public static Long parseLong(int radix, String s) {
        s.getClass();
        ObjectUtils.checkRadix(radix);
        int length = s.length();
        if (length == 0) {
            return null;
        }
        int index = 0;
        char firstChar = s.charAt(0);
        long limit = -9223372036854775807L;
        boolean negative;
        if (firstChar < '0') {
            if (length == 1) {
                return null;
            }
            if (firstChar != '+') {
                if (firstChar != '-') {
                    return null;
                }
                limit = Long.MIN_VALUE;
                negative = true;
            } else {
                negative = false;
            }
            // Skips the '+' or '-' so the digit loop starts after the sign.
            index = 1;
        } else {
            negative = false;
        }
        long result = 0L;
        long multMin = -256204778801521550L;
        for (; index < length; index++) {
            int digit = Character.digit((int) s.charAt(index), radix);
            if (digit < 0) {
                return null;
            }
            if (result < multMin) {
                if (multMin != -256204778801521550L) {
                    return null;
                }
                multMin = limit / radix;
                if (result < multMin) {
                    return null;
                }
            }
            long shifted = result * radix;
            long digitValue = digit;
            if (shifted < limit + digitValue) {
                return null;
            }
            result = shifted - digitValue;
        }
        return negative ? result : -result;
    }
}
