package com.nd.sdp.live.impl.list.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.sdp.live.impl.base.BaseFragment;

import java.util.List;

/**
 * 列表页各分类的 Fragment 分页；页标题取各 Fragment 的名字（与 ViewPager 联动的标签栏用它）。
 */
public class ListTabFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends BaseFragment> fragments;

    public ListTabFragmentAdapter(FragmentManager fm, List<? extends BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getFragmentName();
    }
}
