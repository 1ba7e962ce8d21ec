package com.nd.social.rbac.aspect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 有该组件的权限码时才执行方法, 否则提示 msgResName 对应的文字
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RbacCheck {
    /**
     * 权限码
     */
    String code();

    /**
     * 组件id
     */
    String componentId();

    /**
     * 无权限时的提示文字资源名, 为空时使用默认提示
     */
    String msgResName() default "";
}
