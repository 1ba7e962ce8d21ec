/*
 * AppCompat page that looks up its Toolbar during onBaseCreate, using the id from getToolbarId,
 * and keeps it for getToolbar and setClickNavigationToFinish.
 */
package com.nd.hy.android.hermes.frame.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.nd.hy.android.hermes.compat.R;

public abstract class AbsRxToolbarActivity extends AbsRxCompatActivity implements IToolbarPage {
    protected Toolbar mToolbar;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // findViewById returns null when no view with that id is in the content hierarchy yet,
        // which leaves mToolbar null.
        mToolbar = setupToolbar();
    }

    @Override
    public Toolbar setupToolbar() {
        return findViewCall(getToolbarId());
    }

    /**
     * 返回Toolbar控件的ID
     */
    protected int getToolbarId() {
        return R.id.tb_common;
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    protected void setClickNavigationToFinish() {
        if (getToolbar() == null) {
            return;
        }
        // Does nothing without a toolbar; otherwise tapping the navigation icon finishes this
        // activity.
        getToolbar().setNavigationOnClickListener((View v) -> finish());
    }
}
