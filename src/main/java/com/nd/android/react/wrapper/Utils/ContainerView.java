/*
 * Holds one NdReactRootView in a full-size FrameLayout and passes lifecycle, back and menu-key
 * events and bundle queries on to it. Every forwarding method does nothing when no root view is
 * attached. onResume and onPause check the React instance's lifecycle state first, so each
 * transition is forwarded only once.
 */
package com.nd.android.react.wrapper.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.common.LifecycleState;
import com.nd.android.react.wrapper.NdReactRootView;

/**
 * 承载单个 NdReactRootView 的容器，并转发其生命周期
 */
public class ContainerView extends FrameLayout {

    private NdReactRootView mNdReactRootView;

    public ContainerView(Context context) {
        super(context);
    }

    /**
     * 添加 NdReactRootView
     *
     * @param ndReactRootView
     */
    public void addNdReactRootView(NdReactRootView ndReactRootView) {
        // Only the latest view is tracked for forwarding, and no earlier children are removed
        // here.
        mNdReactRootView = ndReactRootView;
        addView(mNdReactRootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup
                .LayoutParams.MATCH_PARENT));
    }

    /**
     * 销毁 NdReactRootView
     */
    public void destroyNdReactRootView(Activity activity) {
        // Pauses, destroys and unmounts the root view, then removes it from the layout. Unlike
        // onDestroy, it keeps the reference.
        if (null != mNdReactRootView) {
            mNdReactRootView.onPause(activity);
            mNdReactRootView.onDestroy(activity);
            mNdReactRootView.unmountReactApplication();
            this.removeAllViews();
        }
    }

    public void openHardwareAccelerate(Activity activity) {
        if (mNdReactRootView != null) {
            mNdReactRootView.onOpenHardwareAccelerate(activity.getWindow());
        }
    }

    public String getBundleFileKey() {
        String bundleKey = null;
        // Returns null when no root view is attached.
        if (null != mNdReactRootView) {
            bundleKey = mNdReactRootView.getBundleFileKey();
        }
        return bundleKey;
    }

    public void onBackPressed() {
        if (null != mNdReactRootView) {
            mNdReactRootView.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (null != mNdReactRootView) {
            // Only the menu key goes to the root view. Every other key, and any key when no view
            // is attached, gets the default FrameLayout handling.
            if (keyCode == KeyEvent.KEYCODE_MENU) {

                return mNdReactRootView.onKeyUp(keyCode, event);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 返回值表明后续 仍旧有非 base.bundle
     * @return
     */
    public boolean isNonBaseLoaded() {
        return (mNdReactRootView != null && mNdReactRootView.isNonBaseLoaded());
    }

    /**
     * 仅在尚未 resume 时转发 onResume
     *
     * @param activity
     */
    public void onResume(Activity activity) {
        if (null != mNdReactRootView) {
            LifecycleState lifecycleState = mNdReactRootView.getNdReactInstance().getLifecycleState();

            // Forwarding only from BEFORE_CREATE or BEFORE_RESUME means a repeated onResume leaves
            // an instance that is already RESUMED alone.
            if (lifecycleState == LifecycleState.BEFORE_CREATE
                    || lifecycleState == LifecycleState.BEFORE_RESUME) {
                mNdReactRootView.onResume(activity);
            }
        }
    }

    public void onPause(Activity activity) {
        if (null != mNdReactRootView) {
            // Only a RESUMED instance is paused, so repeated onPause calls have no further effect.
            if (mNdReactRootView.getNdReactInstance().getLifecycleState() == LifecycleState.RESUMED) {
                mNdReactRootView.onPause(activity);
            }

        }
    }

    public void onDestroy(Activity activity) {
        if (null != mNdReactRootView) {
            // Views are removed before the root view is destroyed, and the reference is cleared
            // afterwards. Every later forwarding call then does nothing.
            this.removeAllViews();
            mNdReactRootView.onDestroy(activity);
            mNdReactRootView = null;
        }
    }
}
