/*
 * State-saving variant of the wrapping pager adapter. Whenever the pager sets its primary page, it
 * hands that fragment's view to the surrounding WrappingViewPager through onPageChanged, letting
 * the pager react to the page on screen. Concrete subclasses provide the fragments, and using this
 * adapter in a plain ViewPager fails immediately.
 */
package com.nd.hy.ele.channel.view.wvp;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * ViewPager的适配器，用于根据viewpager里面当前显示的页面来调整其高度
 *
 */
public abstract class WrappingFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Set to -1 until the first primary page with a created view arrives, then holds the latest
     * such position.
     */
    private int mCurrentPosition = -1;

    public WrappingFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // Validated after super.setPrimaryItem, so the state adapter's own primary-fragment
        // handling completes before a non-wrapping container throws.
        if (!(container instanceof WrappingViewPager)) {
            throw new UnsupportedOperationException("ViewPager is not a WrappingViewPager");
        }

        Fragment fragment = (Fragment) object;
        WrappingViewPager pager = (WrappingViewPager) container;

        // A null fragment or one without a view yet is ignored, so the pager is not notified for
        // that call.
        if (fragment != null && fragment.getView() != null) {
            if (position != mCurrentPosition) {
                mCurrentPosition = position;
            }

            // Called each time, whether or not the position changed.
            pager.onPageChanged(fragment.getView());
        }
    }
}
