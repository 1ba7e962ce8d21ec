/*
 * Fragment that hosts a CoursePlayer from the course player layout and serves as its container. On
 * first create it finds the player and the cover view, and stores itself in CoursePlayerLauncher's
 * static weak reference. It then calls start, which can take new arguments and fields from a
 * bundle. readyPlayer then sets up the player from the @Restore fields, the full-screen state is
 * applied, and a ResourceProvider is opened. finish and finishSilence both post a sticky
 * close-resource event and remove the fragment. Only the non-silent path hides the background and
 * clears the launcher reference.
 */
package com.nd.hy.android.lesson.core.player.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.data.RestoreUtil;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.expand.CourseStudyExpander;
import com.nd.hy.android.lesson.core.expand.listener.OnResourceListener;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.player.CoursePlayerLauncher;
import com.nd.hy.android.lesson.core.player.ICoursePlayerContainer;
import com.nd.hy.android.lesson.core.player.provider.ResourceProvider;
import com.nd.hy.android.lesson.core.player.widget.CoursePlayer;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.plugin.frame.core.PluginServices;
import com.nd.sdp.ele.android.video.engine.model.ScaleType;

import java.lang.ref.WeakReference;

public abstract class AbsPlayerDialogFragment extends BaseCourseFragment implements ICoursePlayerContainer {

    public final static String BK_EXERCISE_PLAYER = "exercisePlayer";
    public final static String BK_AUTO_FULLSCREEN = "autoFullScreen";
    public final static String BK_FULL_SCREEN = "fullScreen";
    public final static String BK_SCALE_TYPE = "scaleType";
    public final static String BK_COURSE = "course";
    public final static String BK_PLUGIN_PATH = "pluginPath";
    public final static String BK_RESOURCE = "resource";
    public final static String BK_LOCATION = "location";
    public final static String BK_USER_ID = "userId";
    public static final String BK_MIN_WIDTH = "width";
    public static final String BK_MIN_HEIGHT = "height";

    /**
     * Starts at 1 and is pre-incremented, so the first generated tag ends in 2 and the next in 3.
     * It is shared by every instance.
     */
    private static int sIndex = 1;

    /**
     * start passes a non-null bundle to RestoreUtil.loadState together with this fragment. The BK_
     * keys on these annotations name the bundle entries.
     */
    @Restore(BK_FULL_SCREEN)
    protected boolean mIsFullScreen;
    @Restore(BK_AUTO_FULLSCREEN)
    protected boolean mIsAutoFullScreen;
    @Restore(BK_COURSE)
    protected PlatformCourseInfo mPlatformCourseInfo;
    @Restore(BK_RESOURCE)
    protected PlatformResource mPlatformResource;
    @Restore(BK_PLUGIN_PATH)
    protected String mPluginPath;
    @Restore(BK_SCALE_TYPE)
    protected ScaleType mScaleType;
    @Restore(BK_USER_ID)
    protected String mUserId;
    /**
     * -1L is the same value the two-argument open passes when no time location is given.
     */
    @Restore(BK_LOCATION)
    protected long mLocation = -1L;
    @Restore(BK_EXERCISE_PLAYER)
    protected Class<? extends Fragment> mExercisePlayer;
    @Restore(BK_MIN_WIDTH)
    protected int mMinWidth;
    @Restore(BK_MIN_HEIGHT)
    protected int mMinHeight;
    protected CoursePlayer mCoursePlayer;
    /**
     * Held weakly so this fragment does not keep the container view alive. It is set once in
     * onFirstCreateView.
     */
    protected WeakReference<ViewGroup> mContainerWeakRef;
    protected String mTag;
    /**
     * 静默关闭：关闭时不隐藏背景，也不清除播放器引用。
     */
    protected boolean mFinishSilence;
    /**
     * 用于播放器停止播放时的关闭背景
     */
    protected View mPlayerBackground;


    /**
     * Builds the tag once and caches it in mTag, so each instance keeps one tag. For example, the
     * first instance to ask gets AbsPlayerDialogFragment2.
     */
    public String generateTag() {
        if (null == mTag) {
            mTag = AbsPlayerDialogFragment.class.getSimpleName() + (++sIndex);
        }

        return mTag;
    }


