/*
 * Runtime-retained field annotation that Saripaar's ValidateUsing links to SocialIdRule; sequence,
 * messageResId, message and allowLocal are attributes that rule can read from the annotation.
 */
package com.teltario.ichannel.util.validator.annotation;

import com.teltario.ichannel.util.validator.rule.SocialIdRule;
import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@ValidateUsing(SocialIdRule.class)
public @interface SocialId {

    int sequence() default -1;

    int messageResId() default 2131886770;

    String message() default "";

    boolean allowLocal() default false;
}
