/*
 * Hosts a course resource player inside a FrameLayout. Callers set the delegate, resource type,
 * plugin path and display options through setters. ready() stops any current player and builds a
 * new AbsPlayer with CoursePlayerProvider.Builder. start() copies cover, cover view and user id
 * into it and starts it, and open() passes the resource and course info as Bundle arguments before
 * opening. Stored settings reach the player only when those three methods run, so a later setter
 * affects the next call, not the running player. setSize() works on the view alone.
 */
package com.nd.hy.android.lesson.core.player.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.player.ICoursePlayerContainer;
import com.nd.hy.android.lesson.core.player.base.AbsPlayer;
import com.nd.hy.android.lesson.core.player.provider.CoursePlayerProvider;
import com.nd.hy.android.lesson.core.player.provider.ResourceProvider;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.util.Map;

public class CoursePlayer extends FrameLayout {

    private ICoursePlayerContainer mPlayerDelegate;
    private ResourceType mResourceType;

    private String mPluginPath;
    private String mUserId;
    private String mCover;
    private boolean mOffline;
    private ScaleType mScaleType;

    private View mCoverView;
    protected Class<? extends Fragment> mExercisePlayer;
    /**
     * Current player; null before ready() and after stop(), and open() logs and returns while it
     * is null.
     */
    private AbsPlayer mPlayer;

    public CoursePlayer(Context context) {
        super(context);
    }

    public CoursePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoursePlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public CoursePlayer setDelegate(ICoursePlayerContainer playerDelegate) {
        mPlayerDelegate = playerDelegate;
        return this;
    }

    public CoursePlayer setResourceType(ResourceType resourceType) {
        mResourceType = resourceType;
        return this;
    }

    public ResourceType getResourceType() {
        return mResourceType;
    }

    public AbsPlayer getPlayer() {
        return mPlayer;
    }

    public void setPluginPath(String path) {
        mPluginPath = path;
    }

    public void setCover(String cover) {
        mCover = cover;
    }

    public void setCoverView(View view) {
        mCoverView = view;
    }

    public void setOffline(boolean isOffline) {
        mOffline = isOffline;
    }

    public void setScaleType(ScaleType mScaleType) {
        this.mScaleType = mScaleType;
    }

    public void setUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setExercisePlayer(Class<? extends Fragment> mExercisePlayer) {
        this.mExercisePlayer = mExercisePlayer;
    }

    public void ready() {
        if (mPlayerDelegate == null) {
            Log.e(CoursePlayer.class.getSimpleName(), "please set activity before open resource");
            return;
        }

        // Halts the previous player through stop() before the reference is overwritten by the
        // newly built one.
        stop();
        mPlayer = new CoursePlayerProvider.Builder(mPlayerDelegate, this, mResourceType, mPluginPath)
                .setOffline(mOffline)
                .setScaleType(mScaleType)
                .build();
    }


    /**
     * Requires ready() to have built mPlayer; cover, cover view and user id are pushed in just
     * before starting, so the latest setter values are used.
     */
    public void start() {
        mPlayer.setCoverUrl(mCover);
        mPlayer.setCoverView(mCoverView);
        mPlayer.setUserId(mUserId);
        mPlayer.start();
    }

    public void setSize(boolean full) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        // Default height keeps a 15:8 width-to-height ratio; for a 1080-pixel-wide screen, 1080 *
        // 8 / 15 = 576.
        int height = width * 8 / 15;

        if (full) {
            height = metrics.heightPixels;
        } else if (Math.abs(height - metrics.heightPixels) <= 200) {
            height = metrics.heightPixels / 2;
        }
        // Reuses the existing layout params, so the view must already have them, for example after
        // being inflated or added to a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
        // Cleared even when no player existed, so open() refuses to run until ready() is called
        // again.
        mPlayer = null;
    }

    public void open(ResourceProvider provider) {
        if (mPlayer == null) {
            Log.e(CoursePlayer.class.getSimpleName(), "please start player before open resource");
            return;
        }

        Bundle arguments = new Bundle();
        arguments.putSerializable(PlatformResource.class.getSimpleName(), provider.getPlatformResource());
        arguments.putSerializable(PlatformCourseInfo.class.getSimpleName(), provider.getPlatformCourseInfo());
        // Offline playback also needs the provider's download task, whose id travels in the
        // arguments.
        if (mOffline) {
            arguments.putLong("repoExtraDataDownloadTaskId", provider.getDownloadTask().getTaskId());
        }

        // Writes into the course info's own exData map, which must be non-null and writable, to
        // carry the exercise fragment class under bk_exercise_class.
        Map<String, Object> exData = (Map) provider.getPlatformCourseInfo().getExData();
        exData.put("bk_exercise_class", mExercisePlayer);
        // Arguments are set before open() so the player can read them while opening the resource.
        mPlayer.setArguments(arguments);

        mPlayer.open(provider);
    }
}
