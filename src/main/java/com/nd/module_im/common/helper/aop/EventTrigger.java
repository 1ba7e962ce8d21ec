package com.nd.module_im.common.helper.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记需要统计的方法或构造函数：value[0] 为事件ID，value[1] 为事件参数（EventAspect 在其返回后上报）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface EventTrigger {
    String[] value();
}
