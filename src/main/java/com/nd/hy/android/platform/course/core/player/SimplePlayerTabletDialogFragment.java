/*
 * A tablet player that switches between the full visible window and an inset window with fixed
 * margins. Full screen uses the visible frame size with zero margins. Windowed mode uses mMinWidth
 * x mMinHeight, a top margin from one dimension resource and equal side margins from another.
 * Unlike the phone variant, it never changes the activity orientation.
 */
package com.nd.hy.android.platform.course.core.player;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import com.nd.hy.android.platform.course.core.R;

/**
 * 平板播放器
 */
public class SimplePlayerTabletDialogFragment extends AbsSimplePlayerDialogFragment {

    public static SimplePlayerTabletDialogFragment newInstance(Bundle bundle) {
        SimplePlayerTabletDialogFragment fragment = new SimplePlayerTabletDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        mIsFullScreen = fullScreen;
        // Requires the container's params to be MarginLayoutParams; the margins below depend on
        // that.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContainerWeakRef.get().getLayoutParams();

        if (mIsFullScreen) {
            mUsableScreenPrevious = computeUsableScreen();
            layoutParams.width = mUsableScreenPrevious[0];
            layoutParams.height = mUsableScreenPrevious[1];
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;

            // setMarginStart and setMarginEnd exist only from API 17; below that, only left and
            // right are set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
            }

            mContainerWeakRef.get().setLayoutParams(layoutParams);

        } else {
            layoutParams.width = mMinWidth;
            layoutParams.height = mMinHeight;
            // getDimension returns pixels as a float, and the int cast drops any fraction.
            int margin = (int) getResources().getDimension(R.dimen.e_course_pad_24px);
            layoutParams.topMargin = (int) getResources().getDimension(R.dimen.e_course_pad_86px);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMarginStart(margin);
                layoutParams.setMarginEnd(margin);
            }
            mContainerWeakRef.get().setLayoutParams(layoutParams);
        }

        if (mPlayerBackground != null) {
            // The background's params must also be MarginLayoutParams for this cast.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mPlayerBackground.getLayoutParams();
            params.height = layoutParams.height;
            params.width = layoutParams.width;
            params.topMargin = layoutParams.topMargin;
            // Both side margins copy leftMargin, because the container's left and right margins
            // are always set equal above (0 or margin).
            params.leftMargin = params.rightMargin = layoutParams.leftMargin;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.setMarginStart(params.leftMargin);
                params.setMarginEnd(params.leftMargin);
            }

            mPlayerBackground.setLayoutParams(params);

        }

        // Hooks fire only after both container and background have their new layout.
        if (fullScreen) {
            onEnterFullScreen();
        } else {
            onExitFullScreen();
        }
    }
}
