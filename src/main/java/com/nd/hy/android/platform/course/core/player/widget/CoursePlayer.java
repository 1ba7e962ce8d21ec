/*
 * Frame layout that hosts a course resource player and relays settings to it. Callers set the
 * delegate, resource type, plugin path, offline flag and scale type, then call ready, which stops
 * any previous player and builds a new one through CoursePlayerProvider. start then passes the
 * cover, cover view and user id and starts playback, and open packs the resource data into a
 * Bundle and hands the provider over. Settings changed later reach the player only on the next
 * ready or start call. setSize sizes the container from the screen metrics.
 */
package com.nd.hy.android.platform.course.core.player.widget;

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

import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayer;
import com.nd.hy.android.platform.course.core.player.provider.CoursePlayerProvider;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

public class CoursePlayer extends FrameLayout {

    private ResourceType mResourceType;
    private AbsPlayer mPlayer;
    private ICoursePlayerContainer mPlayerDelegate;
    private String mPluginPath;
    private String mCover;
    private View mCoverView;
    /**
     * Read by ready, which passes it to the builder, and by open, which then adds the download
     * task id.
     */
    private boolean mOffline;
    private ScaleType mScaleType;
    private String mUserId;
     /**
     * 小题表单
     */
    protected Class<? extends Fragment> mExercisePlayer;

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
        this.mPlayerDelegate = playerDelegate;
        return this;
    }

    public CoursePlayer setResourceType(ResourceType resourceType) {
        this.mResourceType = resourceType;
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

    /**
     * 设置封面
     * @param cover 封面链接
     */
    public void setCover(String cover) {
        this.mCover = cover;
    }

    /**
     * 设置自定义封面
     * @param coverView 自定义的view
     */
    public void setCoverView(View coverView) {
        this.mCoverView = coverView;
    }

    /**
     * 设置是否离线播放
     * 请在ready之前设置
     *
     * @param offline true 离线播放， false 在线播放
     */
    public void setOffline(boolean offline) {
        this.mOffline = offline;
    }

    /**
     * 设置缩放的方式
     * @param scaleType
     */
    public void setScaleType(ScaleType scaleType) {
        this.mScaleType = scaleType;
    }

    /**
     * 设置用户ID
     * @param userId
     */
    public void setUserId(String userId) {
        this.mUserId = userId;
    }
    
    /**
     * 自定义练习表单
     * @param clazz
     */
    public void setExercisePlayer(Class<? extends Fragment> clazz) {
        this.mExercisePlayer = clazz;
    }

    /**
     * 准备好播放器
     */
    public void ready() {
        // Without a delegate nothing is rebuilt, and mPlayer keeps its previous value.
        if (mPlayerDelegate == null) {
            Log.e(CoursePlayer.class.getSimpleName(), "please set activity before open resource");
            return;
        }
         
        // Halts the previous player before its reference is replaced.
        stop(); // stop old player if exist

        mPlayer = new CoursePlayerProvider
                .Builder(mPlayerDelegate, this, mResourceType, mPluginPath)
                .setOffline(mOffline)
                .setScaleType(mScaleType)
                .build();
    }

    /**
     * 播放器开始
     */
    public void start() {
        // Needs a successful ready call first, because mPlayer is used without a null check.
        mPlayer.setCoverUrl(mCover);
        mPlayer.setCoverView(mCoverView);
        mPlayer.setUserId(mUserId);
        mPlayer.start();
    }

    /**
     * 设置播放器的容器
     * @param isFullScreen 是否需要全屏
     */
    public void setSize(boolean isFullScreen) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager winmgr = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        winmgr.getDefaultDisplay().getMetrics(outMetrics);

        int width = outMetrics.widthPixels;
        // A 15:8 frame from the screen width, e.g. a width of 1080 gives 576.
        int height = width * 8 / 15;

        if (isFullScreen) {
            height = outMetrics.heightPixels;
        } else {
            // When that height comes within 200 px of the screen height, e.g. width 1920 gives
            // 1024 against a screen height of 1080, half the screen (540) is used instead.
            if (Math.abs(height - outMetrics.heightPixels) <= 200) {
                height = outMetrics.heightPixels / 2;
            }
        }

        // Relies on layout params already being present, i.e. the view has been inflated or added
        // to a parent.
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.width = width;
        lp.height = height;
        setLayoutParams(lp);
    }

    /**
     * 停止播放器
     */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
        // Always nulled, so a later open logs and returns until ready is called again.
        mPlayer = null;
    }

    /**
     * 展示播放
     *
     * @param provider
     */
    public void open(ResourceProvider provider) {
        if (mPlayer == null) {
            Log.e(CoursePlayer.class.getSimpleName(), "please start player before open resource");
            return;
        }

        Bundle arguments = new Bundle();
        // The platform resource takes priority; the video is stored under its fixed key only when
        // there is no platform resource.
        if (provider.getPlatformResource() != null) {
            arguments.putSerializable(
                    PlatformResource.class.getSimpleName(),
                    provider.getPlatformResource());
        } else if(provider.getVideo() != null) {
            arguments.putSerializable("courseinfo_video", provider.getVideo());
        }

        arguments.putSerializable(
                PlatformCourseInfo.class.getSimpleName(),
                provider.getPlatformCourseInfo());

        if (mOffline) {
            // Offline playback also needs the provider's download task id.
            arguments.putLong("repoExtraDataDownloadTaskId", provider.getDownloadTask().getTaskId());
        }
        // The exercise class travels in the course info's extra data rather than in the Bundle,
        // and is null unless setExercisePlayer was called.
        provider.getPlatformCourseInfo().getExData().put("bk_exercise_class",mExercisePlayer);
        // Arguments are set before open so the player can read them when it opens.
        mPlayer.setArguments(arguments);
        mPlayer.open(provider);
    }
}
