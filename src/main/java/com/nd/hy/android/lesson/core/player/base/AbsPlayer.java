/*
 * Abstract base for one kind of player that runs inside a course player container. It keeps the
 * container delegate and the CoursePlayer view it works in, plus a cover URL, cover view and user
 * id for subclasses to read. Subclasses supply the start, stop, open and setArguments steps.
 * setCoverUrl returns the player itself so that calls can be chained.
 */
package com.nd.hy.android.lesson.core.player.base;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.lesson.core.player.ICoursePlayerContainer;
import com.nd.hy.android.lesson.core.player.provider.ResourceProvider;
import com.nd.hy.android.lesson.core.player.widget.CoursePlayer;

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
        this.mCoverView = coverView;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public abstract void start();

    public abstract void stop();

    /**
     * 打开播放资源。
     */
    public abstract void open(ResourceProvider provider);

    public abstract void setArguments(Bundle bundle);
}
