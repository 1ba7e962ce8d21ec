/*
 * Variant used when the page type is "xstudy". It uses its own layout and tab item, hides the
 * selection indicator, and leaves tab mode and visibility as initView set them. Its state view has
 * custom loading, empty and failure views, and the failure image and text differ between network
 * and service errors. From the second network failure onward, it also shows NetErrorDialog.
 */
package com.nd.hy.ele.channel.view.zrefactor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.view.zrefactor.persenter.CptAllChannelPresenter;
import com.nd.hy.ele.channel.view.zrefactor.plateview.NetErrorDialog;
import com.nd.sdp.android.ele.state.view.EmptyView;
import com.nd.sdp.android.ele.state.view.LoadFailView;
import com.nd.sdp.android.ele.state.view.LoadingView;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

public class CptAllChannelFragmetx extends CptAbsAllChannelFragmet {

    /**
     * Image and text inside the failure view; set in createStateView, which the base class runs
     * before loading, so showErr can use them.
     */
    ImageView mIvStatus;
    TextView mTvValue;

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_zrefacter_tab_channel_x;
    }


    @Override
    public void intTablayoutBySpecial() {
        // Height 0 hides the underline indicator, so only the custom tab layout shows which tab is
        // selected.
        mTabApp.setSelectedTabIndicatorHeight(0);
        mTabApp.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.ele_channel_tab_item_x);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.textView);
                // The text is set only when the custom layout yields a TextView with that id.
                if (textView != null) {
                    textView.setText(tab.getText());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.ele_channel_tab_item_x);
                }
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.textView);
                if (textView != null) {
                    textView.setText(tab.getText());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (mVpApp != null) {
                    mVpApp.setCurrentItem(tab.getPosition(), false);
                }
            }
        });
    }

    @Override
    public void initStateView() {
        super.initStateView();
    }

    public void createStateView() {
        StateViewManager.Builder mbuilder = StateViewManager.with(ll_all);
        // Each state view comes from StateViewUtil; a click on the failure view shows loading and
        // reloads through the presenter.
        LoadingView loadingView = StateViewUtil.getAllLoadingViewX(getContext());
        LoadFailView loadFailViewX = StateViewUtil.getLoadFailViewX(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateViewManager.showLoading();
                mPresenter.refreshChannelData();
            }
        });
        View inflate = loadFailViewX.getView();
        mIvStatus = (ImageView) inflate.findViewById(R.id.iv_status);
        mTvValue = (TextView) inflate.findViewById(R.id.tv_value);
        EmptyView emptyViewX = StateViewUtil.getEmptyViewX(getContext());


        mStateViewManager = mbuilder.loading(loadingView)
                .loadFail(loadFailViewX)
                .empty(emptyViewX)
                .build();
    }


    /**
     * Left empty, so the tabs stay visible and scrollable as initView set them, whatever the
     * number of channels.
     */
    @Override
    public void setTabMode(List<ChannelItemVo> list) {
    }

    /**
     * Counts network failures over the fragment's life; no shown code resets it.
     */
    int errNum = 0;

    /**
     * StateView
     * 加载失败
     *
     * @param isNet 默认网络错误
     */
    public void showErr(boolean isNet) {
        if (isNet) {
            mIvStatus.setImageResource(R.drawable.el_channel_fail_image_network_err_x);
            mTvValue.setText(getString(R.string.el_channel_network_lost));
        } else {
            mIvStatus.setImageResource(R.drawable.el_channel_fail_image_service_err_x);
            mTvValue.setText(getString(R.string.el_channel_service_lost));
        }
        mStateViewManager.showLoadFail();
        // First network error: errNum is 0, so only the failure view shows and the count becomes
        // 1. Second: errNum is 1, so the dialog also opens. Service errors neither count nor open
        // the dialog.
        if (errNum >= 1 && isNet) {
            NetErrorDialog.showDialog(getChildFragmentManager(), "NetErrorDialog");
        }
        if (isNet) {
            ++errNum;
        }
    }


    /**
     * Installs the x tab layout on each tab after an adapter rebuild and copies the tab's title
     * into it.
     */
    public void setTabLayoutItemView() {
        if (mTabApp != null) {
            for (int i = 0; i < mTabApp.getTabCount(); i++) {
                TabLayout.Tab currentTab = mTabApp.getTabAt(i);
                if (currentTab != null) {

                    if (currentTab.getCustomView() == null) {
                        currentTab.setCustomView(R.layout.ele_channel_tab_item_x);
                    }
                    TextView textView= ((TextView) currentTab.getCustomView()
                            .findViewById(R.id.textView));
                   if( textView!=null){
                       textView.setText(currentTab.getText());
                   }
                }
            }
        }
    }
}
