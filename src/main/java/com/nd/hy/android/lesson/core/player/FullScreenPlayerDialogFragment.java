/*
 * Hosts a course player in a dialog that is full screen from the moment it is created. onCreate
 * marks it full screen, runs the enter hook and sets the activity window's FLAG_FULLSCREEN.
 * setFullScreen(true) requests an orientation for the resource type and sizes the container and
 * background to the window's visible frame. A global layout listener resizes them again whenever
 * that frame changes, sharing mUsableScreenPrevious with setFullScreen. Leaving full screen, by
 * back press or setFullScreen(false), ends the dialog through finish, which stops playback and
 * clears the window flag.
 */
package com.nd.hy.android.lesson.core.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.lesson.core.player.base.AbsPlayerDialogFragment;
import com.nd.hy.android.lesson.data.config.CourseNewSdpConfig;
import com.nd.hy.android.lesson.data.model.ResourceType;

public class FullScreenPlayerDialogFragment extends AbsPlayerDialogFragment {
    /**
     * Passing the config as the fragment's arguments keeps it when the framework recreates the
     * fragment.
     */
    public static FullScreenPlayerDialogFragment newInstance(Bundle config) {
        FullScreenPlayerDialogFragment instance = new FullScreenPlayerDialogFragment();
        instance.setArguments(config);
        return instance;
    }

    /**
     * Last size applied to the container, with width at index 0 and height at index 1; it is
     * written by setFullScreen and the layout listener and compared against to detect a change.
     */
    private int[] mUsableScreenPrevious;

    private ViewTreeObserver.OnGlobalLayoutListener mUsableScreenLayoutListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before any view exists, so the layout listener acts from its first callback without
        // a call to setFullScreen.
        mIsFullScreen = true;
        onEnterFullScreen();

        // Starts as {0, 0}, so the first measured frame counts as a change unless setFullScreen
        // has already stored a size.
        mUsableScreenPrevious = new int[2];
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUsableScreenLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mIsFullScreen && getView() != null) {
                    // 键盘弹出或者隐藏就会回调该方法
                    resetLayoutByUsableScreen();
                }
            }
        };
        // The listener stays attached until onDestroyView removes it.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(mUsableScreenLayoutListener);
    }

    @Override
    public void onDestroyView() {
        // The view is already out of its container here, so the listener is removed through the
        // container, which shares the window's observer.
        if (mContainerWeakRef != null && mContainerWeakRef.get() != null && mUsableScreenLayoutListener != null) {
            mContainerWeakRef.get().getViewTreeObserver().removeGlobalOnLayoutListener(mUsableScreenLayoutListener);
        }
        mUsableScreenLayoutListener = null;
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        // Back never returns to a small player here: setFullScreen(false) ends the dialog through
        // finish.
        setFullScreen(false);
    }


    @Override
    public void finish() {
        // Playback stops before the base finish and the exit hook run; the window flag set in
        // onCreate is cleared last, and only while an activity is still attached.
        mCoursePlayer.stop();
        super.finish();
        onExitFullScreen();
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 设置全屏与竖屏
     *
     * @param isFullScreen 若为true则当用全屏模式，false则为关闭。
     */
    @Override
    public void setFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            // Video asks for sensor landscape; documents use fixed landscape when the SDP config
            // forces it and follow the sensor otherwise; any other type is logged and gets
            // portrait. This runs for both true and false.
            if (mPlatformResource.getType() == ResourceType.LESSON_VIDEO || mPlatformResource.getType() == ResourceType.LESSON_NDR_VIDEO) {
                fragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (mPlatformResource.getType() == ResourceType.LESSON_DOCUMENT || mPlatformResource.getType() == ResourceType.LESSON_NDR_DOCUMENT) {
                boolean isDocForceLandscape = CourseNewSdpConfig.INSTANCE.isDocForceLandscape();
                fragmentActivity.setRequestedOrientation(isDocForceLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                Log.w("SimplePlayerDialog", "ResourceType error, " + mPlatformResource.getType());
                fragmentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        if (mIsFullScreen) {
            // The container and background take the visible frame size, e.g. a 1080x1920 frame
            // gives width 1080 and height 1920; storing the size stops the listener from applying
            // it again.
            ViewGroup.LayoutParams layoutParams = mContainerWeakRef.get().getLayoutParams();
            int[] usableScreen = computeUsableScreen();
            mUsableScreenPrevious = usableScreen;
            layoutParams.width = usableScreen[0];
            layoutParams.height = usableScreen[1];
            mContainerWeakRef.get().setLayoutParams(layoutParams);

            if (mPlayerBackground != null) {
                ViewGroup.LayoutParams backgroundLayoutParams = mPlayerBackground.getLayoutParams();
                backgroundLayoutParams.height = layoutParams.height;
                mPlayerBackground.setLayoutParams(backgroundLayoutParams);
            }
        } else {
            // Passing false does not shrink the player; it ends the dialog.
            finish();
        }
    }


    private void resetLayoutByUsableScreen() {
        int[] usableScreenNow = computeUsableScreen();
        // Only a size change resizes, e.g. a keyboard cutting the height from 1920 to 1100 gives a
        // 1080x1100 container. setLayoutParams starts another layout pass, so without this check
        // the listener would keep reapplying the same size.
        if (usableScreenNow[0] != mUsableScreenPrevious[0] || usableScreenNow[1] != mUsableScreenPrevious[1]) {
            ViewGroup.LayoutParams layoutParams = mContainerWeakRef.get().getLayoutParams();
            layoutParams.width = usableScreenNow[0];
            layoutParams.height = usableScreenNow[1];

            mContainerWeakRef.get().setLayoutParams(layoutParams);
            if (mPlayerBackground != null) {
                ViewGroup.LayoutParams backgroundLayoutParams = mPlayerBackground.getLayoutParams();
                backgroundLayoutParams.height = layoutParams.height;
                mPlayerBackground.setLayoutParams(backgroundLayoutParams);
            }
            mUsableScreenPrevious = usableScreenNow;
        }
    }

    /**
     * Returns {width, height} of the window's visible display frame, which leaves out system bars
     * and a shown soft keyboard; without a view it falls back to the array from
     * AndroidUtil.getScreenDimention.
     */
    private int[] computeUsableScreen() {
        int[] usableScreen = new int[2];
        Rect visibleDisplayFrame = new Rect();
        if (getView() != null) {
            getView().getWindowVisibleDisplayFrame(visibleDisplayFrame);
            usableScreen[0] = visibleDisplayFrame.width();
            usableScreen[1] = visibleDisplayFrame.height();
        } else {
            usableScreen = AndroidUtil.getScreenDimention(getContext());
        }
        return usableScreen;
    }
}
