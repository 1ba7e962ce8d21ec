/*
 * Serves a fixed list of prebuilt GridView pages to a ViewPager. instantiateItem attaches the
 * stored view for the position and returns that same view as the page key, which lets
 * isViewFromObject match by identity. destroyItem detaches the view again but keeps it in the list
 * for reuse. A null list yields zero pages.
 */
package com.nd.sdp.live.impl.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GiftViewPagerAdapter extends PagerAdapter {
    private List<GridView> mViewList;
    private Context mContext;

    public GiftViewPagerAdapter(Context context, List<GridView> list) {
        mContext = context;
        this.mViewList = list;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (mViewList == null) {
            return count;
        } else {
            return mViewList.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
