/*
 * Drives a two-pane screen inside one FragmentActivity. init installs a full-screen
 * ScreenContainer as the activity's content, and later calls place fragments into the container's
 * main, top or bottom slot through fragment transactions. The container owns the screen state and
 * slot ids; this class reads them to choose a slot and, once openSplit registers it, receives the
 * container's state and size callbacks. init must run before the other calls, since it sets the
 * container and activity they rely on.
 */
package com.nd.sdp.android.im.split_screen;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.android.im.split_screen.view.ScreenContainer;

final class SplitControllerImpl implements ISplitControllable, OnScreenChangeListener {

    private final static String TAG = "SplitControllerImpl";
    /**
     * Set only by init; it holds the screen state and the ids of the main, top and bottom slots.
     */
    private IScreenContainer mContainer;
    /**
     * Sizing of the page last passed to openSplit; showSplit returns false while it is null, and
     * onSplitSizeChange stores new sizes in it.
     */
    private SimpleSplitPage mSplitPage;
    /**
     * Lets init run once; later calls, even with another activity, return without effect.
     */
    private boolean mHasInited = false;
    private FragmentActivity mContext;

    SplitControllerImpl() {

    }

    private FragmentActivity getContext() {
        return mContext;
    }

    @Override
    public void init(FragmentActivity context) {
        if (mHasInited) {
            return;
        }
        mHasInited = true;

        ScreenContainer container = new ScreenContainer(context);
        // Replaces whatever content the activity had with the container, filling the window.
        context.setContentView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mContainer = container;
        mContext = context;
    }

    @Override
    public int getSplitGravity() {
        // Only the two showing states map to a gravity; SINGLE and both hidden states give -1.
        ScreenState state = mContainer.getScreenState();
        return state == ScreenState.TOP_SHOWING ? Gravity.TOP :
                state == ScreenState.BOTTOM_SHOWING ? Gravity.BOTTOM : -1;
    }

    @Override
    public boolean openSplit(Fragment page) {
        FragmentActivity context = getContext();
        if (context == null) {
            return false;
        }
        // Sizing is worked out before showSplitView, which takes it to lay out the split slot.
        mSplitPage = getISplitPage(context, page);
        ScreenState state = mContainer.getScreenState();
        // Registers this controller under its simple class name, after first dropping any listener
        // under that tag, so its onStateChange and onSplitSizeChange follow the container.
        mContainer.unregisterScreenChangeListener(getClass().getSimpleName());
        mContainer.registerScreenChangeListener(getClass().getSimpleName(), this);
        int viewId = mContainer.showSplitView(mSplitPage);
        // A non-positive id means the container gave no slot for this page, and nothing is
        // committed.
        if (viewId <= 0) {
            Log.w(Constants.TAG, "错误的 page 参数");
            return false;
        }
        if (state == ScreenState.SINGLE) {
            mContainer.getMainViewId();
        }

        // The fragment goes into the slot the container returned, replacing any fragment already
        // there.
        replace(context, viewId, page);
        return true;
    }

