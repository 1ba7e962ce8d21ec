/*
 * Pager adapter over a fixed list of prebuilt views: each page is the view at its index, added to
 * the pager when needed and removed when the pager drops it.
 */
package com.nd.sdp.android.ele.common.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    List<View> mViews;

    public BannerAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so instantiateItem is never asked for a page.
        return mViews == null ? 0 : mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is its own view, so an identity check is enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }
}
