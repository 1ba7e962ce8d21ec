/*
 * Routes named events with a string payload to presenter methods found by AnnotationLoader,
 * invoking each reflectively with the payload as its single argument. Before loadPresenter is
 * called, events are ignored. Unknown names and reflective failures are logged, not thrown.
 */
package com.nd.pad.iclassroom.write.support.message;

import android.util.Log;

import com.nd.pad.iclassroom.write.support.annotation.ActionInvoke;
import com.nd.pad.iclassroom.write.support.annotation.AnnotationLoader;
import com.nd.pad.iclassroom.write.support.utils.LogUtils;

import java.lang.reflect.InvocationTargetException;

public class MessageDispatcher {


    private AnnotationLoader annotationLoader = new AnnotationLoader();
    private Object object;
    private static final String TAG = "icrToolSupport";

    public void loadPresenter(Object object) {
        this.object = object;
        annotationLoader.loadPresenter(object);
    }

    public void dispatcherEvent(String eventName, String message) {
        if (object != null) {
            dispatcher(eventName, message);
        }
    }


    /**
     * Leaves annotationLoader null; no other method of this instance should be called afterwards.
     */
    public void destroy() {
        annotationLoader.removeInvokes();
        annotationLoader = null;
    }


    private void dispatcher(String eventName, String message) {
        LogUtils.d(TAG, "eventName: " + eventName + " = " + message);
        ActionInvoke invoke = annotationLoader.getActionInvoke(eventName);
        if (invoke == null) {
            LogUtils.e(TAG, "eventName don't find," + "eventName: " + eventName + " = " + message);
            return;
        }

        try {
            // The target method must accept exactly one String argument; otherwise invoke throws
            // IllegalArgumentException, which is not caught here.
            invoke.method.invoke(object, message);
        } catch (IllegalAccessException e) {
            LogUtils.e(TAG, "dispatcher e:" + Log.getStackTraceString(e) + "\n message:"
                    + "eventName: " + eventName + " = " + message);
        } catch (InvocationTargetException e) {
            LogUtils.e(TAG, "dispatcher e:" + Log.getStackTraceString(e) + "\n message:"
                    + "eventName: " + eventName + " = " + message);
        }

    }

}
