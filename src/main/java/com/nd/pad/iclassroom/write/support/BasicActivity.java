/*
 * Base class for a view hosted in a container. create() registers the presenter's annotated
 * methods with a MessageDispatcher so onReceive can route events to them. It then posts work to
 * the container that inflates the layout, calls onCreate, and calls onLayoutComplete once after
 * the first global layout. Outgoing messages and error reports go to the IProcessor given to
 * setProcessor. destroy() runs the subclass hook, drops the dispatcher and presenter, and posts
 * removal of the root view.
 */
package com.nd.pad.iclassroom.write.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nd.pad.iclassroom.write.support.message.MessageDispatcher;
import com.nd.pad.iclassroom.write.support.model.PlayerErrorInfo;
import com.nd.pad.iclassroom.write.support.utils.JsonUtils;
import com.nd.pad.iclassroom.write.support.utils.LogUtils;
import com.nd.pad.module.presenter.IPresenter;
import com.nd.pad.module.presenter.IProcessor;

public abstract class BasicActivity implements IPresenter, IActivityAgent {

    protected View mRootView;
    protected ViewGroup mViewGroup;
    /**
     * Set to null by destroy, so onReceive may only be called before destroy.
     */
    private MessageDispatcher dispatcher = new MessageDispatcher();
    private static final String TAG = "icrToolSupport";
    private int resId;
    protected Object presenter;
    protected IProcessor mProcessor;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    @Override
    public void create(final ViewGroup container,final String initData) {
        LogUtils.d(TAG, "initData: "+initData);
        this.mViewGroup = container;
        presenter = getPresenter();
        if (presenter != null) {
            dispatcher.loadPresenter(presenter);
        }


        // initData runs after this, so a setContentView call from initData still replaces the
        // value, because the posted runnable reads resId later.
        resId = getLayoutId();
        initData(initData);
        container.post(new Runnable() {
            @Override
            public void run() {
                // A resId of 0 or less skips inflation; if mRootView is also still null, no layout
                // listener is added and onLayoutComplete never fires.
                if(resId>0) {
                    // Removes the root view left by an earlier create so the container does not
                    // hold two copies.
                    if(mViewGroup!= null && mRootView != null){
                        LogUtils.d("removeView");
                        BasicActivity.this.mViewGroup.removeView(mRootView);
                    }
                    LayoutInflater inflate = LayoutInflater.from(container.getContext());
                    // Inflated without a parent, so the XML root's layout params are not applied;
                    // addView then gives it the container's defaults.
                    mRootView = inflate.inflate(resId, null);
                    container.addView(mRootView);
                }
                onCreate(initData);

                if(mRootView != null){
                        globalLayoutListener =
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                onLayoutComplete(initData);
                                // Removing itself makes onLayoutComplete fire only for the first
                                // layout pass.
                                mRootView.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(globalLayoutListener);
                                globalLayoutListener = null;
                            }
                        };

                mRootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                    }
            }
        });



    }

    public void setContentView(int resId) {
        this.resId = resId;
    }

    @Override
    public void destroy() {
        LogUtils.d("destroy");
        onDestroy();
        dispatcher.destroy();
        dispatcher = null;
        presenter = null;
        removeSelfView();

    }

    @Override
    public void onReceive(String eventName, String eventValue) {
        dispatcher.dispatcherEvent(eventName, eventValue);
    }

    @Override
    public void setProcessor(IProcessor processor) {
        this.mProcessor = processor;
    }
    /**
     * Posts to the root view's queue, so this needs mRootView, which exists only after the create
     * runnable has inflated a layout.
     */
    protected void runOnUiThread(Runnable action){
        mRootView.post(action);
    }

    @Override
    public void setVisibility(boolean isVisibility) {

    }

    @Override
    public View findViewById(int resId) {
        return mRootView.findViewById(resId);
    }

    protected final void removeSelfView(){
        // Posted, so removal runs after any create runnable already queued on the same container.
        mViewGroup.post(new Runnable() {
            @Override
            public void run() {
                if(mViewGroup!= null && mRootView != null) {
                    mViewGroup.removeView(mRootView);
                }
            }
        });
    }

    @Override
    public void onLayoutComplete(String data) {

    }

    protected abstract Object getPresenter();


    @Override
    public void initData(String data) {

    }

    /**
     * Without a processor, the message is only logged as an error and dropped.
     */
    public void sendCallback(String action, String data) {

        LogUtils.d(TAG, "sendCallback: " + action + " = " + data);
        if (mProcessor != null) {
            mProcessor.sendMessage(action, data);
        } else {
            LogUtils.e(TAG, "IProcessor == null");
        }
    }

    public void onErrorLog(PlayerErrorInfo info) {

        LogUtils.d(TAG, "onErrorLog: " + info);
        if (mProcessor != null) {
            String jsonStr = JsonUtils.toJson(info);

            // Sent under the fixed action name onErrorLog, with the info serialized to JSON as the
            // payload.
            mProcessor.sendMessage("onErrorLog", jsonStr);
        } else {
            LogUtils.e(TAG, "IProcessor == null");
        }
    }

}
