/*
 * Registers a component's methods that carry the ApfEvent annotation as event handlers with the
 * framework's event interface. injectApfEvent collects the annotated public methods through
 * getAnnotationMethods. For each method with a non-empty handlerEventName, it registers the
 * handler name, the component id, the method name and the annotation's isSyn flag. It returns the
 * number of handlers registered.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.ApfEvent;
import com.nd.smartcan.appfactory.component.LazyComponentBase;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 注解工具类
 */
public class ApfAnnotationUtils {
    /**
     * 根据ApfEvent 注解自动注册事件处理函数
     *
     * @param context
     * @param id      组件id	不能为空
     * @param lazyComponentBase 带注解方法的组件
     * @return 注册成功的事件数
     */
    public static int injectApfEvent(Context context, String id, LazyComponentBase lazyComponentBase) {
        int annotationCount = 0;
        try {
            // The context and id arguments are only checked here; registration takes the context
            // and id from lazyComponentBase.getContext() and getId().
            if (lazyComponentBase == null || context == null || id == null || id.isEmpty()) {
                Logger.i("ApfAnnotationUtils", "----auto register event handler-- 入参为空，无法自动注册");
                return 0;
            }
            List<Method> methods = getAnnotationMethods(lazyComponentBase, ApfEvent.class);
            if (methods != null && methods.size() != 0) {
                for (Method method : methods) {
                    ApfEvent event = method.getAnnotation(ApfEvent.class);
                    if (event == null) {
                        continue;
                    }
                    String handlerName = event.handlerEventName();
                    Logger.i("ApfAnnotationUtils", "----auto register event handler--" + handlerName + " methodName is " + method.getName() + "   " + lazyComponentBase.getId());
                    // Methods whose handler name is empty are skipped and not counted.
                    if (!TextUtils.isEmpty(handlerName)) {
                        AppFactory.instance().
                                getIApfEvent().registerEvent(lazyComponentBase.getContext(), handlerName, lazyComponentBase.getId(), method.getName(), event.isSyn());
                        annotationCount++;
                    }
                }
                return annotationCount;
            } else {
                return 0;
            }
        } catch (Exception e) {
            // An exception in the middle of the loop returns the number of registrations made
            // before it, because annotationCount keeps its value.
            Logger.e("ApfAnnotationUtils", " 注解方式注册事件处理出现异常 id " + id +" " + e.getMessage());
        }
        return annotationCount;
    }

    /**
     * 获取带注解的方法
     *
     * @param obj             所在的类
     * @param annotationClass 带的哪个注解
     * @return 带注解的方法列表，对象为空或没有公开方法时返回null
     */
    public static List<Method> getAnnotationMethods(Object obj, Class<? extends Annotation> annotationClass) {
        if (obj == null) {
            return null;
        }

        Class<?> cls = obj.getClass();
        // getMethods returns only public methods, inherited ones included, so annotated private or
        // protected methods are never found.
        Method methods[] = cls.getMethods();
        if (methods == null || methods.length <= 0) {
            return null;
        }

        // When public methods exist but none has the annotation, the result is an empty list, not
        // null.
        List<Method> ms = new ArrayList<Method>();

        for (Method method : methods) {
            if (method.isAnnotationPresent(annotationClass)) {
                ms.add(method);
            }
        }

        return ms;
    }
}
