/*
 * Keeps a dialog-hosted player sized to the window's visible area while it is full screen. A
 * global layout listener is added in onViewCreated and removed in onDestroyView. On each layout
 * pass while mIsFullScreen is set, the listener calls resetLayoutByUsableScreen, which rewrites
 * the container's layout params only when computeUsableScreen reports a new size. Back either
 * leaves full screen or stops and closes the player.
 */
package com.nd.hy.android.platform.course.core.player;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.platform.course.core.player.base.AbsPlayerDialogFragment;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;

public abstract class AbsSimplePlayerDialogFragment extends AbsPlayerDialogFragment {

    /**
     * Last applied usable size as [width, height]. It starts at {0, 0}, so the first full-screen
     * layout with a nonzero frame always resizes the container.
     */
    protected int[] mUsableScreenPrevious = new int[2];

    private ViewTreeObserver.OnGlobalLayoutListener mUsableScreenLayoutListener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mUsableScreenLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (mIsFullScreen && getView() != null) {
                    resetLayoutByUsableScreen();
                }
            }
        };
        // This runs after super.onViewCreated, so getView() returns the view passed in here.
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

    /**
     * 返回键触发
     */
    @Override
    public void onBackPressed() {
        final boolean isFullScreen = this.isFullScreen();
        if (!isFullScreen) {
            stop();
            finish();
        } else {
            // For course id 42 the segment is "course:42". The exit event is sent only when a
            // resource is loaded.
            final String segment1 = "course:" + mPlatformCourseInfo.getCourseId();
            if (mPlatformResource != null) {
                CourseCoreAnalyticsUtil.ele2CourseVideoFullScreenExit(mPlatformResource.getResourceId(), segment1);
            }
            //如果播放器存在，则退出全屏
            if (mCoursePlayer != null && mCoursePlayer.getPlayer() != null) {
                mCoursePlayer.getPlayer().setFullScreen(false);
            }
        }
    }

    @Override
    public void start(Bundle arguments) {
        super.start(arguments);

        if (mIsAutoFullScreen) {
            setFullScreen(true);
            // The flag is cleared after use so that a later start call does not force full screen
            // again.
            mIsAutoFullScreen = false;
        }
    }

    /**
     * 根据可用屏幕尺寸调整播放器视频大小
     */
    private void resetLayoutByUsableScreen() {

        int[] usableScreen = computeUsableScreen();

        //若可用屏幕尺寸发生变化，则重新设置播放器容器的布局尺寸
        if (usableScreen[0] != mUsableScreenPrevious[0] ||
                usableScreen[1] != mUsableScreenPrevious[1]) {
            ViewGroup.LayoutParams layoutParams = mContainerWeakRef.get().getLayoutParams();
            layoutParams.width = usableScreen[0];
            layoutParams.height = usableScreen[1];
            mContainerWeakRef.get().setLayoutParams(layoutParams);
            mUsableScreenPrevious = usableScreen;
        }
    }

    /**
     * 计算可用屏幕尺寸
     *
     * @return [width, height]
     */
    protected int[] computeUsableScreen() {
        int[] result = new int[2];
        Rect r = new Rect();
        // The visible display frame leaves out areas covered by system decorations. Without a
        // view, the full screen dimensions are used instead.
        if (getView() != null) {
            getView().getWindowVisibleDisplayFrame(r);
            result[0] = r.width();
            result[1] = r.height();
        } else {
            result = AndroidUtil.getScreenDimention(getContext());
        }
        return result;
    }
}
