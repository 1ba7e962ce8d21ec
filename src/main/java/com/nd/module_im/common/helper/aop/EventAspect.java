/*
 * Intercepts methods and constructors annotated with EventTrigger, runs them, then reports the
 * annotation's event ID and parameter to the AppFactory analytics event. init must run first to
 * store the application context. Until then, the context-free triggerEvent call returns without
 * reporting.
 */
package com.nd.module_im.common.helper.aop;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.ConstructorSignature;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 统计事件切面
 */

@Aspect
public class EventAspect {
    private static final String POINTCUT_CONSTRUCTOR = "execution(@com.nd.module_im.common.helper.aop.EventTrigger *.new(..))";
    private static final String POINTCUT_METHOD = "execution(@com.nd.module_im.common.helper.aop.EventTrigger * *(..))";
    /**
     * Static and shared by all join points. It is null until init runs.
     */
    private static Context mContext;

    public static void init(Context base) {
        mContext = base.getApplicationContext();
    }

    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithEventTrigger() {
    }

    @Pointcut(POINTCUT_CONSTRUCTOR)
    public void constructorAnnotatedEventTrigger() {
    }

    @Around("methodAnnotatedWithEventTrigger() || constructorAnnotatedEventTrigger()")
    public Object weaveJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        Object signature = joinPoint.getSignature();
        // The body runs first. If it throws, the exception propagates and no event is sent.
        Object result = joinPoint.proceed();
        EventTrigger annotation = signature instanceof MethodSignature
                ? ((MethodSignature) signature).getMethod().getAnnotation(EventTrigger.class)
                : (EventTrigger) ((ConstructorSignature) signature).getConstructor().getAnnotation(EventTrigger.class);
        // Index 0 is the event ID and index 1 is the parameter, so the annotation must supply at
        // least two strings.
        String[] value = annotation.value();
        triggerEvent(value[0], value[1]);
        return result;
    }

    public static void triggerEvent(String eventId, String eventParam) {
        triggerEvent(mContext, "onEvent", eventId, eventParam);
    }

    public static void triggerEvent(Context c, String eventId, String eventParam) {
        triggerEvent(c, "onEvent", eventId, eventParam);
    }

    public static void triggerEvent(Context c, String method, String eventId, String eventParam) {
        // A null context skips reporting silently, for example when init was never called.
        if (c == null) {
            return;
        }
        try {
            MapScriptable scriptable = new MapScriptable<>();
            scriptable.put("operate_name", method);
            scriptable.put("operate_param", eventId);
            // An empty or null parameter leaves the map key out instead of sending an empty value.
            if (!TextUtils.isEmpty(eventParam)) {
                scriptable.put("operate_param_map_value", eventParam);
            }
            AppFactory.instance().triggerEvent(c, "appfactory_data_analytics_event", scriptable);
        } catch (Exception e) {
            // Failures inside the analytics call are logged as warnings and never reach the
            // caller.
            Logger.w("EventAspect", e.getMessage());
        }
    }
}
