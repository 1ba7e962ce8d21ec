/*
 * Supplies one ChoiceSignListFragment per screening item to a view pager and titles each tab with
 * that item's name. setItems has to run before the pager asks for pages, because getItem and
 * getPageTitle index the list directly, while getCount reports zero pages for a missing list.
 */
package com.nd.hy.android.lesson.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.hy.android.lesson.data.serializable.OfflineCourseScreenItem;
import com.nd.hy.android.lesson.fragment.ChoiceSignListFragment;

import java.util.List;

public class ChoiceSignPagerAdapter extends FragmentPagerAdapter {
    private List<OfflineCourseScreenItem> items;

    public ChoiceSignPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        ChoiceSignListFragment fragment = new ChoiceSignListFragment();
        fragment.setOfflineCourseScreenItem(items.get(position));
        return fragment;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Only swaps the reference; nothing here tells an attached pager to refresh, so the caller
     * must do that after a change.
     */
    public void setItems(List<OfflineCourseScreenItem> items) {
        this.items = items;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }

}
