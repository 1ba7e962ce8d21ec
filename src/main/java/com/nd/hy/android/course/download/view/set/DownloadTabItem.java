/*
 * Describes one pager tab: a title resource, the DownloadSetStatus that picks its fragment, an
 * argument bundle and an id.
 */
package com.nd.hy.android.course.download.view.set;

import android.os.Bundle;

public class DownloadTabItem {

    int mId;
    int mTitleResId;
    DownloadSetStatus mDownloadSetStatus;
    Bundle mArguments;

    /**
     * Shared by all instances and pre-incremented on each construction, so ids start at 1 and keep
     * rising while the class stays loaded.
     */
    private static int sAutoIncreaseId;

    public DownloadTabItem() {
        mId = ++sAutoIncreaseId;
    }

    public DownloadTabItem(int titleResId, DownloadSetStatus downloadSetStatus, Bundle arguments) {
        this();
        mTitleResId = titleResId;
        mDownloadSetStatus = downloadSetStatus;
        mArguments = arguments;
    }

    public Bundle getArguments() {
        return mArguments;
    }

    public int getId() {
        return mId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public DownloadSetStatus getDownloadSetStatus() {
        return mDownloadSetStatus;
    }
}
