package com.nd.android.commons.bus.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解接收事件
 *
 * 加到方法上面, 对象通过 EventBus.registerAnnotatedReceiver 注册后, 被标注的方法接收 name 列出的事件;
 * 方法可以不带参数, 或带一个事件数据参数 (参数是 String 而事件不带数据时, 收到事件名称)
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReceiveEvents {

    String[] name() default {};
}
