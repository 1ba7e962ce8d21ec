/*
 * Abstract fragment pager adapter base. Each time the pager settles its primary page, it passes
 * that page's fragment view to the enclosing WrappingViewPager through onPageChanged, so the pager
 * can adjust to the page being shown. Subclasses supply the fragments, and the adapter refuses to
 * run inside any other container type.
 */
package com.nd.hy.ele.channel.view.wvp;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * ViewPager的适配器，用于根据viewpager里面当前显示的页面来调整其高度
 *
 */
public abstract class WrappingFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Starts at -1, meaning no primary page has been recorded yet; it is overwritten with each new
     * primary position.
     */
    private int mCurrentPosition = -1;

    public WrappingFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // The check runs after the super call, so the fragment manager's primary-item handling has
        // already happened before a wrong container raises UnsupportedOperationException.
        if (!(container instanceof WrappingViewPager)) {
            throw new UnsupportedOperationException("ViewPager is not a WrappingViewPager");
        }

        Fragment fragment = (Fragment) object;
        WrappingViewPager pager = (WrappingViewPager) container;

        // A fragment whose view has not been created yet is skipped, and nothing reaches the pager
        // on that call.
        if (fragment != null && fragment.getView() != null) {
            if (position != mCurrentPosition) {
                mCurrentPosition = position;
            }

            // The view is reported on every qualifying call, even when the position equals
            // mCurrentPosition.
            pager.onPageChanged(fragment.getView());
        }
    }
}
