/*
 * Hosts a React Native page inside a Fragment, like the activity host, but keeps its view inside
 * an outer FrameLayout. onCreate makes the wrapper and a ContainerView and, when getInitParam
 * returns settings, builds and loads the root view before any view is requested; onCreateView then
 * only returns the wrapper. While attached, the fragment registers itself as a system proxy in a
 * static map under a random instance id. The same id is handed to the root view builder. Back and
 * menu-key events reach the container only when the host activity forwards them.
 */
package com.nd.android.react.wrapper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.nd.android.react.wrapper.Utils.ContainerView;
import com.nd.android.react.wrapper.core.ndbridge.ISystemProxy;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.ActivityResultCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class NdReactFragment extends Fragment
        implements
        DefaultHardwareBackBtnHandler,
        ISystemProxy,
        IReactNativeLoadingListener {

    /**
     * Static and shared by all fragments; an entry lives only from onAttach to onDetach.
     */
    public static Map<Integer,ISystemProxy> sSystemProxyCache = new HashMap<>();
    protected int mFragmentInstanceId = NdReactContext.getRandomId();
    //最外层的FrameLayout,便于之后的操作（比如 reload）
    protected FrameLayout mContainerViewWrapper;
    protected ContainerView mContainerView;
    private ActivityResultCallback mActivityResultCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both views are made here, so methods below that skip a null check rely on onCreate
        // having run. getContext returns the host activity, which is attached by this point.
        mContainerViewWrapper = new FrameLayout(getContext());
        mContainerView = new ContainerView(getContext());
        InitParam initParam = getInitParam();
        if (initParam != null) {
            onCreateView(mContainerView, initParam);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mContainerViewWrapper;
    }

    protected abstract InitParam getInitParam();

    /**
     * 如有必要，覆盖该方法自定义 View
     */
    protected void onCreateView(InitParam initParam) {
        onCreateView(mContainerView, initParam);
    }

    /**
     * Android refuses to add a view that already has a parent, so the container must not already
     * sit in the wrapper.
     */
    protected void onCreateView(ContainerView view, InitParam initParam) {
        view.addNdReactRootView(createRootView(initParam));
        mContainerViewWrapper.addView(view);
    }

    protected NdReactRootView createRootView(InitParam param) {
        // Same state mapping as the activity host: RESUMED stays RESUMED, CREATED or STARTED gives
        // BEFORE_RESUME, and earlier states give BEFORE_CREATE.
        Lifecycle.State state = getLifecycle().getCurrentState();
        LifecycleState initState;
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            initState = LifecycleState.RESUMED;
        } else if (state.isAtLeast(Lifecycle.State.CREATED)) {
            initState = LifecycleState.BEFORE_RESUME;
        } else {
            initState = LifecycleState.BEFORE_CREATE;
        }
        // The instance id passed to the builder is this fragment's key in sSystemProxyCache.
        NdReactRootView reactRootView =  new NdReactRootViewBuilder()
                .setCurrentActivity(getActivity())
                .setDefaultHardwareBackBtnHandler(this)
                .setInfoProvider(param.getInfoProvider())
                .setContextObjects(param.getContextObject())
                .setBundleNames(param.getBundleNames())
                .setJsModuleName(param.getJsModuleName())
                .setMainModuleName(param.getMainModuleName())
                .setPageParam(param.getPageParam())
                .enableDebug(param.isDebug())
                .setFragmentInstanceId(mFragmentInstanceId)
                .setLoadListener(this)
                .setInitLifecycleState(initState)
                .build();
        reactRootView.load();
        return reactRootView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If two fragments draw the same random id, they share one entry, and whichever detaches
        // first removes it.
        sSystemProxyCache.put(mFragmentInstanceId, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        sSystemProxyCache.remove(mFragmentInstanceId);
    }

    public void reload(InitParam param) {
        if (mContainerView != null && param != null) {
            mContainerView.destroyNdReactRootView(getActivity());
            // Emptying the wrapper first is what lets onCreateView add the container back. Nothing
            // happens unless both the container and the new settings are present.
            mContainerViewWrapper.removeAllViews();
            onCreateView(mContainerView, param);
        }
    }

    @Override
    public void openFrame(View containerView, ViewGroup.LayoutParams layoutParams) {
        if (mContainerView != null) {
            mContainerView.addView(containerView, layoutParams);
        }
    }

    @Override
    public void openHardwareAccelerate() {
        mContainerView.openHardwareAccelerate(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // One-shot: the callback is cleared after its first result.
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
    public void invokeDefaultOnBackPressed() {
        // Default back handling goes to the host activity's onBackPressed.
        getActivity().onBackPressed();
    }

    public void onBackPressed() {
        if (mContainerView != null) {
            mContainerView.onBackPressed();
        }
    }

    /**
     * The host must call this. Only the menu key reaches the container, and false marks every
     * other key as not handled.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return mContainerView.onKeyUp(keyCode, event);
        }
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mContainerView != null) {
            mContainerView.onResume(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mContainerView != null) {
            mContainerView.onPause(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContainerView != null) {
            mContainerView.onDestroy(getActivity());
        }
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }


    @Override
    public void onError(String message) {

    }

    @Override
    public void onRead() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void onJsReady() {

    }

    protected View getContainerView() {
        if (mContainerView != null && mContainerView.isNonBaseLoaded()) {
            return mContainerView;
        } else {
            Logger.w(this.getClass(), "JsApplication have not started yet");
            return null;
        }
    }

    protected String getBundleFileKey() {
        return mContainerView.getBundleFileKey();
    }
}
