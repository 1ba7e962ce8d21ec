/*
 * A player dialog that opens already in full screen and keeps its container sized to the window's
 * visible display frame. onCreate marks the full-screen state and fires the enter hook.
 * onViewCreated registers a global-layout listener that resizes the container whenever the visible
 * frame changes. setFullScreen(true) requests an orientation based on the resource kind and
 * stretches the container to the frame, while setFullScreen(false) and the back key finish the
 * player. setFullScreen and the listener share mUsableScreenPrevious, so a size that was already
 * applied is not applied again.
 */
package com.nd.hy.android.platform.course.core.player;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayerDialogFragment;

/**
 * 全屏模式下的播放器
 */
public class FullScreenPlayerDialogFragment extends AbsPlayerDialogFragment {

    /**
     * Last container size applied: index 0 is the width and index 1 is the height. It starts at
     * {0, 0}, so the first layout pass with a nonzero frame counts as a change.
     */
    private int[] mUsableScreenPrevious = new int[2];

    /**
     * Kept in a field so onDestroyView can unregister this same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mUsableScreenLayoutListener;

    public static FullScreenPlayerDialogFragment newInstance(Bundle bundle) {
        FullScreenPlayerDialogFragment fragment = new FullScreenPlayerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the enter hook so the hook and the layout listener see full-screen state from
        // creation.
        mIsFullScreen = true;
        onEnterFullScreen();
    }

    @Override
    public void onBackPressed() {
        // Back does not drop to a windowed mode; setFullScreen(false) ends in finish().
        setFullScreen(false);
    }

    @Override
    public void finish() {
        // Playback stops before the base finish, and the exit hook runs only after the base
        // finish.
        mCoursePlayer.stop();
        super.finish();
        onExitFullScreen();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUsableScreenLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes are ignored once full screen is left or the view is gone.
                if (mIsFullScreen && getView() != null) {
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
        // Drops the reference to the anonymous listener, which captures this fragment.
        mUsableScreenLayoutListener = null;
        super.onDestroyView();
    }


    @Override
    public void setFullScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;

        FragmentActivity activity = getActivity();

        if (activity != null) {
            // This runs for both true and false. A non-null mVideo wins over the resource type.
            // Video types get sensor landscape, document types follow the sensor, and any other
            // type is logged and locked to portrait.
            if (mVideo != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (mPlatformResource.getType() == ResourceType.VIDEO || mPlatformResource.getType() == ResourceType.NDR_VIDEO) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (mPlatformResource.getType() == ResourceType.DOCUMENT || mPlatformResource.getType() == ResourceType.NDR_DOCUMENT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            } else {
                Log.w("SimplePlayerDialog", "ResourceType error, " + mPlatformResource.getType());
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        if (fullScreen) {
            // Requires the container to still be reachable through the weak reference and its
            // params to be MarginLayoutParams; otherwise this line throws.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContainerWeakRef.get().getLayoutParams();

            // Stored as the baseline for the layout listener. For example, a visible frame of
            // 1920x1080 gives a width of 1920 and a height of 1080.
            mUsableScreenPrevious = computeUsableScreen();

            layoutParams.width = mUsableScreenPrevious[0];
            layoutParams.height = mUsableScreenPrevious[1];

            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;

            // setMarginStart and setMarginEnd exist only from API 17; below that, only the left
            // and right margins are zeroed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
            }

            mContainerWeakRef.get().setLayoutParams(layoutParams);

            // Only the background's height follows the container; its width is left unchanged.
            if (mPlayerBackground != null) {
                ViewGroup.LayoutParams params = mPlayerBackground.getLayoutParams();
                params.height = layoutParams.height;
                mPlayerBackground.setLayoutParams(params);
            }
        } else {
            // Leaving full screen closes this player rather than shrinking it.
            finish();
        }

    }

    /**
     * 可用屏幕尺寸变化时按新尺寸重置播放器布局
     */
    private void resetLayoutByUsableScreen() {
        int layoutUsableWidth, layoutUsableHeight;

        int[] currentUsableScreen = computeUsableScreen();

        layoutUsableWidth = currentUsableScreen[0];
        layoutUsableHeight = currentUsableScreen[1];

        // An unchanged size skips setLayoutParams. Setting it again would request a layout, fire
        // this listener once more and loop.
        if (layoutUsableWidth == mUsableScreenPrevious[0] && layoutUsableHeight == mUsableScreenPrevious[1]) {

        } else {
            // Only width and height are updated here; margins stay as setFullScreen left them. For
            // example, a frame shrinking from 1920x1080 to 1920x1000 gives the container 1920x1000
            // and makes that the new baseline.
            ViewGroup.LayoutParams layoutParams = mContainerWeakRef.get().getLayoutParams();
            layoutParams.width = layoutUsableWidth;
            layoutParams.height = layoutUsableHeight;

            mContainerWeakRef.get().setLayoutParams(layoutParams);

            mUsableScreenPrevious = currentUsableScreen;
        }

    }

    /**
     * 获取屏幕实际可用尺寸
     *
     * @return 屏幕实际可用尺寸. int[0] 宽度值 , int[1] 为高度值
     */
    private int[] computeUsableScreen() {
        int[] usableScreen = new int[2];
        Rect r = new Rect();

        if (getView() != null) {
            // The visible display frame is the window area not covered by system decorations such
            // as the status bar or keyboard.
            getView().getWindowVisibleDisplayFrame(r);

            usableScreen[0] = r.width();
            usableScreen[1] = r.height();
        } else {
            // Falls back to the whole-screen size from AndroidUtil when there is no view to
            // measure.
            usableScreen = AndroidUtil.getScreenDimention(getContext());
        }

        return usableScreen;
    }

}
