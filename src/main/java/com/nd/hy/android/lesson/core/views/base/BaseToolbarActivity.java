/*
 * Activity base that, after the parent has inflated the layout, finds the toolbar by getToolbarId
 * (R.id.tb_common unless overridden) and installs it as the support action bar only when the
 * layout contains it.
 */
package com.nd.hy.android.lesson.core.views.base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.nd.hy.android.lesson.core.R;

/**
 * <PRE>
 * toolbar
 * </PRE>
 */
public abstract class BaseToolbarActivity extends BaseCourseActivity {
    protected Toolbar mToolbar;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);

        mToolbar = findViewFromId(getToolbarId());
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }
    }

    protected int getToolbarId() {
        return R.id.tb_common;
    }
}