    public void dismissAllowingStateLoss() {
        if (getFragmentManager() != null) {
            // The fragment is removed before the silence check, so both finish paths take it off
            // screen, even after state has been saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        // In silent mode the background stays visible and the launcher keeps its reference to this
        // container.
        if (mFinishSilence) {
            return;
        }
        if (mPlayerBackground != null) {
            mPlayerBackground.setVisibility(View.GONE);
        }
        CoursePlayerLauncher.sCoursePlayerSoftReference = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_lesson_course_player;
    }


    /**
     * Stops the current playback before it reconfigures the player, and calls ready only after
     * every setter. It calls getType and getImageUrl directly, so mPlatformResource and
     * mPlatformCourseInfo must be set before it runs.
     */
    protected void readyPlayer() {
        mCoursePlayer.stop();
        mCoursePlayer.setDelegate(this)
                .setResourceType(mPlatformResource.getType());
        mCoursePlayer.setCover(mPlatformCourseInfo.getImageUrl());
        mCoursePlayer.setScaleType(mScaleType);
        mCoursePlayer.setPluginPath(mPluginPath);
        mCoursePlayer.setUserId(mUserId);
        mCoursePlayer.setExercisePlayer(mExercisePlayer);
        mCoursePlayer.ready();
    }

    protected void open(PlatformCourseInfo platformCourseInfo, PlatformResource resource) {
        open(platformCourseInfo, resource, -1L);
    }

    /**
     * Starts the player before handing it the provider. The background is shown only when one was
     * set through setPlayerBackground.
     */
    protected void open(PlatformCourseInfo platformCourseInfo, PlatformResource resource, long timeLocation) {
        mCoursePlayer.start();
        mCoursePlayer.open(new ResourceProvider(platformCourseInfo, resource, timeLocation));
        if (null != mPlayerBackground) {
            mPlayerBackground.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onFirstCreateView(ViewGroup container) {
        mContainerWeakRef = new WeakReference<>(container);
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        // The player must be found before start runs, because readyPlayer uses mCoursePlayer
        // without a null check.
        mCoursePlayer = findViewCall(R.id.cp_course_player);
        CoursePlayerLauncher.sCoursePlayerSoftReference = new WeakReference<ICoursePlayerContainer>(this);
        View coverView = findViewCall(R.id.v_course_player_cover);
        mCoursePlayer.setCoverView(coverView);
        // With a null bundle, start keeps the current arguments and uses the field values as they
        // are.
        start(null);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Uses the child fragment manager, so fragments that players add through the container are
        // nested in this fragment.
        return getChildFragmentManager();
    }


    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }


    @Override
    public void start(Bundle bundle) {
        if (null != bundle) {
            // Clearing before putAll drops old keys that the new bundle lacks. getArguments must
            // be non-null here.
            getArguments().clear();
            getArguments().putAll(bundle);
            RestoreUtil.loadState(bundle, this);
        }
        // Order matters: set up the player, apply full screen, then open the resource.
        readyPlayer();
        setFullScreen(mIsFullScreen);
        open(mPlatformCourseInfo, mPlatformResource, mLocation);

        //兼容平台action
        try {
            CourseStudyExpander courseStudyExpander = (CourseStudyExpander) MethodBridge.call("com.nd.hy.android.platform.course.getCourseStudyExpander");
            CourseStudyExpander courseStudyExpander2 = (CourseStudyExpander) PluginServices.getInstance().getPluginApplication(courseStudyExpander.getAppId()).getPluginContext().get();
            courseStudyExpander2.onResourceAction(OnResourceListener.Action.OPEN, mPlatformResource);

        } catch (Exception e) {
            e.printStackTrace();
        }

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
            // Forces portrait and leaves full screen only if it was active, then resets the flag,
            // so a later start begins windowed.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mIsFullScreen) {
            onExitFullScreen();
        }
        mIsFullScreen = false;
        // The event is sticky, so subscribers that register later still receive the closed
        // resource.
        EventBus.postEventSticky("com.nd.hy.android.platform.course.OnCloseResource", mPlatformResource);
        dismissAllowingStateLoss();
    }

    @Override
    public void finishSilence() {
        // The flag is set before dismissing so that dismissAllowingStateLoss skips its cleanup.
        // Orientation and full-screen state are left unchanged.
        mFinishSilence = true;
        EventBus.postEventSticky("com.nd.hy.android.platform.course.OnCloseResource", mPlatformResource);

        dismissAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes can arrive before onFirstCreate has found the player or after the
        // fragment is detached.
        if (mCoursePlayer == null || getActivity() == null) {
            return;
        }
        setFullScreen(mIsFullScreen);
    }


    public boolean isOrientationLandscape() {
        // getActivity is not checked, so this must only be called while attached.
        return getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setPlayerBackground(View playerBackground) {
        mPlayerBackground = playerBackground;
    }

    protected void onEnterFullScreen() {

        // The window's FLAG_FULLSCREEN is added only for the two video types. The full-screen
        // event is posted for every type.
        if (mPlatformResource != null) {
            ResourceType type = mPlatformResource.getType();
            if (type == ResourceType.LESSON_VIDEO
                    || type == ResourceType.LESSON_NDR_VIDEO) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        EventBus.postEvent("com.nd.hy.android.platform.course.PlayerFullScreenChanged", true);
    }

    protected void onExitFullScreen() {
        // Clears the window flag whatever the resource type is. Unlike onEnterFullScreen, it
        // tolerates a detached fragment.
        Activity theActivity = getActivity();
        if (theActivity != null) {
            theActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        EventBus.postEvent("com.nd.hy.android.platform.course.PlayerFullScreenChanged", false);
    }
}
