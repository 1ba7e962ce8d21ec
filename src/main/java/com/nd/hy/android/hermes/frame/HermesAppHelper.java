package com.nd.hy.android.hermes.frame;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * 组件的初始化助手: 组件初始化时 create, 销毁时 destroy.
 * 子类在 onInitialize 中做初始化工作, afterCreate 在初始化完成后调用.
 */
public abstract class HermesAppHelper {

    private boolean mCreated;

    public void create(Context context) {
        AppContextUtil.init(context);
        onInitialize(context);
        mCreated = true;
        HermesApp.notifyReady();
        afterCreate();
    }

    public void destroy() {
        if (!mCreated) {
            return;
        }
        mCreated = false;
        onDestroy();
    }

    public boolean isCreated() {
        return mCreated;
    }

    protected void onInitialize(Context context) {
    }

    protected abstract void afterCreate();

    protected abstract void onDestroy();
}
