package com.lanratro.csl.utilities;

/**
 * Formats typed phone numbers as they are entered.
 */
public class PhoneNumberUtil {

    /**
     * Keeps the digits of number and lays them over mask, where each '#' takes one digit and any
     * other character is copied as it stands. A mask character is written only while digits
     * remain, so a partial number has no trailing separator: with "###-###-####", "1234" gives
     * "123-4" and "(123) 456-78901" gives "123-456-7890". Digits beyond the mask are dropped and
     * the result is cut to maxLength characters. A null number gives "".
     */
    public static String formateToPhoneNumber(String number, String mask, int maxLength) {
        if (number == null) {
            return "";
        }
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }

        StringBuilder formatted = new StringBuilder();
        int d = 0;
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            char m = mask.charAt(i);
            if (m == '#') {
                formatted.append(digits.charAt(d));
                d++;
            } else {
                formatted.append(m);
            }
        }

        if (formatted.length() > maxLength) {
            return formatted.substring(0, maxLength);
        }
        return formatted.toString();
    }
}
