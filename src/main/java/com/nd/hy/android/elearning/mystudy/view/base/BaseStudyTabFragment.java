package com.nd.hy.android.elearning.mystudy.view.base;

import com.google.android.material.tabs.TabLayout;

/**
 * 我的学习里 ViewPager 的一个分页：记住它对应的 Tab，供分页更新 Tab 的标题/数量
 */
public abstract class BaseStudyTabFragment extends BaseFragment {

    protected TabLayout.Tab mTab;

    public void setTab(TabLayout.Tab tab) {
        this.mTab = tab;
    }

    public TabLayout.Tab getTab() {
        return mTab;
    }
}
