/*
 * Extends the course activity with a toolbar, looked up after the base layout is inflated and
 * installed as the support action bar when the layout contains one.
 */
package com.nd.hy.android.platform.course.core.views.base;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.nd.hy.android.platform.course.core.R;

public abstract class BaseToolbarActivity extends BaseCourseActivity {

    protected Toolbar mToolbar;

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // Super must run first, because it inflates the layout; without it the lookup finds
        // nothing and no action bar is set.
        super.onBaseCreate(savedInstanceState);
        mToolbar = findViewFromId(getToolbarId());
        if(null != mToolbar){
            setSupportActionBar(mToolbar);
        }
    }

    /**
     * Override to use a toolbar with a different id.
     */
    protected int getToolbarId(){
        return R.id.tb_common;
    }

}
