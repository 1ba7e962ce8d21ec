/*
 * Hosts a course player in a dialog that opens small and can switch between small and full screen.
 * setFullScreen resizes the container to the window's visible frame or back to the minimum size,
 * sets a matching orientation through changeOrientation, makes the background height follow the
 * container, then calls the enter or exit hook. While in full screen, a global layout listener
 * compares the visible frame with mUsableScreenPrevious and resizes on change. Back leaves full
 * screen first and only stops and finishes the player from the small mode.
 */
package com.nd.hy.android.lesson.core.player;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.lesson.core.player.base.AbsPlayerDialogFragment;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.data.model.ResourceType;

public class SimplePlayerDialogFragment extends AbsPlayerDialogFragment {
    /**
     * Passing the config as the fragment's arguments keeps it when the framework recreates the
     * fragment.
     */
    public static SimplePlayerDialogFragment newInstance(Bundle config) {
        SimplePlayerDialogFragment instance = new SimplePlayerDialogFragment();
        instance.setArguments(config);
        return instance;
    }

    /**
     * Last full-screen size applied to the container, with width at index 0 and height at index 1.
     */
    private int[] mUsableScreenPrevious = new int[2];

    private ViewTreeObserver.OnGlobalLayoutListener mUsableScreenLayoutListener;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In the small player the listener does nothing, so keyboard changes leave the minimum
        // size untouched.
        mUsableScreenLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mIsFullScreen && getView() != null) {
                    // 键盘弹出或者隐藏就会回调该方法
                    resetLayoutByUsableScreen();
                }
            }
        };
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

    private void resetLayoutByUsableScreen() {
        int[] usableScreenNow = computeUsableScreen();
        // Comparing with the stored size prevents endless resizing, since setLayoutParams starts
        // another layout pass; e.g. a 1080x1920 frame dropping to 1080x1100 resizes once, and the
        // next pass matches.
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
     * Returns {width, height} of the visible display frame, or the array from
     * AndroidUtil.getScreenDimention when there is no view.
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

    @Override
    public void onBackPressed() {
        // A first back press in full screen only records the exit event and returns to the small
        // player; a second one stops and closes it.
        if (!isFullScreen()) {
            stop();
            finish();
        } else {
            String coursePrefix = "course:";
            // The tag is the course id with the prefix, e.g. id 42 gives "course:42".
            String courseTag = coursePrefix + mPlatformCourseInfo.getCourseId();
            CourseAnalyticsUtil.ele2CourseVideoFullScreenExit(mPlatformResource.getResourceId(), courseTag);
            setFullScreen(false);
        }
    }

    @Override
    public void start(Bundle config) {
        super.start(config);
        // Automatic full screen happens on the first start only, because the flag is cleared right
        // after.
        if (mIsAutoFullScreen) {
            setFullScreen(true);
            mIsAutoFullScreen = false;
        }
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
        // The same params object serves both branches and gives the background its height
        // afterwards.
        ViewGroup.LayoutParams layoutParams = mContainerWeakRef.get().getLayoutParams();
        if (mIsFullScreen) {
            // The orientation request comes before measuring, but it takes effect later, so the
            // frame read here may still be the old one; the layout listener corrects it once the
            // frame changes.
            changeOrientation(isFullScreen);
            int[] usableScreen = computeUsableScreen();
            mUsableScreenPrevious = usableScreen;
            layoutParams.width = usableScreen[0];
            layoutParams.height = usableScreen[1];
            mContainerWeakRef.get().setLayoutParams(layoutParams);
        } else {
            // The player shrinks to its minimum size before portrait is requested.
            layoutParams.width = mMinWidth;
            layoutParams.height = mMinHeight;
            mContainerWeakRef.get().setLayoutParams(layoutParams);
            changeOrientation(isFullScreen);
        }

        if (mPlayerBackground != null) {
            ViewGroup.LayoutParams backgroundLayoutParams = mPlayerBackground.getLayoutParams();
            backgroundLayoutParams.height = layoutParams.height;
            mPlayerBackground.setLayoutParams(backgroundLayoutParams);
        }

        // The hooks run only after the sizes are applied.
        if (mIsFullScreen) {
            onEnterFullScreen();
        } else {
            onExitFullScreen();
        }
    }

    private void changeOrientation(boolean isFullScreen) {
        // Video asks for sensor landscape in full screen, documents follow the sensor, and both
        // get portrait when small; any other type is logged and always gets portrait.
        if (mPlatformResource.getType() == ResourceType.LESSON_VIDEO || mPlatformResource.getType() == ResourceType.LESSON_NDR_VIDEO) {
            getActivity().setRequestedOrientation(isFullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mPlatformResource.getType() == ResourceType.LESSON_DOCUMENT || mPlatformResource.getType() == ResourceType.LESSON_NDR_DOCUMENT) {
            if (isFullScreen) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            Log.w("SimplePlayerDialog", "ResourceType error, " + mPlatformResource.getType());
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
