/*
 * Hosts a CoursePlayer inside a fragment and drives it from arguments that @Restore binds to
 * fields by the BK_ keys. afterCreate finds the player view, publishes this fragment through
 * CoursePlayerLauncher's static weak reference and calls start. start readies the player, applies
 * the full-screen flag and opens either the platform resource or, if there is none, the bare
 * video. finish restores orientation, leaves full screen, posts a sticky close event and removes
 * the fragment. finishSilence only posts the event and removes the fragment, and it also skips
 * hiding the background and clearing the launcher reference.
 */
package com.nd.hy.android.platform.course.core.player.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.expand.CourseStudyExpander;
import com.nd.hy.android.platform.course.core.expand.listener.OnResourceListener;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.player.CoursePlayerLauncher;
import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.widget.CoursePlayer;
import com.nd.hy.android.platform.course.core.utils.CourseCoreScreenUtil;
import com.nd.hy.android.platform.course.core.views.base.BaseCourseFragment;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.video.core.model.Video;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.lang.ref.WeakReference;

@SuppressWarnings("PMD.SingularField")
public abstract class AbsPlayerDialogFragment extends BaseCourseFragment implements ICoursePlayerContainer {

    public static final String BK_PLUGIN_PATH = "pluginPath";
    public static final String BK_USER_ID = "userId";
    public static final String BK_VIDEO = "video";
    public static final String BK_COURSE = "course";
    public static final String BK_LOCATION = "location";
    public static final String BK_RESOURCE = "resource";
    public static final String BK_EXERCISE_PLAYER = "exercisePlayer";
    public static final String BK_MIN_WIDTH = "width";
    public static final String BK_MIN_HEIGHT = "height";
    public static final String BK_FULL_SCREEN = "fullScreen";
    public static final String BK_SCALE_TYPE = "scaleType";
    public static final String BK_AUTO_FULLSCREEN = "autoFullScreen";
    /**
     * Static counter shared by all instances. It is pre-incremented in generateTag, so the first
     * tag ever generated ends in 2.
     */
    private static int sIndex = 1;
    protected CoursePlayer mCoursePlayer;
    @Restore(BK_MIN_WIDTH)
    protected int mMinWidth;
    @Restore(BK_MIN_HEIGHT)
    protected int mMinHeight;
    @Restore(BK_FULL_SCREEN)
    protected boolean mIsFullScreen;
    @Restore(BK_AUTO_FULLSCREEN)
    protected boolean mIsAutoFullScreen;
    @Restore(BK_PLUGIN_PATH)
    protected String mPluginPath;
    @Restore(BK_USER_ID)
    protected String mUserId;
    @Restore(BK_VIDEO)
    protected Video mVideo;
    @Restore(BK_COURSE)
    protected PlatformCourseInfo mPlatformCourseInfo;
    @Restore(BK_SCALE_TYPE)
    protected ScaleType mScaleType;
    /**
     * -1 means no start position, and the two-argument open passes the same value.
     */
    @Restore(BK_LOCATION)
    protected long mLocation = -1;
    @Restore(BK_RESOURCE)
    protected PlatformResource mPlatformResource;
    /**
     * Held weakly so that the fragment does not keep the parent container alive.
     */
    protected WeakReference<ViewGroup> mContainerWeakRef;
    @Restore(BK_EXERCISE_PLAYER)
    protected Class<? extends Fragment> mExercisePlayer;
    protected View mPlayerBackground;
    protected String mTag;
    /**
     * Set by finishSilence before dismissing, so dismissAllowingStateLoss returns right after
     * removing the fragment.
     */
    protected boolean mFinishSilence;

    /**
     * Builds the tag once per instance and caches it. For example, the first call on the first
     * instance yields "AbsPlayerDialogFragment2" and the next new instance gets 3. Repeated calls
     * on one instance keep returning the same string.
     */
    public String generateTag() {
        if (mTag == null) {
            mTag = AbsPlayerDialogFragment.class.getSimpleName() + (++sIndex);
        }
        return mTag;
    }

    /**
     * Uses commitAllowingStateLoss so removal also works after the host has saved its state. When
     * there is no FragmentManager the removal is skipped, but the clean-up below still runs unless
     * the exit is silent.
     */
    public void dismissAllowingStateLoss() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        //退出完全静默
        if (mFinishSilence) {
            return;
        }

