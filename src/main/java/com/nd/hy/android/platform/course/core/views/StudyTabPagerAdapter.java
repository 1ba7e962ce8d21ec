/*
 * Pager adapter over a private copy of the study tab items, where each page's fragment is built by
 * TabInstanceUtil from the item at that position. Titles come from the item's string resource and
 * page ids from the item's id. setData swaps the copy. Because getItemPosition returns
 * POSITION_NONE for every object, notifyDataSetChanged makes the pager drop and rebuild all of its
 * pages.
 */
package com.nd.hy.android.platform.course.core.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.tabinstance.TabInstanceUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * StudyTab的Adapter
 */

public class StudyTabPagerAdapter extends FragmentPagerAdapter {
    Context mContext;
    List<StudyTabItem> mTabItems;
    FragmentManager mFragmentManager;

    public StudyTabPagerAdapter(Context context, FragmentManager fm, List<StudyTabItem> items) {
        super(fm);
        this.mContext = context;
        // Copied so later changes to the caller's list don't reach the pager until setData is
        // called.
        this.mTabItems = new ArrayList<>(items);
        this.mFragmentManager = fm;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title resource id must be a valid string resource, or getString throws.
        int res = mTabItems.get(position).getTitleResId();
        return mContext.getString(res);
    }

    @Override
    public Fragment getItem(int position) {
        return buildItem(position);
    }

    private Fragment buildItem(int position) {
        return TabInstanceUtil.build(mTabItems.get(position));
    }

    @Override
    public int getCount() {
        return mTabItems.size();
    }

    /**
     * FragmentPagerAdapter tags and reuses fragments by this id, so each item id should be unique;
     * positions past the end return -1.
     */
    @Override
    public long getItemId(int position) {
        if (position >= mTabItems.size()) {
            return -1;
        }
        return mTabItems.get(position).getId();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public View getTabView() {
        // Picks the pad or phone tab layout according to the device mode.
        return LayoutInflater.from(mContext)
                .inflate(CourseDeviceModeUtil.isPad() ? R.layout.pad_ele_cs_custom_tab : R.layout
                        .ele_cs_custom_tab, null);
    }

    private void removeFragment(ViewGroup container, int position) {
        String name = getFragmentName(container.getId(), position);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
        }
    }

    private String getFragmentName(int viewId, int index) {
        // Matches the tag format FragmentPagerAdapter gives the fragments it adds.
        return "android:switcher:" + viewId + ":" + index;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<StudyTabItem> getTabItems() {
        return mTabItems;
    }

    public void setData(List<StudyTabItem> studyTabItems) {
        mTabItems = new ArrayList<>(studyTabItems);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
