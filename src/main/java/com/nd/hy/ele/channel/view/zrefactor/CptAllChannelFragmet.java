/*
 * Default tab variant. It builds a state view whose retry reloads the channels, and it styles each
 * tab through a custom item layout whose text appearance differs between selected and unselected
 * tabs.
 */
package com.nd.hy.ele.channel.view.zrefactor;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.view.zrefactor.persenter.CptAllChannelPresenter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

public class CptAllChannelFragmet extends CptAbsAllChannelFragmet {



    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_zrefacter_tab_channel;
    }

    public void createStateView() {
        // Retry shows loading again and asks the presenter for fresh data; the result returns
        // through refreshPageState or showErr.
        mStateViewManager = StateViewManager.with(ll_all).retry(new RetryListener() {
            @Override
            public void onRetry() {
                mStateViewManager.showLoading();
                mPresenter.refreshChannelData();
            }
        }).build();
    }

    public void intTablayoutBySpecial() {
        mTabApp.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs get the custom layout lazily, so a tab selected before setTabLayoutItemView
                // ran still has a TextView to style.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.ele_channel_tab_item);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.textView);
                textView.setTextAppearance(getContext(), R.style.ElChannelTabLayoutTextSize);
                textView.setText(tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.ele_channel_tab_item);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.textView);
                textView.setTextAppearance(getContext(), R.style.ElChannelTabLayoutTextSize_two);
                textView.setText(tab.getText());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting jumps straight to the tab's page without animation.
                mVpApp.setCurrentItem(tab.getPosition(), false);
            }
        });
    }

    /**
     * Called by the base class after each adapter rebuild, because tabs recreated by
     * setupWithViewPager start without the custom layout. Only the title is copied here; the text
     * style is applied on the next select or unselect.
     */
    public void setTabLayoutItemView() {
        if (mTabApp != null) {
            for (int i = 0; i < mTabApp.getTabCount(); i++) {
                TabLayout.Tab currentTab = mTabApp.getTabAt(i);
                if (currentTab != null) {
                    if (currentTab.getCustomView() == null) {
                        currentTab.setCustomView(R.layout.ele_channel_tab_item);
                    }
                    TextView textView = (TextView) currentTab.getCustomView().findViewById(R.id.textView);
                    textView.setText(currentTab.getText());
                }
            }
        }
    }
}
