/*
 * Supplies a ViewPager with the fragment and title of each TabItem, held in a private copy of the
 * caller's list. notifyDataSetChange swaps the whole list. It first detaches the old fragments
 * from the FragmentManager, then reports every page as gone so that all pages are rebuilt.
 */
package com.nd.sdp.android.coursev5.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.nd.sdp.android.coursev5.data.model.TabItem;

import java.util.ArrayList;
import java.util.List;

public class StudyPagerAdapter extends FragmentPagerAdapter {
    private List<TabItem> mData;
    private FragmentManager mFm;

    public StudyPagerAdapter(FragmentManager fm, List<TabItem> data) {
        super(fm);
        // The adapter copies the list, so later edits to the caller's list do not change the page
        // count.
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

    /**
     * Removes every old fragment in one transaction and runs it at once, so the manager no longer
     * holds them when the pager asks getItem for pages of the new list. commitAllowingStateLoss
     * lets the swap run even after state has been saved.
     */
    public void notifyDataSetChange(List<TabItem> tabItems) {
        if (mData != null && !mData.isEmpty()) {
            FragmentTransaction transaction = mFm.beginTransaction();
            for (TabItem item : mData) {
                transaction.remove(item.fragment);
            }
            transaction.commitAllowingStateLoss();
            mFm.executePendingTransactions();
            mData.clear();
        }
        mData = new ArrayList<>(tabItems);
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position).title;
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged drop all current pages and fetch them again
     * from the new list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
