/*
 * Checks a string against floating-point literal syntax before parsing it, so that
 * parseDoubleOrNull returns null instead of throwing. isNumeric moves one cursor forward through
 * the string. It trims blanks at both ends and takes an optional sign. It then reads a hexadecimal
 * significand, which must have a binary exponent, or a decimal significand, or the words NaN or
 * Infinity. Last it accepts an optional exponent and a single f or d suffix.
 */
package unnamed;

public abstract class NumberParser extends NumberBase {
    // Checks whether the string is accepted by Double.parseDouble without throwing
    public static final boolean isNumeric(String str) {
        int end = str.length() - 1;
        int pos;
        // Skips leading characters at or below space, the same set String.trim removes; an empty
        // or all-blank string fails right after.
        for (pos = 0; pos <= end && str.charAt(pos) <= ' '; pos++) {
        }
        if (pos > end) {
            return false;
        }
        // The trailing trim stops at pos, so end always indexes a non-blank character afterwards.
        while (end > pos && str.charAt(end) <= ' ') {
            end--;
        }
        if (str.charAt(pos) == '+' || str.charAt(pos) == '-') {
            pos++;
        }
        if (pos > end) {
            return false;
        }
        boolean hex = false;
        // A lone 0 after the optional sign, as in "-0", is accepted at once. A 0 followed by x or
        // X switches to hex, and any other 0 falls through to the decimal scan.
        if (str.charAt(pos) == '0') {
            int next = pos + 1;
            if (next > end) {
                return true;
            }
            if ((str.charAt(next) | 0x20) == 'x') {
                pos += 2;
                int scan;
                for (scan = pos; scan <= end; scan++) {
                    char c = str.charAt(scan);
                    // OR with 0x20 lowercases ASCII letters, so one test covers both cases.
                    // Masking the difference with 0xffff makes characters below '0' or 'a' wrap to
                    // large values, so a single comparison checks each range; the loop stops at
                    // the first character that is not a hex digit.
                    if ((c - '0' & 0xffff) >= 10 && ((c | 0x20) - 'a' & 0xffff) >= 6) {
                        break;
                    }
                }
                boolean hasIntDigits = pos != scan;
                if (scan <= end) {
                    boolean hasFracDigits = false;
                    if (str.charAt(scan) == '.') {
                        scan++;
                        int fracEnd;
                        for (fracEnd = scan; fracEnd <= end; fracEnd++) {
                            char c = str.charAt(fracEnd);
                            if ((c - '0' & 0xffff) >= 10 && ((c | 0x20) - 'a' & 0xffff) >= 6) {
                                break;
                            }
                        }
                        hasFracDigits = scan != fracEnd;
                        scan = fracEnd;
                    }
                    // The significand needs digits on at least one side of the point: "0x.p1" gets
                    // -1 and fails, while "0x.8p1" and "0x1p1" go on to the exponent.
                    pos = (hasIntDigits || hasFracDigits) ? scan : -1;
                } else {
                    pos = -1;
                }
                // A hexadecimal literal needs a binary exponent
                if (pos == -1 || pos > end) {
                    return false;
                }
                hex = true;
            }
        }
        if (!hex) {
            int scan;
            // Decimal significand: integer digits, then an optional point and fraction digits.
            // Reaching the end here, as in "12", "1." or ".5", means the whole string is numeric.
            for (scan = pos; scan <= end && (str.charAt(scan) - '0' & 0xffff) < 10; scan++) {
            }
            boolean hasIntDigits = pos != scan;
            if (scan > end) {
                pos = scan;
            } else {
                boolean hasFracDigits;
                if (str.charAt(scan) == '.') {
                    scan++;
                    for (pos = scan; pos <= end && (str.charAt(pos) - '0' & 0xffff) < 10; pos++) {
                    }
                    hasFracDigits = scan != pos;
                } else {
                    pos = scan;
                    hasFracDigits = false;
                }
                // With no digits at all, the rest must be exactly NaN (3 characters, end == pos +
                // 2) or Infinity (8 characters, end == pos + 7). A match at pos moves pos past
                // end, so the string is accepted.
                if (!hasIntDigits && !hasFracDigits) {
                    String special;
                    if (end == pos + 2) {
                        special = "NaN";
                    } else if (end == pos + 7) {
                        special = "Infinity";
                    } else {
                        special = null;
                    }
                    if (special == null || StringUtils.indexOf(str, special, pos, false) != pos) {
                        pos = -1;
                    } else {
                        pos = end + 1;
                    }
                }
            }
            if (pos == -1) {
                return false;
            }
            if (pos > end) {
                return true;
            }
        }
        // pos now indexes the first character after the significand. A decimal number may end with
        // a single f or d suffix, as in "2.5F", while the exponent marker must be e for decimal
        // and p for hex.
        int expPos = pos + 1;
        int marker = str.charAt(pos) | 0x20;
        if (marker != (hex ? 'p' : 'e')) {
            return !hex && (marker == 'f' || marker == 'd') && expPos > end;
        }
        if (expPos > end) {
            return false;
        }
        // An exponent sign must be followed by at least one more character, so "1e+" fails.
        if (str.charAt(expPos) == '+' || str.charAt(expPos) == '-') {
            expPos = pos + 2;
            if (expPos > end) {
                return false;
            }
        }
        int digitStart = expPos;
        while (expPos <= end && (str.charAt(expPos) - '0' & 0xffff) < 10) {
            expPos++;
        }
        if (expPos > end) {
            return true;
        }
        // After the exponent digits, exactly one trailing f or d is allowed, and only if at least
        // one digit came before it: "1e5d" passes and "1e+d" fails.
        if (expPos == end && expPos > digitStart) {
            int suffix = str.charAt(expPos) | 0x20;
            return suffix == 'f' || suffix == 'd';
        }
        return false;
    }

    public static Double parseDoubleOrNull(String str) {
        // A null input throws NullPointerException here rather than returning null.
        str.getClass();
        try {
            // The syntax check keeps most bad input from reaching parseDouble, and the catch turns
            // any NumberFormatException that is still raised into null.
            if (isNumeric(str)) {
                return Double.parseDouble(str);
            }
            return null;
        } catch (NumberFormatException ignored) {
            return null;
        }
    }
}
