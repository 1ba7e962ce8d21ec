/*
 * Defines the contract for a player that drives a CoursePlayer view for a container. Subclasses
 * implement start, stop, open, argument handling and full-screen handling. The base keeps the
 * delegate and player view, plus the cover URL, cover view and user id that callers set after
 * construction.
 */
package com.nd.hy.android.platform.course.core.player.base;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;

@SuppressWarnings("PMD.SingularField")
public abstract class AbsPlayer {
    protected CoursePlayer mCoursePlayer;
    protected ICoursePlayerContainer mDelegate;
    protected String mCoverUrl;
    protected String mUserId;
    protected View mCoverView;

    public AbsPlayer(ICoursePlayerContainer delegate, CoursePlayer coursePlayer) {
        mDelegate = delegate;
        mCoursePlayer = coursePlayer;
    }

    public abstract void start();

    public abstract void stop();

    public abstract void open(ResourceProvider resourceProvider);

    public abstract void setArguments(Bundle bundle);

    public abstract void setFullScreen(boolean isFullScreen);

    /**
     * Returns this so that setting the cover URL can be chained with other setup calls.
     */
    public AbsPlayer setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
        return this;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public View getCoverView() {
        return mCoverView;
    }

    public void setCoverView(View coverView) {
        mCoverView = coverView;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
