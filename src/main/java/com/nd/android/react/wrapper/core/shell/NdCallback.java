/*
 * Lets native code settle a JavaScript-side callback, identified by an integer id, by emitting
 * device events. resolve and reject each settle it once, while notify can send progress any number
 * of times while it is pending. Every call emits an nd_system_callback event whose map holds the
 * kind, the callbackId and the string param.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.nd.android.react.wrapper.ReactWrapperRuntimeException;

/**
 * <p>Title:NdCallback</p>
 * <p>Description:异步调用回调对象，对标PromiseImpl </p>
 */

public class NdCallback{

    private static final int PENDING = 0;
    private static final int FULFILLED = 1;
    private static final int REJECTED = 2;

    private ReactApplicationContext mReactContext;
    int mId;
    /**
     * Moves from PENDING only to FULFILLED or REJECTED. Once settled, any further call throws,
     * notify included.
     */
    int mState = PENDING;

    public NdCallback(ReactApplicationContext reactContext, int id){

        mReactContext = reactContext;
        mId = id;
    }

    public void resolve(String object){
        checkState();
        Fate.RESOLVE.invoke(mReactContext, mId, object);
        // The state is set after the emit, so if emitting throws, the callback stays pending and
        // can still be settled.
        mState = FULFILLED;
    }

    public void reject(String object){
        checkState();
        Fate.REJECT.invoke(mReactContext, mId, object);
        mState = REJECTED;
    }

    public void notify(String object){
        checkState();
        Fate.NOTIFY.invoke(mReactContext, mId, object);
    }


    private void checkState(){
        if(PENDING != mState){
            throw new ReactWrapperRuntimeException("promise state is error, the current state is" + mState);
        }
    }

    /**
     * Each constant carries the type string that the script side reads to tell the three kinds
     * apart.
     */
    private enum Fate {
        RESOLVE("resolve"),
        REJECT("reject"),
        NOTIFY("notify");

        private final String type;

        Fate(String type){
            this.type = type;
        }

        public void invoke(ReactApplicationContext reactContext, int id, String  param) {
            WritableMap params = Arguments.createMap();
            params.putString("type", type);
            params.putInt("callbackId", id);
            params.putString("param", param);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(EVENT_NAME, params);
        }
    }

    private static final String EVENT_NAME = "nd_system_callback";

}
