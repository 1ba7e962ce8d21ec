package com.nd.smartcan.appfactory.businessInterface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 组件的事件处理方法注解，组件初始化时自动注册，见 ApfAnnotationUtils.injectApfEvent
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApfEvent {

    /**
     * 处理的事件名
     */
    String handlerEventName() default "";

    /**
     * 是否同步
     */
    boolean isSyn() default true;
}
