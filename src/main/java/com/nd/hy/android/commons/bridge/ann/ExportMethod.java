package com.nd.hy.android.commons.bridge.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 导出方法
 *
 * 加到方法上面, 对象通过 MethodBridge.registerAnnotatedClass 注册后, 其它模块用 MethodBridge.call(name, args) 调用该方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ExportMethod {

    String name();
}
