/*
 * Works like EleBaseViewPagerAdapter but accepts any Fragment type. Pages come by position from a
 * list that setData can swap. getItemPosition always returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page from getItem.
 */
package com.nd.hy.android.elearning.mystudy.view.base.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 左右滑动的viewpage的适配器 </p>
 */
public class EleBaseViewPagerNewAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mLvFramgments;

    private Context mCtx;

    public void setData(List<Fragment> lvFramgments) {
        // Replaces the list reference only. The pager updates after the caller calls
        // notifyDataSetChanged.
        this.mLvFramgments = lvFramgments;
    }

    public EleBaseViewPagerNewAdapter(Context ctx, FragmentManager fm, ArrayList<Fragment> lvFramgments) {
        super(fm);
        this.mCtx = ctx;
        this.mLvFramgments = lvFramgments;
    }

    @Override
    public Fragment getItem(int position) {
        return mLvFramgments.get(position);
    }

    @Override
    public int getCount() {
        return mLvFramgments.size();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Every page is reported as gone on a data change, so each one is recreated instead of
        // being reused in place.
        return POSITION_NONE;
    }
}
