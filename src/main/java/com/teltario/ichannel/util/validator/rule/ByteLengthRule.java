/*
 * Saripaar rule that passes a string when its UTF-8 byte count, after optional trimming, lies
 * within the min and max of its ByteLength annotation.
 */
package com.teltario.ichannel.util.validator.rule;

import com.teltario.ichannel.util.validator.annotation.ByteLength;
import com.mobsandgeeks.saripaar.AnnotationRule;

import java.io.UnsupportedEncodingException;

public class ByteLengthRule extends AnnotationRule<ByteLength, String> {

    protected ByteLengthRule(ByteLength pixelLength) {
        super(pixelLength);
    }

    private void assertMinMax(int min, int max) {
        // Fails fast on an annotation whose bounds cannot both hold, before any length is
        // measured.
        if(min > max) {
            throw new IllegalStateException(String.format(
                    "'min' (%d) should be less than or equal to 'max' (%d).", min,
                    max));
        }
    }
    @Override
    public boolean isValid(String s) {
        if (s == null)
            throw new IllegalArgumentException("'text' cannot be null.");
        boolean inRange = false;
        int byteNameArray = 0;
        int min = mRuleAnnotation.min();
        int max = mRuleAnnotation.max();
        assertMinMax(min, max);
        try {
                // Counts encoded bytes rather than characters, so "café" is four characters but
                // five bytes because é takes two bytes in UTF-8; with max = 4 it fails.
                byteNameArray = mRuleAnnotation.trim() ?
                s.trim().getBytes("UTF-8").length :
                        s.getBytes("UTF-8").length;
         } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        boolean validLength = true;
        // Integer.MIN_VALUE and MAX_VALUE act as "no bound" sentinels, so their checks are
        // skipped; both ends of the range are inclusive.
        if(min != Integer.MIN_VALUE) {
            validLength = byteNameArray < mRuleAnnotation.min() ? false : true;
        }
        if(validLength && max != Integer.MAX_VALUE) {
            validLength = byteNameArray > mRuleAnnotation.max() ? false : true;
        }
        inRange = validLength;
        return inRange;
    }
}
