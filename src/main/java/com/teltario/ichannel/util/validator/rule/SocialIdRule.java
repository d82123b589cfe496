/*
 * Saripaar annotation rule for the SocialId check. The regex fixes the shape, a letter in the
 * second place is accepted only with allowLocal, and a weighted sum decides the rest.
 */
package com.teltario.ichannel.util.validator.rule;

import com.teltario.ichannel.util.validator.annotation.SocialId;
import com.mobsandgeeks.saripaar.AnnotationRule;

/**
 * National ID check: one letter, a sex digit (1 or 2) and eight digits whose weighted sum, with the
 * letter's two-digit area code in front, is a multiple of 10. With allowLocal, a resident
 * certificate number (second character A to D) passes the same checksum.
 */
public class SocialIdRule extends AnnotationRule<SocialId, String> {

    /**
     * The letter order sets each area code as its index plus 10, so codes run from 10 to 35. All
     * 26 capitals are present, so indexOf never returns -1 after the regex check.
     */
    private static final String AREA_LETTERS = "ABCDEFGHJKLMNPQRSTUVXYWZIO";

    protected SocialIdRule(SocialId socialId) {
        super(socialId);
    }

    @Override
    public boolean isValid(String s) {
        if (s == null || !s.matches("[A-Z][12A-D][0-9]{8}")) {
            return false;
        }
        char second = s.charAt(1);
        // Any second character above '9' is a letter A to D. It passes only when the annotation's
        // allowLocal is true.
        if (second > '9' && !mRuleAnnotation.allowLocal()) {
            return false;
        }
        int area = AREA_LETTERS.indexOf(s.charAt(0)) + 10;
        // A letter in the second place counts as the last digit of its own code: 'A' gives 10 % 10
        // = 0, and 'D' gives 13 % 10 = 3.
        int secondDigit = second <= '9' ? second - '0' : (AREA_LETTERS.indexOf(second) + 10) % 10;
        // For "A123456789": area 10 gives 1 + 0*9 = 1, and the second digit 1 adds 8, so the sum
        // is 9.
        int sum = area / 10 + (area % 10) * 9 + secondDigit * 8;
        for (int i = 2; i < 9; i++) {
            // Characters 2 to 8 are weighted 7 down to 1. In the example they add
            // 14+18+20+20+18+14+8 = 112, so the sum is 121.
            sum += (s.charAt(i) - '0') * (9 - i);
        }
        // The last digit has weight 1. Adding 9 gives 130, which is a multiple of 10, so
        // "A123456789" is valid.
        sum += s.charAt(9) - '0';
        return sum % 10 == 0;
    }
}
