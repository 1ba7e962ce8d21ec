/*
 * Adapts a host Android Activity to the AbsActivity interface used by the web view layer, holding
 * it only through a weak reference so the adapter does not keep it alive. Each operation first
 * checks that the Activity is still reachable and otherwise does nothing, returns null or returns
 * false. Menu registration and removal go first to the current sub page of a container Activity,
 * then to the Activity itself. A flag set by setIsActivityInOtherContainer decides whether
 * startActivityForResult is routed through the parent Activity.
 */
package com.nd.smartcan.webview.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.ActivityResultCallback;
import com.nd.smartcan.frame.js.IH5SubPage;
import com.nd.smartcan.frame.js.IMenuRegisterListener;
import com.nd.smartcan.frame.js.ISubpageContainer;
import com.nd.smartcan.webview.webinterface.AbsActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

public class CommonAbsActivity extends AbsActivity {
    private String                   TAG                         = CommonAbsActivity.class.getName();
    private WeakReference<Activity>  mWeakActivity;
    /**
     * Defaults to false; when true and the Activity has a parent, startActivityForResult is sent
     * to the parent instead.
     */
    private boolean                  mActivityInOtherContainer = false;

    public CommonAbsActivity(Activity activity) {
        mWeakActivity = new WeakReference<Activity>(activity);
    }

    /**
     * True when the reference object itself is null or its target has been cleared, for example
     * after the Activity was garbage collected.
     */
    private boolean isNullReference(WeakReference reference) {
        if (null == reference || null == reference.get()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void finish() {
        if (!isNullReference(mWeakActivity)) {
            mWeakActivity.get().finish();
        }
    }

    @Override
    public void openHardwareAccelerate() {
        // Passing the flag as both value and mask turns hardware acceleration on for this window
        // without altering its other window flags.
        if (!isNullReference(mWeakActivity)) {
            mWeakActivity.get().getWindow()
                    .setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @Override
    public Context getContext() {
        if (!isNullReference(mWeakActivity)) {
            return mWeakActivity.get();
        }
        // Callers get null once the Activity is gone, so they must check the result.
        return null;
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (isNullReference(mWeakActivity)) {
            return;
        }

        // With the flag set but no parent, the call falls back to the Activity itself; with a
        // parent, the result is delivered to the parent.
        if (mActivityInOtherContainer && mWeakActivity.get().getParent()!=null) {
            mWeakActivity.get().getParent().startActivityForResult(intent, requestCode);
        } else {
            mWeakActivity.get()
                    .startActivityForResult(
                            intent,
                            requestCode);
        }
    }

    @Override
    public boolean registerMenu(Map<String, String> map) {
        if (isNullReference(mWeakActivity)) {
            Logger.i(TAG, "activity的弱引用为空.");
            return false;
        }

        //容器Activity优先交给其子页面处理
        if (mWeakActivity.get() instanceof ISubpageContainer) {
            IH5SubPage subpage = ((ISubpageContainer)mWeakActivity.get()).getSubPage();
            // A container without a sub page, or whose sub page cannot handle menus, falls through
            // to the Activity; false results when neither implements IMenuRegisterListener.
            if((null != subpage) && (subpage instanceof IMenuRegisterListener)){
                return ((IMenuRegisterListener)subpage).registerMenu(map);
            }
        }
        //否则由Activity自身处理
        return (mWeakActivity.get() instanceof IMenuRegisterListener)
                && ((IMenuRegisterListener)mWeakActivity.get()).registerMenu(map);
    }

    @Override
    public boolean unRegisterMenu(String code) {
        if (isNullReference(mWeakActivity)) {
            Logger.i(TAG, "activity的弱引用为空.");
            return false;
        }

        //容器Activity优先交给其子页面处理
        if (mWeakActivity.get() instanceof ISubpageContainer) {
            IH5SubPage subpage = ((ISubpageContainer)mWeakActivity.get()).getSubPage();
            // Uses the same routing order as registerMenu, so a menu is removed from the same
            // handler that registered it.
            if((null != subpage) && (subpage instanceof IMenuRegisterListener)){
                return ((IMenuRegisterListener)subpage).unRegisterMenu(code);
            }
        }
        //否则由Activity自身处理
        return (mWeakActivity.get() instanceof IMenuRegisterListener)
                && ((IMenuRegisterListener)mWeakActivity.get()).unRegisterMenu(code);
    }

    @Override
    public void setActivityResultCallback(ActivityResultCallback mCallback) {
        // Only stores the callback in the inherited field; nothing in this class invokes it.
        this.mCallback = mCallback;
    }

    public boolean getIsActivityInOtherContainer(){
        return mActivityInOtherContainer;
    }

    public void setIsActivityInOtherContainer(boolean isInOtherContainer){
        // Takes effect on the next startActivityForResult call and has no influence on menus or
        // finish.
        mActivityInOtherContainer = isInOtherContainer;
    }
}