    /**
     * Picks the page's height and gravity. A fragment that is itself an ISplitPage is delegated
     * to; otherwise an int under KEY_DEFAULT_HEIGHT in its arguments gives a fixed height.
     * Otherwise, or if reading the arguments throws, half the screen height is used.
     */
    private SimpleSplitPage getISplitPage(Context context, Fragment fragment) {
        SimpleSplitPage simpleSplitPage;

        if (fragment instanceof ISplitPage) {
            ISplitPage simpleSplitPage1 = (ISplitPage) fragment;
            simpleSplitPage = new SimpleSplitPage(simpleSplitPage1);
        } else {
            try {
                Bundle arguments = fragment.getArguments();
                if (arguments != null && arguments.containsKey(Constants.KEY_DEFAULT_HEIGHT)) {
                    int defaultHeight = arguments.getInt(Constants.KEY_DEFAULT_HEIGHT);
                    simpleSplitPage = new SimpleSplitPage(defaultHeight);
                } else {
                    simpleSplitPage = new SimpleSplitPage(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
                simpleSplitPage = new SimpleSplitPage(context);
            }
        }
        return simpleSplitPage;
    }

    @Override
    public boolean closeSplit() {
        // The slot id is read from the state as it stands before closeSplitView runs.
        int viewId = getViewId();
        FragmentActivity context = getContext();
        if (context == null) {
            return false;
        }
        boolean remove = mContainer.closeSplitView();
        // The fragment is removed and the listener dropped only when a slot id was found and the
        // container reported the split closed; otherwise it returns false and commits nothing.
        if (viewId > 0 && remove) {
            mContainer.unregisterScreenChangeListener(getClass().getSimpleName());
            remove(context, viewId);
            return true;
        }
        return false;
    }

    /**
     * Maps the state to the slot holding the split page: either top state gives the top id, either
     * bottom state gives the bottom id, and SINGLE gives -1, which callers treat as no slot.
     */
    private int getViewId() {
        int viewId;
        ScreenState state = mContainer.getScreenState();
        if (state == ScreenState.TOP_HIDDEN || state == ScreenState.TOP_SHOWING) {
            viewId = mContainer.getTopViewId();
        } else if (state == ScreenState.BOTTOM_HIDDEN || state == ScreenState.BOTTOM_SHOWING) {
            viewId = mContainer.getBottomViewId();
        } else {
            viewId = -1;
        }
        return viewId;
    }

    @Override
    public boolean hideSplit() {
        int viewId = getViewId();
        FragmentActivity context = getContext();
        if (context == null) {
            return false;
        }
        boolean hide = mContainer.hideSplitView();
        // Hides the fragment but keeps it, so showSplit can show it again without recreating it.
        if (viewId > 0 && hide) {
            hide(context, viewId);
            return true;
        }
        return false;
    }

    @Override
    public boolean showSplit() {
        FragmentActivity context = getContext();
        if (context == null || mSplitPage == null) {
            return false;
        }
        ScreenState state = mContainer.getScreenState();
        // Only a hidden split can be shown; in SINGLE or an already showing state this returns
        // false without touching the container.
        boolean needShow = (state == ScreenState.BOTTOM_HIDDEN || state == ScreenState.TOP_HIDDEN);
        if (!needShow) {
            return false;
        }
        int viewId = mContainer.showSplitView(mSplitPage);
        if (viewId > 0) {
            show(context, viewId);
            return true;
        }
        return false;
    }

    @Override
    public boolean nextMainPage(Fragment page) {
        FragmentActivity context = getContext();
        if (context == null || page == null) {
            return false;
        }
        // Replaces the main-slot fragment; the split slots are left as they are.
        int viewId = mContainer.getMainViewId();
        replace(context, viewId, page);
        return true;
    }

    @Override
    public boolean nextSplitPage(Fragment page) {

        return false;
    }

    @Override
    public void registerScreenChangeListener(String tag, OnScreenChangeListener l) {
        mContainer.registerScreenChangeListener(tag, l);
    }

    @Override
    public void unregisterScreenChangeListener(String tag) {
        mContainer.unregisterScreenChangeListener(tag);
    }

    /**
     * Every transaction in this class uses commitAllowingStateLoss, so it does not throw after the
     * activity has saved its state, though such a change may be lost if the activity is restored.
     */
    private void replace(FragmentActivity context, int viewId, Fragment page) {
        FragmentManager manager = context.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        FragmentTransaction replace = transaction.replace(viewId, page);
        replace.commitAllowingStateLoss();
    }

    private void remove(FragmentActivity context, int viewId) {
        FragmentManager manager = context.getSupportFragmentManager();
        Fragment oldFragment = manager.findFragmentById(viewId);
        // Nothing is committed when the slot holds no fragment or its fragment is not added.
        if (oldFragment == null || !oldFragment.isAdded()) {
            return;
        }
        FragmentTransaction removeTrans = manager.beginTransaction();
        removeTrans.remove(oldFragment);
        removeTrans.commitAllowingStateLoss();
    }

    private void hide(FragmentActivity context, int viewId) {
        FragmentManager manager = context.getSupportFragmentManager();
        Fragment oldFragment = manager.findFragmentById(viewId);
        if (oldFragment == null || !oldFragment.isAdded()) {
            return;
        }
        FragmentTransaction removeTrans = manager.beginTransaction();
        removeTrans.hide(oldFragment);
        removeTrans.commitAllowingStateLoss();
    }

    private void show(FragmentActivity context, int viewId) {
        FragmentManager manager = context.getSupportFragmentManager();
        Fragment oldFragment = manager.findFragmentById(viewId);
        if (oldFragment == null || !oldFragment.isAdded()) {
            return;
        }
        // Only a hidden fragment gets a show transaction, so a visible one causes no empty commit.
        if (oldFragment.isHidden()) {
            FragmentTransaction removeTrans = manager.beginTransaction();
            removeTrans.show(oldFragment);
            removeTrans.commitAllowingStateLoss();
        }
    }

    @Override
    public void onSplitSizeChange(int size, int otherSize) {
        // Stores the new split size in mSplitPage, the same object that showSplit later passes
        // back to the container.
        if (mSplitPage != null) {
            mSplitPage.setHeight(size);
        }
    }

    @Override
    public void onStateChange(ScreenState state) {
        FragmentActivity context = getContext();
        if (context == null) {
            return;
        }
        // Each state is mirrored on the slot fragment: showing states show it, hidden states hide
        // it, and SINGLE removes whatever sits in both the top and bottom slots.
        switch (state) {
            case SINGLE:
                // 移除分屏 屏
                remove(context, mContainer.getTopViewId());
                remove(context, mContainer.getBottomViewId());
                break;
            case TOP_SHOWING:
                show(context, mContainer.getTopViewId());
                break;
            case TOP_HIDDEN:
                hide(context, mContainer.getTopViewId());
                break;
            case BOTTOM_SHOWING:
                show(context, mContainer.getBottomViewId());
                break;
            case BOTTOM_HIDDEN:
                hide(context, mContainer.getBottomViewId());
                break;
        }
    }

}
