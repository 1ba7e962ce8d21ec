/*
 * Fixes the order of activity setup in onCreate. Subclasses read the intent first, then run
 * beforeCreate. The layout is then set, initView is called and the content root is captured.
 * afterCreate runs last. The captured root anchors the snackbar helpers.
 */
package com.nd.hy.android.video.player.view.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set in onBaseCreate; the snackbar methods need it, so they only work after that step.
     */
    protected View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData(getIntent());
        beforeCreate(savedInstanceState);
        onBaseCreate(savedInstanceState);
        afterCreate(savedInstanceState);
    }


    /*内部方法*/
    protected final void onBaseCreate(Bundle savedInstanceState) {
        createView();
        mRootView = findViewById(android.R.id.content);
        initDataLayer();
    }

    protected void createView() {
        // A layout id of 0 skips setContentView, but initView still runs.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initView();
    }

    /*抽象方法*/
    protected abstract void getIntentData(Intent intentNew);

    protected abstract int getLayoutId();

    protected abstract void beforeCreate(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void afterCreate(Bundle savedInstanceState);

    private void initDataLayer() {
    }

    /*公共方法*/
    protected <T> T findViewCall(int resId) {
        // The cast is unchecked, so a wrong T throws ClassCastException at the caller's
        // assignment.
        return (T) findViewById(resId);
    }


    public void showSnackBar(CharSequence text) {
        Snackbar.make(mRootView, text, Snackbar.LENGTH_SHORT).show();
    }

    public Snackbar makeSnarkBar(CharSequence text, int duration) {
        return Snackbar.make(mRootView, text, duration);
    }


}
