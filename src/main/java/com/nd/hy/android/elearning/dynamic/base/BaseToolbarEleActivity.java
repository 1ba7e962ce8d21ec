package com.nd.hy.android.elearning.dynamic.base;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;

import com.nd.ele.android.view.base.BaseEleCompatActivity;
import com.nd.hy.android.elearning.dynamic.R;

/**
 * 动态模块的 Activity 基类: sets getLayoutId() as the content (none while it is 0) and, when the
 * layout holds a toolbar, makes it the action bar.
 */
public abstract class BaseToolbarEleActivity extends BaseEleCompatActivity {

    protected Toolbar mToolbar;

    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        mToolbar = (Toolbar) findViewById(getToolbarId());
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

    }

    @IdRes
    protected int getToolbarId() {
        return R.id.tb_common;
    }

    protected abstract int getLayoutId();
}
