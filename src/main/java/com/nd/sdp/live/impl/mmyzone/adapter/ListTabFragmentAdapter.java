package com.nd.sdp.live.impl.mmyzone.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.sdp.live.impl.mmyzone.fragment.BaseMyLiveFragment;

import java.util.List;

/**
 * 我的直播空间各页（进行中/已归档）的分页。
 */
public class ListTabFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends BaseMyLiveFragment> fragments;

    public ListTabFragmentAdapter(FragmentManager fm, List<? extends BaseMyLiveFragment> fragments) {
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
}
