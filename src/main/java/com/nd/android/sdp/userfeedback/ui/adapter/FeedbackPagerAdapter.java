/*
 * Pager adapter whose pages and tab titles come from setFragments. It stores both lists by
 * reference, so a caller that changes them must call notifyDataSetChanged. The count follows only
 * the fragment list, so the titles may outnumber the pages, but they must cover every page index.
 * Fragment state is kept by FragmentStatePagerAdapter on the activity's support FragmentManager.
 */
package com.nd.android.sdp.userfeedback.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈ViewPager适配器
 *
 */
public class FeedbackPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitleList = new ArrayList<>();

    public FeedbackPagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    public void setFragments(List<Fragment> fragments, List<String> titles) {
        this.mFragments = fragments;
        this.mTitleList = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitleList.get(position);
    }

}
