package com.nd.sdp.live.impl.play.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nd.sdp.live.impl.base.BaseFragment;

import java.util.List;

/**
 * 直播间各功能模块（聊天、问答、成员等）的分页。
 */
public class ModelFragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends BaseFragment> fragments;

    public ModelFragmentAdapter(FragmentManager fm, List<? extends BaseFragment> fragments) {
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
