/*
 * Shows and removes a non-draggable "add" float pinned to the bottom-end corner, as one
 * process-wide instance, on top of the drag handling inherited from AbsDragDisplayFloatView.
 * Creation goes through ApfFloatWindowManager, which must already be registered. When the float is
 * created, the first child of its view is handed to the base class as the switch view, and
 * dismissal clears it again. An optional swipe-back listener, stored by registerSwipeAdd or the
 * setter, has swipe-back turned off while a float is requested without overlay permission.
 */
package com.nd.sdp.android.apffloatview;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.android.apffloatview.inteface.OnSwipeBackTouchListener;
import com.nd.sdp.android.floatview.bridge.AbsDragDisplayFloatView;
import com.nd.sdp.android.floatview.bridge.widget.BaseSwitchView;
import com.nd.sdp.android.floatview.bridge.widget.OnTouchRangeListener;
import com.nd.sdp.android.interfloatview.FloatParams;
import com.nd.sdp.android.interfloatview.OnFloatCallbacks;
import com.nd.sdp.android.interfloatview.OnFloatPermissionCallback;
import com.nd.sdp.android.interfloatview.enums.ShowPattern;

public class ApfDragManager extends AbsDragDisplayFloatView {

    private static final String ADD_TAG = "ADD_TAG";

    /**
     * Volatile so the double-checked lock in instance() never hands another thread a half-built
     * object.
     */
    private static volatile ApfDragManager mInstance;

    private OnSwipeBackTouchListener backTouchListener;

    public static ApfDragManager instance() {
        if (null == mInstance) {
            synchronized (ApfDragManager.class) {
                if (null == mInstance) {
                    mInstance = new ApfDragManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Set while a float is requested without overlay permission and cleared only in the permission
     * callback of showAdd, so calls made in between return early instead of requesting again.
     */
    boolean isCreateing;
    @Override
    public void showAddFloatView(Context context) {
        if (context == null) {
            return;
        }
        // isFloatShow also answers true when the manager is not registered or has no bridge, so in
        // that state no add float is created.
        if (ApfFloatWindowManager.instance().isFloatShow(ADD_TAG)) {
            return;
        }
        if (ApfFloatWindowManager.instance().haveWindowPermission(context)) {
            showAdd(context);
        } else {
            if (isCreateing) {
                return;
            }
            // Swipe-back is switched off just before showAdd and on again right after it returns;
            // a null listener skips both steps.
            if (null != backTouchListener) {
                backTouchListener.setSwipeBackEnable(false);
            }
            isCreateing = true;
            showAdd(context);
            if (null != backTouchListener) {
                backTouchListener.setSwipeBackEnable(true);
            }
        }
    }

    @Override
    public void dismissAddFloatView() {
        // Nothing is dismissed unless the manager is registered and its bridge reports the float
        // dependency.
        if (ApfFloatWindowManager.instance().isEnableFloat()) {
            ApfFloatWindowManager.instance().dismissFloat(ADD_TAG);
        }
    }

    public void registerSwipeAdd(Context context, MotionEvent ev, float overRange, OnTouchRangeListener listener, OnSwipeBackTouchListener backListener) {
    	// The listener replaces any earlier one and is stored before the base registration runs.
    	backTouchListener = backListener;
        super.registerSwipeAdd(context, ev, overRange, listener);
    }

    public void setOnSwipeBackTouchListener(OnSwipeBackTouchListener listener) {
        backTouchListener = listener;
    }

    private void showAdd(Context context) {
        if (context == null) {
            return;
        }

        // ADD_TAG links this float to the isFloatShow and dismissFloat calls above, so only one
        // add float exists at a time.
        FloatParams floatParams = new FloatParams.Builder(context)
                .setLayoutId(R.layout.apf_float_add_layout)
                .setShowPattern(ShowPattern.FOREGROUND)
                .setFloatTag(ADD_TAG)
                .setDragEnable(false)
                .setGravity(Gravity.BOTTOM | Gravity.END)
                .setFloatPermissionCallBack(new OnFloatPermissionCallback() {

                    @Override
                    public void permissionCallback(boolean res) {
                        isCreateing = false;
                    }
                })
                .setFloatCallbacks(new OnFloatCallbacks() {

                    @Override
                    public void createdResult(boolean isCreated, String msg, View view) {
                        // Only the first child of the created view is checked; if it is not a
                        // BaseSwitchView, the base class keeps whatever switch view it had.
                        if (isCreated) {
                            if (view != null && view instanceof ViewGroup) {
                                ViewGroup vg = (ViewGroup) view;
                                if (vg.getChildCount() > 0) {
                                    View child = vg.getChildAt(0);
                                    if (child instanceof BaseSwitchView) {
                                        setBaseSwitchView((BaseSwitchView) child);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void show(View view) {

                    }

                    @Override
                    public void hide(View view) {

                    }

                    @Override
                    public void dismiss() {
                        // Drops the base class reference to the removed view.
                        setBaseSwitchView(null);
                    }

                    @Override
                    public void touchEvent(View view, MotionEvent event) {

                    }

                    @Override
                    public void drag(View view, MotionEvent event) {

                    }

                    @Override
                    public void dragEnd(View view) {

                    }
                })
                .build();

        // The boolean result is ignored; the outcome is seen only through the callbacks above.
        ApfFloatWindowManager.instance().createFloatWindow(floatParams);

    }
}
