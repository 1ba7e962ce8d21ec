package com.nd.android.react.wrapper;

import android.util.Log;

import com.nd.android.react.wrapper.core.ndbridge.IJsAccessControl;
import com.nd.smartcan.frame.js.IJsModule;

/**
 * Base for JS modules that let every caller reach every method; subclasses cannot narrow this
 * because the check is final.
 */
public abstract class SimpleJsModule implements IJsAccessControl, IJsModule {
    /**
     * Always grants access; the request is only logged.
     *
     * @param callerEntryName IJsInstance.getEntryName()
     * @param methodName      IJsInstance方法名
     */
    @Override
    public final boolean allowAccessMethod(String callerEntryName, String methodName) {
        Log.d("SimpleJsModule", "the " + callerEntryName + " apply access " + getEntryName() + "." + methodName);
        return true;
    }
}
