/*
 * Vertical container that hides itself once none of its rows are visible. addView hooks each
 * SettingDefaultInjectItemView to one shared listener, and that listener recomputes the
 * container's visibility whenever a row reports a change.
 */
package com.nd.module_im.im.widget.settingInject;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public class SettingInjectItemContainer extends LinearLayout {

    private static final String TAG = "SettingInjectItem";

    public SettingInjectItemContainer(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Only this single-argument addView attaches the listener; children added through the
        // other addView overloads are not hooked.
        if(child instanceof SettingDefaultInjectItemView){
            ((SettingDefaultInjectItemView) child).setVisibilityChangedListener(mChangedListener);
        }
    }

    private OnVisibilityChangedListener mChangedListener = new OnVisibilityChangedListener() {
        @Override
        public void onVisibilityChanged(boolean isVisible) {
            Log.d(TAG, "onVisibilityChanged: " + isVisible);
            if(isVisible){
                setVisibility(VISIBLE);
            }else {
                // The reporting row has already set its own visibility, so the scan sees current
                // states. With three rows of which one is still VISIBLE, the loop returns early
                // and the container stays VISIBLE; it becomes GONE only when no row is visible.
                int count = getChildCount();
                for(int index=0;index < count;index++){
                    View child = getChildAt(index);
                    if(child.getVisibility() == VISIBLE){
                        setVisibility(VISIBLE);
                        return;
                    }
                }
                setVisibility(GONE);
            }
        }
    };
}
