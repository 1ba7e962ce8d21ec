/*
 * Feeds a pager from a list of OfflineExamTabItem. Titles come from each item's string resource,
 * item ids from each item's id, and fragments are created by reflection whenever
 * FragmentPagerAdapter calls getItem. getItemPosition always returns POSITION_NONE, so calling
 * notifyDataSetChanged after setData makes the pager drop and rebuild every page.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.nd.ele.android.exp.period.R;

import java.util.List;

public class OfflineExamTabPagerAdapter extends FragmentPagerAdapter {

    List<OfflineExamTabItem> mTabItems;
    Context mContext;
    FragmentManager mFragmentManager;

    public OfflineExamTabPagerAdapter(Context context, FragmentManager fm, List<OfflineExamTabItem> tabItems) {
        super(fm);
        mContext = context;
        mTabItems = tabItems;
        mFragmentManager = fm;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int titleResId = mTabItems.get(position).getTitleResId();
        return mContext.getString(titleResId);
    }

    /**
     * Requires a fragment class with a public no-argument constructor. Any exception is printed
     * and null is returned. Arguments are set only when the item has a bundle.
     */
    private Fragment buildItem(int position) {
        OfflineExamTabItem tabItem = mTabItems.get(position);
        Fragment fragment = null;

        try {
            fragment = tabItem.getFragmentClazz().newInstance();
            if (tabItem.getArguments() != null) {
                fragment.setArguments(tabItem.getArguments());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mTabItems.size();
    }

    /**
     * FragmentPagerAdapter builds each fragment's tag from this id, so a list of new items with
     * new ids gets fresh fragments instead of reusing old ones by position.
     */
    @Override
    public long getItemId(int position) {
        return mTabItems.get(position).getId();
    }

    @Override
    public Fragment getItem(int position) {
        return buildItem(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        return obj;
    }

    public View getTabView() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.ele_exp_ped_custom_tab, null);
        return v;
    }

    /**
     * Finds the fragment by its pager tag, removes it and runs the transaction at once;
     * commitAllowingStateLoss lets this happen after state is saved.
     */
    private void removeFragment(ViewGroup container, int position) {
        String fragmentName = getFragmentName(container.getId(), position);
        Fragment fragment = mFragmentManager.findFragmentByTag(fragmentName);
        if (fragment != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
        }
    }

    /**
     * Example: container id 7 and index 2 give "android:switcher:7:2".
     */
    private String getFragmentName(int viewId, int index) {
        final String name = "android:switcher:" + viewId + ":" + index;
        return name;
    }

    public List<OfflineExamTabItem> getTabItems() {
        return mTabItems;
    }

    /**
     * Only replaces the list; the pager updates only after notifyDataSetChanged is called.
     */
    public void setData(List<OfflineExamTabItem> tabItems) {
        this.mTabItems = tabItems;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
