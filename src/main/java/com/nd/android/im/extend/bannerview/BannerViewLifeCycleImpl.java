/*
 * Ties a banner display to a fragment's lifecycle. onCreate attaches a BannerViewDisplay to the
 * hosting activity's decor view, and onDestroy releases it; the other callbacks do nothing.
 */
package com.nd.android.im.extend.bannerview;

import android.app.Activity;
import android.view.ViewGroup;

import com.nd.android.im.extend.interfaces.IFragmentLifeCycle;
import com.nd.android.im.extend.interfaces.context.IContext;
import com.nd.sdp.android.common.res.StyleUtils;

public class BannerViewLifeCycleImpl implements IFragmentLifeCycle<IContext> {

    private BannerViewDisplay mBannerViewDisplay;

    public BannerViewLifeCycleImpl() {
    }

    @Override
    public void onCreate(IContext ic) {
        Activity activity = StyleUtils.contextWrapperToActivity(ic.getContext());
        // Without an activity, no display is created, and onDestroy then skips the release.
        if (activity == null) {
            return;
        }
        // The decor view is the window's top-level view, so the banners overlay all of the screen
        // content.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        mBannerViewDisplay = new BannerViewDisplay(rootView);
    }

    @Override
    public void onActivityCreated(IContext ic) {

    }

    @Override
    public void onStart(IContext ic) {

    }

    @Override
    public void onResume(IContext ic) {

    }

    @Override
    public void onPause(IContext ic) {

    }

    @Override
    public void onStop(IContext ic) {

    }

    @Override
    public void onDestroy(IContext ic) {
        if (mBannerViewDisplay != null) {
            mBannerViewDisplay.onDestroy();
        }
    }

    @Override
    public void onFinish(IContext ic) {

    }
}
