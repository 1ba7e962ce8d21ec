/*
 * Hosts a React Native page inside a FragmentActivity. Subclasses supply the start settings
 * through getInitParam and place the result on screen through layout. onCreate builds a
 * ContainerView that holds one root view, and from then on lifecycle, back-press, menu-key and
 * activity-result events are passed to that container. The activity is also the system proxy and
 * load listener given to the root view, so native calls can open frames or register for activity
 * results here. Without an InitParam no container is made, and the forwarding methods then do
 * nothing.
 */
package com.nd.android.react.wrapper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.nd.android.react.wrapper.Utils.ContainerView;
import com.nd.android.react.wrapper.core.ndbridge.ISystemProxy;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.ActivityResultCallback;

public abstract class NdReactActivity extends FragmentActivity
        implements
        DefaultHardwareBackBtnHandler,
        ISystemProxy,
        IReactNativeLoadingListener {

    protected ContainerView mContainerView;
    private ActivityResultCallback mActivityResultCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitParam initParam = getInitParam();
        if (initParam != null) {
            this.mContainerView = createView(initParam);
            layout(mContainerView);
        }
    }

    /**
     * 自定义父类 View，如有需要覆盖根目录 View，例如 webView
     */
    protected ContainerView createView(InitParam initParam) {
        ContainerView containerView = new ContainerView(this);
        containerView.addNdReactRootView(createRootView(initParam));
        return containerView;
    }

    protected NdReactRootView createRootView(InitParam param) {
        // Maps the androidx state to the starting React Native state: RESUMED stays RESUMED,
        // CREATED or STARTED gives BEFORE_RESUME, and anything earlier gives BEFORE_CREATE. For
        // example, a reload while the activity is on screen starts the new view as RESUMED.
        Lifecycle.State state = getLifecycle().getCurrentState();
        LifecycleState initState;
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            initState = LifecycleState.RESUMED;
        } else if (state.isAtLeast(Lifecycle.State.CREATED)) {
            initState = LifecycleState.BEFORE_RESUME;
        } else {
            initState = LifecycleState.BEFORE_CREATE;
        }

        NdReactRootView reactRootView = new NdReactRootViewBuilder()
                .setCurrentActivity(this)
                .setDefaultHardwareBackBtnHandler(this)
                .setInfoProvider(param.getInfoProvider())
                .setContextObjects(param.getContextObject())
                .setBundleNames(param.getBundleNames())
                .setJsModuleName(param.getJsModuleName())
                .setMainModuleName(param.getMainModuleName())
                .setPageParam(param.getPageParam())
                .enableDebug(param.isDebug())
                .setLoadListener(this)
                .setInitLifecycleState(initState)
                .build();
        // load is called before the view is returned, so callers receive a root view whose loading
        // has already begun.
        reactRootView.load();
        return reactRootView;
    }

    public void reload(InitParam param) {
        if (mContainerView != null) {
            // The old root view is torn down before the new one is added, and layout runs again so
            // the subclass can place the container. Nothing happens if onCreate never made a
            // container.
            mContainerView.destroyNdReactRootView(this);
            NdReactRootView rootView = createRootView(param);
            mContainerView.addNdReactRootView(rootView);
            layout(mContainerView);
        }
    }

    /**
     * 由主动调用栈需要实现对应方法
     */
    protected abstract void layout(View containerView);

    @Override
    @Deprecated
    public void openFrame(View containerView, ViewGroup.LayoutParams layoutParams) {
        if (mContainerView != null) {
            mContainerView.addView(containerView, layoutParams);
        }
    }

    @Override
    public void openHardwareAccelerate() {
        if (mContainerView != null) {
            mContainerView.openHardwareAccelerate(this);
        }
    }

    //ForActivityResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The callback is one-shot: it is cleared after its first result, so each request must
        // register a new one.
        if (mActivityResultCallback != null) {
            mActivityResultCallback.onActivityResult(requestCode, resultCode, data);
            mActivityResultCallback = null;
        }
    }

    @Override
    public void setActivityResultCallback(ActivityResultCallback activityResultCallback) {
        this.mActivityResultCallback = activityResultCallback;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mContainerView != null) {
            mContainerView.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mContainerView != null) {
            mContainerView.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mContainerView != null) {
            mContainerView.onDestroy(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the container. Default handling runs through
        // invokeDefaultOnBackPressed, because this activity is the root view's back handler.
        if (mContainerView != null) {
            mContainerView.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Empty load-listener hooks that subclasses may override.
     */
    @Override
    public void onRead() {

    }

    @Override
    public void onJsReady() {

    }

    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void onShow() {

    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the menu key is passed to the container; other keys keep normal activity handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && mContainerView != null) {
            return mContainerView.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    protected abstract InitParam getInitParam();

    protected View getContainerView() {
        // Returns null and logs a warning until the container reports isNonBaseLoaded.
        if (mContainerView != null && mContainerView.isNonBaseLoaded()) {
            return mContainerView;
        } else {
            Logger.w(this.getClass(), "JsApplication have not started yet");
            return null;
        }
    }

    protected String getBundleFileKey() {
        if (mContainerView != null) {
            return mContainerView.getBundleFileKey();
        } else {
            return null;
        }
    }


}
