/*
 * Base activity that fixes the order of onCreate and reports the page's start and stop to a
 * PageDelegate. onCreate notifies the delegate and then calls onBaseCreate and afterCreate, which
 * subclasses supply. onRestart and onStop repeat the start and stop notices.
 */
package com.nd.sdp.star.starmodule.ui;

import android.os.Bundle;
import android.view.View;

import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.smartcan.frame.view.PageDelegate;

/**
 * CommonActivity的封装
 * 1. 在onCreate、onRestart、onStop时通知PageDelegate
 */
public abstract class StarCompatActivity extends CommonBaseCompatActivity {
    private PageDelegate mPageDelegate = new PageDelegate(this);

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPageDelegate.onStart();
        onBaseCreate(savedInstanceState);
        afterCreate(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 重新显示时调用pageDelegate的onStart
        mPageDelegate.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPageDelegate.onStop();
    }

    /**
     * 按id查找View并转换为所需类型
     */
    protected <T extends View> T findView(int id) {
        // Unchecked cast: a wrong type parameter fails with a ClassCastException at the caller's
        // assignment.
        return (T) findViewById(id);
    }

    protected abstract void onBaseCreate(Bundle savedInstanceState);
    protected abstract void afterCreate(Bundle savedInstanceState);
}