        if (mPlayerBackground != null) {
            mPlayerBackground.setVisibility(View.GONE);
        }
        // Clears the global handle set in afterCreate, so the launcher no longer reaches this
        // player.
        CoursePlayerLauncher.sCoursePlayerSoftReference = null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainerWeakRef = new WeakReference<>(container);
        // Inflated with a null root, so the view is not attached here; the fragment framework adds
        // it to the container.
        return inflater.inflate(R.layout.ele_cs_course_player, null);
    }

    /**
     * Preconditions: mPlatformCourseInfo must be set, and mPlatformResource must be set whenever
     * mVideo is null, or these calls throw.
     */
    protected void readyPlayer() {
        // Stops any earlier playback before the type and settings are reapplied and ready is
        // called.
        mCoursePlayer.stop();
        if (mVideo != null) {
            mCoursePlayer.setDelegate(this).setResourceType(ResourceType.VIDEO);
        } else {
            mCoursePlayer.setDelegate(this).setResourceType(mPlatformResource.getType());
        }
        mCoursePlayer.setCover(mPlatformCourseInfo.getImageUrl());
        mCoursePlayer.setScaleType(mScaleType);
        mCoursePlayer.setPluginPath(mPluginPath);
        mCoursePlayer.setUserId(mUserId);
        mCoursePlayer.setExercisePlayer(mExercisePlayer);
        mCoursePlayer.ready();
    }

    protected void open(PlatformCourseInfo platformCourseInfo, PlatformResource resource) {
        // -1 matches the default of mLocation and means no stored position.
        this.open(platformCourseInfo, resource, -1l);
    }

    protected void open(PlatformCourseInfo platformCourseInfo, PlatformResource resource, long location) {
        // The player is started before open hands it the provider. The background is shown only
        // after the resource has been opened.
        mCoursePlayer.start();
        mCoursePlayer.open(new ResourceProvider(platformCourseInfo, resource, location));
        if (mPlayerBackground != null) {
            mPlayerBackground.setVisibility(View.VISIBLE);
        }
    }

    protected void open(PlatformCourseInfo platformCourseInfo, Video video, long location) {
        mCoursePlayer.start();
        mCoursePlayer.open(new ResourceProvider(platformCourseInfo, video, location));
        if (mPlayerBackground != null) {
            mPlayerBackground.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mCoursePlayer = (CoursePlayer) findViewById(R.id.cp_course_player);
        // Published as a weak reference, so the launcher can reach the current player without
        // keeping the fragment alive.
        CoursePlayerLauncher.sCoursePlayerSoftReference = new WeakReference<>(this);
        View coverView = (View) findViewById(R.id.v_course_player_cover);
        mCoursePlayer.setCoverView(coverView);
        // Passing null skips the state reload in start, so playback uses the fields exactly as
        // already bound.
        start(null);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Child fragments of the player, such as an exercise page, go into this fragment's own
        // child manager rather than the activity's.
        return this.getChildFragmentManager();
    }

    @Override
    public void start(Bundle savedInstanceState) {
        // A saved bundle replaces all of the arguments and then reloads every @Restore field from
        // it, so restored values win over the original launch arguments.
        if (savedInstanceState != null) {
            getArguments().clear();
            getArguments().putAll(savedInstanceState);
            RestoreUtil.loadState(savedInstanceState, this);
        }
        readyPlayer();
        setFullScreen(mIsFullScreen);
        // A platform resource takes priority over a bare video; when both are set, only the
        // resource is opened.
        if (mPlatformResource != null) {
            open(mPlatformCourseInfo, mPlatformResource, mLocation);
            // 通知启动资源
            try {
                // 获取插件ID
                CourseStudyExpander studyExpander = (CourseStudyExpander) MethodBridge.call("com.nd.hy.android.platform.course.getCourseStudyExpander");
                // 获取插件上下文
                CourseStudyExpander expander = (CourseStudyExpander) PluginServices.getInstance()
                        .getPluginApplication(studyExpander.getAppId()).getPluginContext().get();
                // Any failure while resolving the expander or its plugin context, including a null
                // result, is only printed, so the resource still plays.
                expander.onResourceAction(OnResourceListener.Action.OPEN, mPlatformResource);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns here so that the video branch below is not opened as well.
            return;
        }
        if (mVideo != null) {
            open(mPlatformCourseInfo, mVideo, mLocation);
            return;
        }
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    @Override
    public void stop() {
        if (mCoursePlayer != null) {
            mCoursePlayer.stop();
        }
    }

    @Override
    public void finish() {
        if (getActivity() != null) {
            // Phones go back to portrait, while pads are locked to sensor landscape.
            if (!CourseDeviceModeUtil.isPad()) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }

        // onExitFullScreen needs the activity window, hence the attach check; the flag is reset
        // either way.
        if (mIsFullScreen && getActivity() != null) {
            onExitFullScreen();
        }
        mIsFullScreen = false;
        //关闭资源回调
        if (mPlatformResource != null) {
            // Posted as sticky so that a subscriber which registers after the fragment is gone
            // still receives the closed resource.
            EventBus.postEventSticky("com.nd.hy.android.platform.course.OnCloseResource", mPlatformResource);

        }
        dismissAllowingStateLoss();
    }

    @Override
    public void finishSilence() {
        // Must be set before dismissAllowingStateLoss, which reads it. Orientation and the
        // full-screen window flags are left as they are.
        mFinishSilence = true;
        //关闭资源回调
        if (mPlatformResource != null) {
            EventBus.postEventSticky("com.nd.hy.android.platform.course.OnCloseResource", mPlatformResource);

        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapplies the stored full-screen state after a rotation or other configuration change.
        // This is skipped before the player view exists and once the fragment is detached.
        if (mCoursePlayer == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        setFullScreen(mIsFullScreen);
    }

    /**
     * 设置播放器背景
     */
    public void setPlayerBackground(View playerBackground) {
        mPlayerBackground = playerBackground;
    }

    protected void onEnterFullScreen() {
        // The navigation bar is hidden only for VIDEO and NDR_VIDEO resources or a bare video, but
        // the full-screen event is posted for every type.
        if (mPlatformResource != null) {
            ResourceType type = mPlatformResource.getType();
            //普通视频和NDR视频进入全屏时隐藏导航栏
            if (type == ResourceType.VIDEO || type == ResourceType.NDR_VIDEO) {
                hideNavigation();
            }
        } else if (mVideo != null) {
            hideNavigation();
        }
        //通知全屏状态变化
        EventBus.postEvent("com.nd.hy.android.platform.course.PlayerFullScreenChanged", true);
    }

    /**
     * Expects an attached activity, since getActivity is dereferenced without a check.
     */
    private void hideNavigation() {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        CourseCoreScreenUtil.setNavigation(getActivity(), true);
    }

    protected void onExitFullScreen() {
        // Clears the flag and restores navigation regardless of resource type, undoing whatever
        // hideNavigation may have set.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        CourseCoreScreenUtil.setNavigation(getActivity(), false);
        //通知全屏状态变化
        EventBus.postEvent("com.nd.hy.android.platform.course.PlayerFullScreenChanged", false);
    }
}
