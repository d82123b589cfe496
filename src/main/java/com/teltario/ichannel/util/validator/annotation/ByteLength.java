/*
 * Runtime-retained field annotation that Saripaar's ValidateUsing binds to ByteLengthRule, which
 * checks a field's UTF-8 byte length against min and max, optionally after trimming.
 */
package com.teltario.ichannel.util.validator.annotation;

import com.teltario.ichannel.util.validator.rule.ByteLengthRule;
import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@ValidateUsing(ByteLengthRule.class)
public @interface ByteLength {
    int sequence() default -1;

    int messageResId() default 2131886953;

    String message() default "";

    /**
     * The default extreme values mean no lower or upper bound is checked.
     */
    int min() default Integer.MIN_VALUE;

    int max() default Integer.MAX_VALUE;

    boolean trim() default false;
}
