/*
 * ViewPager that reports each setAdapter call to one optional OnAdapterChange listener, after the
 * superclass has installed the adapter, so the listener receives the new adapter, null included.
 */
package com.nd.sdp.android.common.ui.gallery.ext.fullscreenpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * @desc: ViewPager在兼容性上需要加一些很细节的东西
 */
public class CompatViewPager extends ViewPager {
    public CompatViewPager(Context context) {
        super(context);
    }

    public CompatViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (mOnAdapterChange != null){
            mOnAdapterChange.onAdapterChange(adapter);
        }
    }

    private OnAdapterChange mOnAdapterChange;
    /**
     * A later call replaces the earlier listener; passing null stops notifications.
     */
    public void setOnAdapterChange(OnAdapterChange onAdapterChange) {
        mOnAdapterChange = onAdapterChange;
    }

    public interface OnAdapterChange {
        void onAdapterChange(PagerAdapter adapter);
    }
}
