package com.nd.android.coresdk.common.tools.cloneUtils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the class up to which ObjectCloner.partialClone copies fields: the fields of this class and of its subclasses are copied, superclasses above it are not.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Clonable {
}
