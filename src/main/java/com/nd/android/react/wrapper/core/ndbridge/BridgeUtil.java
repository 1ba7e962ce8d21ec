/*
 * Uses reflection to collect an object's public methods that carry @JsMethod. Each one is wrapped,
 * with the object and its sync flag, in a JsProxyMethod keyed by method name.
 */
package com.nd.android.react.wrapper.core.ndbridge;

import com.nd.smartcan.frame.js.IJsObject;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Bridge的辅助类
 *
 */
public class BridgeUtil {
    /**
     * 将一个IJsObject中带JsMethod注解的方法转换成JsProxyMethod的Map
     * @param object  已检测完合法性的Java对象
     * @return  结果
     */
    public static Map<String, JsProxyMethod> toJsProxyMethod(IJsObject object) {
        Map<String, JsProxyMethod> proxyMethodMap = new HashMap<>();
        // getMethods includes inherited public methods, so annotated methods from superclasses and
        // interfaces are collected too.
        Method[] methods = object.getClass().getMethods();
        for (Method method : methods) {
            Annotation annotation = method.getAnnotation(JsMethod.class);
            if(annotation != null) {
                JsProxyMethod jsProxyMethod = new JsProxyMethod(object, method, ((JsMethod) annotation).sync(), true);
                // Keys are bare method names, so overloads that share a name collapse to whichever
                // one is met last.
                proxyMethodMap.put(method.getName(), jsProxyMethod);
            }
        }
        return  proxyMethodMap;
    }

}
