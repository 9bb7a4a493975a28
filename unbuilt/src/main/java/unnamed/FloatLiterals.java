/*
 * Checks by hand that a string has the shape of a Java float literal: a decimal or hex mantissa
 * with an optional sign, exponent and f or d suffix. parseFloatOrNull parses only strings that
 * pass and returns null otherwise.
 */
package unnamed;

/**
 * Checks whether a string is a float literal before it is handed to {@link Float#parseFloat(String)}.
 */
public abstract class FloatLiterals extends NumberParserBase {

  public static final boolean isValidFloatLiteral(String str) {
    // len is the last index, not the length; the two loops below trim characters at or below a
    // space by moving i forward and len back.
    int len = str.length() - 1;
    int i = 0;

    while (i <= len && str.charAt(i) <= ' ') {
      i++;
    }
    if (i > len) {
      return false;
    }
    while (len > i && str.charAt(len) <= ' ') {
      len--;
    }

    if (str.charAt(i) == '+' || str.charAt(i) == '-') {
      i++;
    }
    if (i > len) {
      return false;
    }

    boolean isHex = false;

    // A lone 0 is valid; 0x or 0X starts a hex literal.
    if (str.charAt(i) == '0') {
      int next = i + 1;
      if (next > len) {
        return true;
      }
      if ((str.charAt(next) | 32) == 'x') {
        i += 2;

        int end = i;
        while (end <= len) {
          char ch = str.charAt(end);
          if (!(ch >= '0' && ch <= '9'
              || ch >= 'a' && ch <= 'f'
              || ch >= 'A' && ch <= 'F')) {
            break;
          }
          end++;
        }
        // Example: "0x1.8p1" reads digit 1, then fraction 8, and leaves i on the p.
        boolean anyDigits = i != end;

        if (end <= len) {
          boolean hasDecimal;
          if (str.charAt(end) == '.') {
            end++;
            int fractionEnd = end;
            while (fractionEnd <= len) {
              char ch = str.charAt(fractionEnd);
              if (!(ch >= '0' && ch <= '9'
                  || ch >= 'a' && ch <= 'f'
                  || ch >= 'A' && ch <= 'F')) {
                break;
              }
              fractionEnd++;
            }
            hasDecimal = end != fractionEnd;
            end = fractionEnd;
          } else {
            hasDecimal = false;
          }
          if (anyDigits || hasDecimal) {
            i = end;
          } else {
            i = -1;
          }
        } else {
          // A hex literal needs a binary exponent after its digits.
          i = -1;
        }

        // An i past the end also fails, because the hex exponent is required.
        if (i == -1 || i > len) {
          return false;
        }
        isHex = true;
      }
    }

    // At least one of the integer digits or the fraction digits must be present, so "5." and ".5"
    // pass but "." fails.
    if (!isHex) {
      int end = i;
      while (end <= len && str.charAt(end) >= '0' && str.charAt(end) <= '9') {
        end++;
      }
      boolean anyDigits = i != end;

      if (end > len) {
        i = end;
      } else {
        boolean hasDecimal;
        if (str.charAt(end) == '.') {
          end++;
          i = end;
          while (i <= len && str.charAt(i) >= '0' && str.charAt(i) <= '9') {
            i++;
          }
          hasDecimal = end != i;
        } else {
          i = end;
          hasDecimal = false;
        }

        // With no digits at all, the only accepted form checked here is a tail of exactly eight
        // characters, the word Infinity, matched from i.
        if (!anyDigits && !hasDecimal) {
          String str1;
          if (len == i + 2) {
            str1 = "";
          } else if (len == i + 7) {
            str1 = "Infinity";
          } else {
            str1 = null;
          }
          if (str1 == null || StringHelper.indexOf(str, str1, i, false) != i) {
            i = -1;
          } else {
            i = len + 1;
          }
        }
      }

      if (i == -1) {
        return false;
      }
      if (i > len) {
        return true;
      }
    }

    // i now sits on the first character after the mantissa: an exponent letter, e for decimal or p
    // for hex, or, for decimal only, a final f or d, as in "1.5f".
    int next = i + 1;
    int lowercaseCh = str.charAt(i) | 32;
    if (lowercaseCh != (isHex ? 'p' : 'e')) {
      return !isHex && (lowercaseCh == 'f' || lowercaseCh == 'd') && next > len;
    }
    if (next > len) {
      return false;
    }
    // A sign after the exponent letter must be followed by more characters.
    if (str.charAt(next) == '+' || str.charAt(next) == '-') {
      next = i + 2;
      if (next > len) {
        return false;
      }
    }

    while (next <= len && str.charAt(next) >= '0' && str.charAt(next) <= '9') {
      next++;
    }

    if (next > len) {
      return true;
    }
    // Exactly one character may follow the exponent digits, and it must be f or d in either case,
    // as in "1e5d".
    if (next == len) {
      int suffix = str.charAt(next) | 32;
      return suffix == 'd' || suffix == 'f';
    }
    return false;
  }


  public static Float parseFloatOrNull(String string) {
    // getClass throws NullPointerException for null input before any check.
    string.getClass();
    try {
      boolean b = isValidFloatLiteral(string);
      // Strings that pass the shape check but that parseFloat still rejects also end as null.
      if (b) return Float.parseFloat(string);
    } catch (NumberFormatException unused) {
    }
    return null;
  }
}
