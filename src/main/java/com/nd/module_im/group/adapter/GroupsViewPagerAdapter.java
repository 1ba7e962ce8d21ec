/*
 * Pages a fixed set of views given at construction, dropping nulls, with optional titles. Each
 * page object is the view itself. The view is added to the container when the pager instantiates
 * it and removed when the pager destroys it.
 */
package com.nd.module_im.group.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupsViewPagerAdapter extends PagerAdapter {

	private List<View> 		mViews 		= new ArrayList<View>();
	private List<String> 	mTitle 		= new ArrayList<String>();
	
	public GroupsViewPagerAdapter(View... views){
		
		for(View v : views){
			if(null != v){
				mViews.add(v);
			}
		}
	}
	
	public void setTitles(String... titles){
		
		// A null or empty call keeps the existing titles. A null entry becomes an empty title so
		// titles stay aligned with view positions.
		if(null != titles && titles.length > 0){
			mTitle.clear();
			for(String t : titles){
				
				if(null != t){
					mTitle.add(t);
				}else{
					mTitle.add("");
				}
			}
		}
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = mViews.get(position);
		container.addView(v);
		return v;
	}

	@Override
	public int getCount() {
		return mViews == null ? 0 : mViews.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		return v == o;
	}
	
	@Override
    public CharSequence getPageTitle(int position) {
		
		// Any position without a title, including negative ones, gets an empty string.
		if(position >= 0 && null != mTitle && position < mTitle.size()){
			return mTitle.get(position);
		}
		
        return "";
    }
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mViews.get(position));
	}
}
