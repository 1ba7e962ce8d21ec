/*
 * Feeds a ViewPager with tab pages taken from a copied list of TabItem, each supplying a fragment
 * and a title. Replacing the list through notifyDataSetChange first removes the old fragments from
 * the FragmentManager. Because getItemPosition returns POSITION_NONE, the pager then rebuilds
 * every page.
 */
package com.nd.sdp.android.efv.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.android.efv.tab.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心ViewPagerAdapter
 */
public class StudyPagerAdapter extends FragmentPagerAdapter {
    private List<TabItem> mData;
    private FragmentManager mFm;

    public StudyPagerAdapter(FragmentManager fm, List<TabItem> data) {
        super(fm);
        // Copies the list so that later changes to the caller's list don't alter the pages.
        mData = new ArrayList<>(data);
        mFm = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return mData.get(position).fragment;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }


    public void notifyDataSetChange(List<TabItem> fragments) {
        if(mData != null) {
            // The old fragments are removed and the transaction is executed at once, before the
            // new list is installed. Otherwise the adapter could find an old fragment under the
            // same position-based tag and show it instead of asking getItem for the new one.
            FragmentTransaction ft = mFm.beginTransaction();
            for (TabItem tabItem : mData) {
                ft.remove(tabItem.fragment);
            }
            ft.commitAllowingStateLoss();
            mFm.executePendingTransactions();
            mData.clear();
        }
        mData = new ArrayList<>(fragments);
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as gone, so notifyDataSetChanged rebuilds all pages rather
        // than keeping stale ones.
        return POSITION_NONE;
    }
}
