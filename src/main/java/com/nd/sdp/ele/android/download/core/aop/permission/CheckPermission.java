/*
 * Marker annotation, kept at runtime and placed on methods, whose executions the permission aspect
 * intercepts so they run only after a storage permission check.
 */
package com.nd.sdp.ele.android.download.core.aop.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CheckPermission {

}
