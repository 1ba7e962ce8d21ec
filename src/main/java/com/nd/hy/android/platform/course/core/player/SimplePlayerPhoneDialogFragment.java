/*
 * A phone player that switches in place between a small embedded size and the full visible window.
 * setFullScreen resizes the container to the visible frame or back to mMinWidth x mMinHeight. It
 * then copies that size to the background and fires the enter or exit hook. Entering requests the
 * new orientation before measuring; leaving shrinks the container first and rotates afterwards.
 */
package com.nd.hy.android.platform.course.core.player;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import com.nd.hy.android.platform.course.core.model.ResourceType;

/**
 * 手机端播放器
 */
public class SimplePlayerPhoneDialogFragment extends AbsSimplePlayerDialogFragment {

    public static SimplePlayerPhoneDialogFragment newInstance(Bundle bundle) {
        SimplePlayerPhoneDialogFragment fragment = new SimplePlayerPhoneDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        // Updated before any resizing, so hooks and listeners called during the switch see the new
        // state.
        mIsFullScreen = fullScreen;
        ViewGroup.LayoutParams layoutParams = mContainerWeakRef.get().getLayoutParams();
        if (mIsFullScreen) {
            changeOrientation(fullScreen);

            // Kept in mUsableScreenPrevious as the size last applied in full screen.
            mUsableScreenPrevious = computeUsableScreen();
            layoutParams.width = mUsableScreenPrevious[0];
            layoutParams.height = mUsableScreenPrevious[1];
            mContainerWeakRef.get().setLayoutParams(layoutParams);
        } else {
            // Restores the embedded size held by the base class.
            layoutParams.width = mMinWidth;
            layoutParams.height = mMinHeight;
            mContainerWeakRef.get().setLayoutParams(layoutParams);

            changeOrientation(fullScreen);
        }
        // The background takes both width and height, so it always covers exactly the container's
        // area.
        if (mPlayerBackground != null) {
            ViewGroup.LayoutParams params = mPlayerBackground.getLayoutParams();
            params.height = layoutParams.height;
            params.width = layoutParams.width;
            mPlayerBackground.setLayoutParams(params);
        }

        if (fullScreen) {
            onEnterFullScreen();
        } else {
            onExitFullScreen();
        }
    }

    /**
     * A non-null mVideo is checked first and wins over the resource type. Video types get sensor
     * landscape in full screen and portrait otherwise. Document types follow the sensor in full
     * screen and are portrait otherwise. Any other type is logged and locked to portrait either
     * way.
     */
    private void changeOrientation(boolean fullScreen) {
        if (mVideo != null) {
            getActivity().setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mPlatformResource.getType() == ResourceType.VIDEO || mPlatformResource.getType() == ResourceType.NDR_VIDEO) {
            getActivity().setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mPlatformResource.getType() == ResourceType.DOCUMENT || mPlatformResource.getType() == ResourceType.NDR_DOCUMENT) {
            getActivity().setRequestedOrientation(
                    fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            Log.w("SimplePlayerDialog", "ResourceType error, " + mPlatformResource.getType());
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
