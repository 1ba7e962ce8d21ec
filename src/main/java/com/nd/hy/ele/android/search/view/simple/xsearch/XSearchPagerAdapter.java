/*
 * Supplies a ViewPager with prebuilt tab pages taken from SearchTabBean items. setData swaps in a
 * new list, removes every fragment currently in the manager and commits at once, then notifies the
 * pager. Because getItemPosition always answers POSITION_NONE, each notify makes the pager rebuild
 * all its pages from the new list. destroyItem does nothing, so pages that scroll out of range
 * stay attached.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.nd.hy.ele.android.search.module.SearchTabBean;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.List;

public class XSearchPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "XSearchPagerAdapter";

    private List<SearchTabBean> mTabs;
    private FragmentManager mFm;

    public XSearchPagerAdapter(FragmentManager fm) {
        super(fm);
        mFm = fm;
    }

    public void setData(List<SearchTabBean> tabs) {
        mTabs = tabs;
        // Removes every fragment in the given manager, not only pages of this adapter, before the
        // pager asks for the new items.
        clearFragment(mFm);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        LogHandler.w(TAG, "getItem, position=" + position);
        // Returns the fragment stored in the bean, so the same instance is handed out for a
        // position.
        return mTabs.get(position).page;
    }

    @Override
    public int getCount() {
        return mTabs == null ? 0 : mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        return FragmentPagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }

    private void clearFragment(FragmentManager fragmentManager) {
        try {
            if (fragmentManager != null) {
                List<Fragment> fragmentList = fragmentManager.getFragments();
                FragmentTransaction ft = fragmentManager.beginTransaction();

                if (fragmentList == null || fragmentList.isEmpty()) {
                    // With nothing to remove, an empty transaction is still committed and flushed.
                    ft.commitAllowingStateLoss();
                    fragmentManager.executePendingTransactions();
                    return;
                }

                for (Fragment f : fragmentList) {
                    ft.remove(f);
                }

                ft.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "clearFragment error, " + e);
        }
    }
}
