/*
 * Hosts a React Native page inside a Fragment that getReactFragment builds from a jump URI, after
 * checking that the protocol is react and that LightAppFactory knows the plugin. onCreate reads
 * that URI back from the arguments, may show a spinner, and starts a LightAppInitTask. The task's
 * onAppInit callback stores the light app component and passes the derived InitParam to
 * onCreateView; reload does the same through reload(param) after a hot update. Attached instances
 * are registered in a static map by instance id, and key and back events are forwarded to the host
 * activity.
 */
package com.nd.smartcan.appfactory.script.react;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.nd.android.loadingview.ProgressDialog;
import com.nd.android.react.wrapper.InitParam;
import com.nd.android.react.wrapper.NdReactFragment;
import com.nd.smartcan.appfactory.businessInterface.IKeyEventInterface;
import com.nd.smartcan.appfactory.script.common.LightAppComponent;
import com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate;
import com.nd.smartcan.appfactory.script.hotfix.LightAppFactory;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightUpdateHelper;
import com.nd.smartcan.appfactory.utils.ReactUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.event.IComponentContext;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * ReactNative页面 Fragment 容器
 */
public class ReactContainerFragment extends NdReactFragment implements IKeyEventInterface,
        ILightAppUpdate, IComponentContext , LightAppInitTask.LightAppInitListener {

    private static final String TAG = "ReactContainerFragment";

    /**
     * Shared by every instance: an entry is added in onAttach and removed in onDetach under the
     * inherited mFragmentInstanceId, so the map holds only fragments that are currently attached.
     */
    public static Map<Integer, IComponentContext> sComponentContextCache = new HashMap<>();

    public static Fragment getReactFragment(@Nullable Context context, String jumpUri){
        PageUri pageUri = new PageUri(jumpUri);
        // For example, a URI whose PageUri protocol is http is logged and yields null, so callers
        // must handle a null fragment.
        if(!"react".equals(pageUri.getProtocol())){
            Logger.e(ReactContainerFragment.class, "uir is invalid: " + jumpUri);
            return null;
        }

        // Also returns null when the light component list has no item for the URI's plugin, so no
        // fragment is built for an unknown component.
        if(LightAppFactory.getInstance().getLightComponentList().getItem(pageUri.getPlugin(), 1) == null){
            return null;
        }
        Fragment targetFragment = new ReactContainerFragment();
        Bundle bundle = new Bundle();
        // The URI travels in the arguments so that onCreate can read it back, including when the
        // framework recreates the fragment.
        bundle.putString(INTENT_URI, jumpUri);
        targetFragment.setArguments(bundle);
        return targetFragment;
    }

    protected static final String INTENT_URI = "intent_uri";
    private ProgressDialog mProgressDialog;
    private LightAppComponent mLightAppComponent;
    private String mStrUri;

    protected LightAppInitTask mInitTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle intent = getArguments();

        // Precondition: the arguments must hold INTENT_URI, as getReactFragment sets it; the
        // string is used directly below and later in onAppInit and reload.
        mStrUri = intent.getString(INTENT_URI);

        if (mStrUri.contains(ReactUri.MAF_LOADING_ENABLE_PAGE_PARAM)) {
            mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.Style.SPIN_INDETERMINATE);
            mProgressDialog.show();
        }
        mInitTask = runInitialTask();
    }

    /**
     * 启动初始化任务
     */
    protected LightAppInitTask runInitialTask(){
        LightAppInitTask task = new LightAppInitTask(getActivity(), mStrUri, this);
        task.execute();
        return task;
    }

    @Override
    protected InitParam getInitParam() {
        return null;
    }

    @Override
    public void onAppInit(LightAppComponent lightAppComponent){
        mLightAppComponent = lightAppComponent;
        InitParam param = ReactUtils.getInitParam(getActivity(), mStrUri, lightAppComponent);
        // Unlike the activity, the fragment passes the InitParam on without checking it for null.
        onCreateView(param);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The update check needs a host activity, so a detached fragment only logs a warning,
        // after the base onResume has already run.
        if(getActivity() == null){
            Log.w(TAG, "getActivity return null when invoking onResume.");
            return;
        }

        if(mLightAppComponent != null){
            LightUpdateHelper.onResume(getActivity(), mLightAppComponent.getLightComponent(), this);
        }
    }

    @Override
    public void onPause() {
        if(mLightAppComponent != null){
            LightUpdateHelper.onDestroy(mLightAppComponent.getComponentId(), 1);
        }
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sComponentContextCache.put(mFragmentInstanceId, this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        sComponentContextCache.remove(mFragmentInstanceId);
    }

    @Override
    public void onDestroy() {
        if (null != mInitTask && !mInitTask.isCancelled()) {
            mInitTask.cancel(true);
        }
        mInitTask = null;

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public boolean ndDispatchKeyEvent(KeyEvent event) {
        // Key events are handed to the host activity's own dispatch, so getActivity must be
        // non-null when this is called.
        return getActivity().dispatchKeyEvent(event);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // A host activity that handles React Native back presses decides first; otherwise the base
        // fragment behaviour applies.
        if (getActivity() instanceof DefaultHardwareBackBtnHandler) {
            ((DefaultHardwareBackBtnHandler) getActivity()).invokeDefaultOnBackPressed();
        } else {
            super.invokeDefaultOnBackPressed();
        }
    }

    @Override
    public boolean registerMenu(Map<String, String> menu) {
        return false;
    }

    @Override
    public boolean unRegisterMenu(String menuId) {
        return false;
    }

    @Override
    public void finish() {

    }

    /**
     * 热更新后重新加载页面
     * @param lightAppComponent 更新后的轻应用组件
     */
    @Override
    public void reload(LightAppComponent lightAppComponent) {
        // Skipped when the fragment is not added to an activity, because getActivity and
        // getContext would not be available.
        if (isAdded()) {
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(getContext(), ProgressDialog.Style.SPIN_INDETERMINATE);
                mProgressDialog.show();
            }
            mLightAppComponent = lightAppComponent;
            InitParam param = ReactUtils.getInitParam(getActivity(), mStrUri, lightAppComponent);
            reload(param);
        }
    }

    @Override
    public ComponentType getComponentType() {
        return ComponentType.React;
    }

    @Override
    public String getComponentId() {
        // Reads the component id from the fragment arguments, not from the URI.
        return getArguments().getString(ReactUri.INTENT_KEY_COMPONENT_ID);
    }


    @Override
    public void onShow() {
        // Dismisses the spinner created in onCreate or reload; the field is kept, so the dialog
        // object can be reused.
        if(mProgressDialog != null){
            mProgressDialog.dismiss();
        }
    }
}
