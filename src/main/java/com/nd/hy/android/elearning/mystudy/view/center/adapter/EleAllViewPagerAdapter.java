/*
 * Feeds a list of fragments to a state-saving pager, one page per entry in list order.
 * getItemPosition looks each fragment up in the current list, so a fragment no longer in the list
 * reports POSITION_NONE and its page is dropped after a data-set change, while one that is still
 * present keeps its index.
 */
package com.nd.hy.android.elearning.mystudy.view.center.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class EleAllViewPagerAdapter extends FragmentStatePagerAdapter {


    private List<Fragment> mTabItems;

    public EleAllViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mTabItems = fragments;
    }


    @Override
    public Fragment getItem(int i) {
        return mTabItems.get(i);
    }

    @Override
    public int getCount() {
        if (mTabItems == null) {
            return 0;
        }
        return mTabItems.size();
    }

    @Override
    public int getItemPosition(Object object) {
        if (object == null || mTabItems == null || mTabItems.isEmpty()) {
            return POSITION_NONE;
        }

        int index = mTabItems.indexOf((Fragment)object);
        return index >= 0 ? index : POSITION_NONE;
    }

}
