/*
 * Callback that calls methods on a target object by name through reflection, holding the target
 * only weakly so a pending request does not keep it reachable. onSuccess looks up the success
 * method with one parameter of type cls; onFail looks up the named fail method with one Exception
 * parameter, or falls back to the base toast when no fail method was given. Once the target has
 * been collected, both calls do nothing.
 */
package com.nd.sdp.star.starmodule.dao;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StarCallBackSimple<T> extends StarCallBack<T> {
    private final WeakReference<Object> weakReference;
    private final String successMethod;
    private final String failMethod;
    private final Class<? extends T> cls;

    public StarCallBackSimple(Object target, String methodName, Class<? extends T> cls) {
        this.weakReference = new WeakReference<>(target);
        this.successMethod = methodName;
        // With no fail method, onFail uses the StarCallBack default.
        this.failMethod = null;
        this.cls = cls;
    }

    public StarCallBackSimple(Object target, String methodName, String failMethod, Class<? extends T> cls) {
        this.weakReference = new WeakReference<>(target);
        this.successMethod = methodName;
        this.failMethod = failMethod;
        this.cls = cls;
    }

    @Override
    public void onSuccess(T result) {
        Object target = weakReference.get();
        if (target != null && successMethod != null) {
            try {
                // getDeclaredMethod sees only methods declared on the target's own class, not
                // inherited ones, and the parameter type must equal cls exactly; a miss is
                // printed, not thrown.
                Method method = target.getClass().getDeclaredMethod(successMethod, cls);
                method.setAccessible(true);
                method.invoke(target, result);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFail(Exception exception) {
        Object target = weakReference.get();
        // When the target is gone, even the default toast is skipped.
        if (target != null) {
            if (failMethod != null) {
                try {
                    // The fail method must declare its parameter as Exception itself, not a
                    // subclass.
                    Method method = target.getClass().getDeclaredMethod(failMethod, Exception.class);
                    method.setAccessible(true);
                    method.invoke(target, exception);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            } else {
                super.onFail(exception);
            }
        }
    }
}
