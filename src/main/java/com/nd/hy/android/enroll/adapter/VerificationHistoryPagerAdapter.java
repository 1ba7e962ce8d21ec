/*
 * Supplies fragments and titles to a view pager from a list of VerificationHistoryTabItem entries,
 * each naming a fragment class and its argument bundle. getCount, getPageTitle and getItemId all
 * read the current list, and getItemId returns the entry's own id so the pager identifies pages by
 * tab item rather than by position. getItem first looks in fragmentMap under that id and otherwise
 * creates a fresh fragment by reflection.
 */
package com.nd.hy.android.enroll.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 测评历史pager适配器
 *
 */
public class VerificationHistoryPagerAdapter extends FragmentPagerAdapter {
    private List<VerificationHistoryTabItem> mTabItems;
    private Map<Integer, Fragment> fragmentMap;

    public VerificationHistoryPagerAdapter(FragmentManager fm, List<VerificationHistoryTabItem> mTabItems) {
        super(fm);
        this.mTabItems = mTabItems;
        fragmentMap = new HashMap<>();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null list falls back to the superclass title; getCount returns 0 in that case, so the
        // pager normally asks for no position at all.
        if (mTabItems != null)
            return mTabItems.get(position).getTitle();
        return super.getPageTitle(position);
    }

    @Override
    public synchronized Fragment getItem(int position) {
        VerificationHistoryTabItem item = mTabItems.get(position);
        Fragment fragment = fragmentMap.get(item.getId());
        if (fragment == null)
            fragment = buildItem(position);
        return fragment;
    }

    /**
     * Instantiates the entry's fragment class through its no-argument constructor and attaches the
     * bundle only when one is set; returns null if the class cannot be instantiated or its
     * constructor is not accessible.
     */
    private Fragment buildItem(int position) {
        VerificationHistoryTabItem item = mTabItems.get(position);
        try {
            Fragment fragment = item.getFragmentClazz().newInstance();
            if (item.getArguments() != null) {
                fragment.setArguments(item.getArguments());
            }
            return fragment;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getCount() {
        return mTabItems == null ? 0 : mTabItems.size();
    }

    @Override
    public long getItemId(int position) {
        if (mTabItems != null)
            return mTabItems.get(position).getId();
        return position;
    }

    public void setTabItems(List<VerificationHistoryTabItem> mTabItems) {
        this.mTabItems = mTabItems;
    }
}
