/*
 * Hosts a React Native page in an Activity: onCreate reads the page URI from the launching intent,
 * applies its screen orientation, optionally shows a spinner and starts a LightAppInitTask with
 * itself as the listener. The task's onAppInit callback stores the light app component, builds an
 * InitParam from the URI and component, and sets the resulting view as content. reload takes the
 * same path after a hot update. onResume and onPause pass the stored component to
 * LightUpdateHelper, and onDestroy cancels a pending task and dismisses the spinner.
 */
package com.nd.smartcan.appfactory.script.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.nd.android.loadingview.ProgressDialog;
import com.nd.android.react.wrapper.InitParam;
import com.nd.android.react.wrapper.NdReactActivity;
import com.nd.smartcan.appfactory.businessInterface.IContainInterface;
import com.nd.smartcan.appfactory.businessInterface.IKeyEventInterface;
import com.nd.smartcan.appfactory.script.common.LightAppComponent;
import com.nd.smartcan.appfactory.script.hotfix.ILightAppUpdate;
import com.nd.smartcan.appfactory.script.hotfix.Utils.LightUpdateHelper;
import com.nd.smartcan.appfactory.utils.ReactUtils;
import com.nd.smartcan.frame.event.IComponentContext;

import java.util.Map;

/**
 * ReactNative页面 Activity 容器
 */
public class ReactContainerActivity extends NdReactActivity implements IKeyEventInterface,
        ILightAppUpdate,IComponentContext, LightAppInitTask.LightAppInitListener{

    /* 页面Uri带 _maf_show_loadingview=1 时显示的 loading */
    private ProgressDialog mProgressDialog;
    /**
     * Set only by ndDispatchKeyEvent: once a host has forwarded a key event through that method,
     * back presses move the parent's task to the background instead of using the default handling.
     */
    private boolean mIsRunInContainer = false;
    private LightAppComponent mLightAppComponent;
    public static final String INTENT_URI = "intent_uri";
    private String mStrUri;

    protected LightAppInitTask mInitTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // Precondition: the launching intent must carry this extra, because the string is read
        // just below and again in onAppInit to build the InitParam.
        mStrUri = intent.getStringExtra(INTENT_URI);
        /**
         * 设置屏幕方向
         */
        ReactUtils.setOrientation(this, mStrUri);
        // This is a plain substring test for _maf_show_loadingview=1 anywhere in the URI; the
        // dialog then stays up until onShow or onDestroy dismisses it.
        if (mStrUri.contains(ReactUri.MAF_LOADING_ENABLE_PAGE_PARAM)){
            mProgressDialog = new ProgressDialog(this, ProgressDialog.Style.SPIN_INDETERMINATE);
            mProgressDialog.show();
        }

        // Kept so that onDestroy can cancel the task if the activity goes away before the task
        // finishes.
        mInitTask = runInitialTask();
    }

    /**
     * 启动初始化任务
     */
    protected LightAppInitTask runInitialTask() {
        LightAppInitTask task = new LightAppInitTask(this, mStrUri, this);
        task.execute();
        return task;
    }

    @Override
    protected InitParam getInitParam() {
        // Returns null here; the real InitParam is built later in onAppInit, once the light app
        // component is known.
        return null;
    }

    /**
     * 热更新后重新加载页面
     * @param lightAppComponent 更新后的轻应用组件
     */
    @Override
    public void reload(LightAppComponent lightAppComponent) {
        // Reuses the dialog from onCreate if one exists, so a hot update always shows a spinner
        // until onShow dismisses it.
        if(mProgressDialog == null){
            mProgressDialog = new ProgressDialog(this, ProgressDialog.Style.SPIN_INDETERMINATE);
        }
        mProgressDialog.show();
        onAppInit(lightAppComponent);
    }

    /**
     * 设置容器View, 子类可以定义自己的容器View(比如支持横屏的容器之类的)
     * @param view 页面View
     */
    @Override
    public void layout(View view){
        setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mLightAppComponent != null){
            LightUpdateHelper.onResume(this, mLightAppComponent.getLightComponent(),this);
        }
    }

    @Override
    protected void onPause() {
        if(mLightAppComponent != null){
            // As in onResume, nothing is passed until onAppInit has stored a component, so a pause
            // before initialization does not reach LightUpdateHelper.
            LightUpdateHelper.onDestroy(mLightAppComponent.getComponentId(), 1);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {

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
    public ComponentType getComponentType() {
        return ComponentType.React;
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
    public String getComponentId() {
        return getIntent().getStringExtra(ReactUri.INTENT_KEY_COMPONENT_ID);
    }

    @Override
    public void onAppInit(LightAppComponent lightAppComponent) {
        mLightAppComponent = lightAppComponent;
        InitParam param = ReactUtils.getInitParam(this, mStrUri, lightAppComponent);
        // A null InitParam leaves the current content view unchanged.
        if(param != null){
            mContainerView = createView(param);
            layout(mContainerView);
        }
    }

    @Override
    public boolean ndDispatchKeyEvent(KeyEvent event) {
        mIsRunInContainer = true;
        return dispatchKeyEvent(event);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        Activity parent = getParent();
        // The parent must also implement IContainInterface; otherwise, including when this
        // activity was started on its own, the base class handles the back press.
        if (mIsRunInContainer && parent != null && parent instanceof IContainInterface) {
            //运行在容器中时, 将容器所在任务退到后台
            parent.moveTaskToBack(true);
        } else {
            super.invokeDefaultOnBackPressed();
        }
    }

    @Override
    public void onShow() {
        // Dismisses the spinner created in onCreate or reload; the field is not cleared, so a
        // later reload shows the same dialog again.
        if(mProgressDialog != null){
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onJsReady() {
        super.onJsReady();
    }

    @Override
    public void onRead() {
        super.onRead();

    }

    public ProgressDialog getProgressDialog() {
        return mProgressDialog;
    }
}
