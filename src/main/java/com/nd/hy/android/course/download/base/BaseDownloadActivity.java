/*
 * Course activity that calls DownloadManagerHelper.init with itself, after the base create has
 * applied the font style and set the content view.
 */
package com.nd.hy.android.course.download.base;

import android.os.Bundle;

import com.nd.hy.android.course.download.core.DownloadManagerHelper;

public abstract class BaseDownloadActivity extends BaseCourseActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        super.onBaseCreate(savedInstanceState);
        DownloadManagerHelper.init(this);

    }
}
