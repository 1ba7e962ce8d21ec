/*
 * Pages a fixed set of pre-built views in a ViewPager, one title per page. The page count comes
 * from the titles array, so the views must hold at least as many entries, index for index.
 */
package com.nd.module_im.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class SearchGroupPageAdapter extends PagerAdapter {
	private String[] mPageTitles;
	private View[] mViews;
	
	public SearchGroupPageAdapter(Context ctx, String[] pageTitles, View... views) {
		mPageTitles = pageTitles;
		mViews = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view itself is the page key, which isViewFromObject checks by identity.
		View v = mViews[position];
		container.addView(v);
		return v;
	}
	
	@Override
	public int getCount() {
		return mPageTitles.length;
	}
	
    @Override
    public CharSequence getPageTitle(int position) {
        return mPageTitles[position];
    }
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mViews[position]);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}


}
