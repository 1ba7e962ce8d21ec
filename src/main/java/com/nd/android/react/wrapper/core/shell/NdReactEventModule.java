/*
 * Connects script to the app's event center under the name EventCenterBridge. Each module owns one
 * ReactEventCenter for its React context, adds it to the ReactEventCenterManager singleton when
 * built, and removes it when the host is destroyed. register and unregister forward event names to
 * that center. trigger sends an event with a string param through the manager, tagged with a
 * context that carries the fragment instance id taken from the bridge.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.nd.android.react.wrapper.NdReactContext;
import com.nd.android.react.wrapper.core.event.ReactEventCenter;
import com.nd.android.react.wrapper.core.event.ReactEventCenterManager;
import com.nd.android.react.wrapper.core.ndbridge.DefJsBridge;

/**
 * <p>Title:NdReactEventModule</p>
 * <p>Description:事件中心RN端桥梁 </p>
 */

@ReactModule(name = NdReactEventModule.BRIDGE_NAME)
public class NdReactEventModule extends ReactContextBaseJavaModule implements LifecycleEventListener{

    private EnvParam mEnvParam;
    private ReactEventCenter mReactEventCenter;


    public NdReactEventModule(ReactApplicationContext reactContext, EnvParam envParam) {
        super(reactContext);
        mEnvParam = envParam;
        mReactEventCenter = new ReactEventCenter(reactContext);
        ReactEventCenterManager.getInstance().add(mReactEventCenter);
        // Listening to the lifecycle is what lets onHostDestroy take this center out of the
        // manager; without it, the center would stay in the manager after the host is gone.
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return BRIDGE_NAME;
    }


    @ReactMethod
    public void register(String eventName){
        mReactEventCenter.registerEvent(eventName);
    }

    @ReactMethod
    public void unregister(String eventName){
        mReactEventCenter.unregisterEvent(eventName);
    }

    @ReactMethod
    public void trigger(String eventName, String param){
        // The bridge bound through EnvParam must be a DefJsBridge; any other bridge type makes
        // this cast throw.
        int instanceId = ((DefJsBridge)mEnvParam.bridge).getFragmentInstanceId();
        NdReactContext reactContext = new NdReactContext(getReactApplicationContext(), instanceId);
        ReactEventCenterManager.getInstance().triggerEvent(reactContext, eventName, param);
    }

    /**
     * Resume and pause need no work; only destroy changes the manager.
     */
    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        ReactEventCenterManager.getInstance().remove(mReactEventCenter);
    }

    /**
     * Script-side module interface. React Native builds a proxy from it, so native code can call
     * invokeCallback in JavaScript.
     */
    public interface EventFeedback extends JavaScriptModule {
        void invokeCallback(String type, String param);
    }

    static final String BRIDGE_NAME = "EventCenterBridge";

}
