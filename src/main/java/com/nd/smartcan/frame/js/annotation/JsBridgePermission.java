package com.nd.smartcan.frame.js.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注 js 对象类或其 js 方法的访问权限，由 JssdkAccessControlManager 按当前页面地址检查
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface JsBridgePermission {

    JsBridgePermissionLevel level();

    enum JsBridgePermissionLevel {
        /**
         * 任何页面都可以访问
         */
        Pass,
        /**
         * 只有地址在白名单中的页面可以访问
         */
        Limited,
        /**
         * 只允许指定的调用方访问，页面地址不受控
         */
        OnlyAllowed
    }
}
