/*
 * Shared app helper for the search tag module; it stores the context given to onInitialize and
 * then defers to the base class, and its create and destroy hooks do nothing.
 */
package com.nd.hy.android.search.tag;

import android.content.Context;

import com.nd.hy.android.hermes.frame.HermesAppHelper;

/**
 * 应用初始化配置帮助类
 */
public class EleSearchTagAppHelper extends HermesAppHelper {

    /**
     * EleSearchTagComponent.onInit creates this single instance and onDestroy destroys it.
     */
    public static final EleSearchTagAppHelper INSTANCE = new EleSearchTagAppHelper();

    private Context mContext;

    @Override
    protected void afterCreate() {
    }

    @Override
    protected void onInitialize(Context context) {
        mContext = context;
        super.onInitialize(context);
    }

    @Override
    protected void onDestroy() {

    }
}
