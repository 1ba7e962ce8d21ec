package com.nd.smartcan.frame.js.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注可以被 js 调用的方法，方法参数为 (INativeContext, JSONObject)
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JsMethod {
    /**
     * true: 同步调用，返回值直接给 js；false: 异步调用，结果通过 INativeContext 回调
     */
    boolean sync() default false;
}
