package com.nd.hy.android.commons.bus.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of an annotated receiver (EventBus.registerAnnotatedReceiver) that gets the
 * named events. The method takes no parameter or one: the event data.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReceiveEvents {

    /** event names (same as value) */
    String[] name() default {};

    /** event names (same as name) */
    String[] value() default {};
}
