package com.nd.hy.android.elearning.mystudy.view.base;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;

import com.nd.hy.android.elearning.mystudy.R;

public abstract class BaseToolbarEleActivity extends BaseActivity {

    protected Toolbar mToolbar;

    protected Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);

        // Runs after super, so the content view is already set. Layouts without this id get no
        // action bar.
        mToolbar = (Toolbar) findViewById(getToolbarId());
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    @IdRes
    protected int getToolbarId() {
        // Subclasses override this when their toolbar uses a different id.
        return R.id.tb_common;
    }
}
