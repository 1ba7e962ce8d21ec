/*
 * Shows a user's channels as tabs over a ViewPager, with one child page per channel, and keeps the
 * tabs in step with the list that CptAllChannelPresenter delivers. afterCreate builds the views
 * and the state view, then asks the presenter to load. Results come back through refreshPageState,
 * which rebuilds the adapter and restores the previously selected channel, or through showErr.
 * Selecting a third-party channel may open it as a separate page and jump back to the tab shown
 * before. Event-bus messages can refresh the data or switch tabs by channel id or cmp, and
 * subclasses supply the state views and tab styling.
 */
package com.nd.hy.ele.channel.view.zrefactor;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.ele.channel.R;
import com.nd.hy.ele.channel.constant.Constant;
import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.util.CloudAtlasUtils;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.base.MvpBaseFragment;
import com.nd.hy.ele.channel.view.zrefactor.page.CptChannelUtil;
import com.nd.hy.ele.channel.view.zrefactor.persenter.CptAllChannelPresenter;
import com.nd.hy.ele.channel.view.zrefactor.persenter.IcptAllChannelView;
import com.nd.hy.ele.channel.view.zrefactor.plateview.RefactorCommUtils;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.List;
import java.util.Map;

public abstract class CptAbsAllChannelFragmet extends MvpBaseFragment<IcptAllChannelView, CptAllChannelPresenter> implements IcptAllChannelView {


    /**
     * Filled from the "role_tag" and "ui_type" arguments written by newInstance, then handed to
     * the presenter in createPresenter; mUiType also goes to every child page.
     */
    @Restore("role_tag")
    private String mRole;
    PagerAdapter mPagerAdapter;
    /**
     * Stays false until the first onResume; channelSwitchTab ignores every switch event before
     * that.
     */
    boolean isInitShow = false;
    @Restore("ui_type")
    private String mUiType;
    TabLayout mTabApp;
    ViewPager mVpApp;
    LinearLayout ll_all;

    /**
     * Channels currently shown; null until the first non-empty result, then compared against each
     * new result in UpDate.
     */
    List<ChannelItemVo> mList;
    StateViewManager mStateViewManager;

    // index of the last selected page
    int pageIndex = 0;

    public static Fragment newInstance() {
        return newInstance("");
    }

    public static Fragment newInstance(String roleTag) {
        return newInstance(roleTag, "");
    }

    /**
     * @param roleTag
     * @param uitype  新版顶部导航栏标题使用 "xstudy";
     */
    public static Fragment newInstance(String roleTag, String uitype) {
        Bundle bundle = new Bundle();
        Fragment fragment;

        // Only the exact string "xstudy" selects the x variant; null, empty or any other value
        // gives the default variant.
        if ("xstudy".equals(uitype)) {
            fragment = new CptAllChannelFragmetx();
        } else {
            fragment = new CptAllChannelFragmet();
        }
        bundle.putSerializable("role_tag", roleTag);
        bundle.putSerializable("ui_type", uitype);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_channel_zrefacter_tab_channel;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Paired with unregisterReceiver in onDestroy.
        EventBus.registerReceiver(mEventReceiver, "event_bus_el_channel_refresh");
        initView();
        initStateView();
        // Results arrive through refreshPageState or showErr, which use mPagerAdapter, mTabApp and
        // mStateViewManager, so both init calls must run first.
        mPresenter.loadDataMayInitModel();
    }

    @Override
    protected CptAllChannelPresenter createPresenter() {
        return new CptAllChannelPresenter(mRole, mUiType, null);
    }


    ///////////////////////////View////////////////////////////

    @Override
    public void onStageResult(int i, Object o) {

    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void refreshPageState(List<ChannelItemVo> data) {
        UpDate(data);
    }


    @Override
    public void showErr(Throwable e) {
        // The failure view only replaces an empty screen; once tabs are shown, later errors leave
        // them in place.
        if (mList == null || mList.size() == 0) {
            showErr(StateViewUtil.isNetWorkErr(e));
        }
    }

    public abstract void createStateView();


    public abstract void intTablayoutBySpecial();

    private void initView() {
        mTabApp = (TabLayout) findViewCall(R.id.tab_app);
        mVpApp = (ViewPager) findViewCall(R.id.vp_app);
        mVpApp.setOffscreenPageLimit(1);
        ll_all = (LinearLayout) findViewCall(R.id.ll_all);
        // Starts with no list, so getCount is 0 until the first setData.
        mPagerAdapter = new PagerAdapter(getChildFragmentManager(), null);
        mVpApp.setAdapter(mPagerAdapter);
        mTabApp.setupWithViewPager(mVpApp);
        mTabApp.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabApp.setTabGravity(TabLayout.GRAVITY_FILL);
        // Runs after setupWithViewPager so the subclass listener is attached to the configured
        // TabLayout.
        intTablayoutBySpecial();
        addOnPageChangeListener();
    }

    private void addOnPageChangeListener() {
        mVpApp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Guards against positions past the list, for example while the list is being
                // replaced.
                if (mList != null && mList.size() > position) {
                    final ChannelItemVo channelItemVo = mList.get(position);
                    if (channelItemVo != null && channelItemVo.getSourceType() == Constant.SOURCE_TYPE_THIRD_PARTY) {
                        if (channelItemVo.getUrlRedirectMode() == Constant.REDIRECT_MODE_INNER) {
                            if (channelItemVo.getMobileUrl() != null && channelItemVo.getMobileUrl().startsWith("cmp://")) {
                                PageUri pageUri = new PageUri(channelItemVo.getMobileUrl());
                                Fragment fragment = null;
                                try {
                                    fragment = AppFactory.instance().getIApfPage().getFragment(getContext(), pageUri);
                                } catch (Exception e) {
                                    Ln.d(e.getMessage());
                                }
                                // No fragment could be built, so the channel opens as its own page
                                // and the pager returns to the previous tab after the delay.
                                if (fragment == null) {
                                    String cmp = RefactorCommUtils.getCmpString(channelItemVo.getMobileUrl());
                                    EleAppFactory.getInstance().goPage(getContext(), cmp);
                                    setCurrentItemDelayed(pageIndex);
                                }
                            }
                        } else {
                            // Any other redirect mode always opens the channel outside the pager
                            // and returns to the previous tab.
                            String cmp = RefactorCommUtils.getCmpString(channelItemVo.getMobileUrl());
                            EleAppFactory.getInstance().goPage(getContext(), cmp);
                            setCurrentItemDelayed(pageIndex);
                        }
                    }

                    /** ------------------------上报记录----------------------------------- */
                    if (channelItemVo != null) {
                        CloudAtlasUtils.tabSwitch(channelItemVo.getId(), channelItemVo.getTitle());
                    }


                }
                // Updated even when the position had no item in the list.
                pageIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 创建StateView
     */
    public void initStateView() {
        createStateView();
        mStateViewManager.showLoading();
    }

    private void setCurrentItemDelayed(final int index) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // isFragmentAttached returns true when detached, so the jump is dropped if the
                // fragment left its activity during the 500 ms delay.
                if (isFragmentAttached()) {
                    return;
                }
                if (mVpApp != null) {
                    mVpApp.setCurrentItem(index, false);
                }
            }
        }, 500);
    }

    /**
     * StateView
     * 加载失败
     *
     * @param isNet 默认网络错误
     */
    public void showErr(boolean isNet) {
        // The base version ignores isNet; a subclass can override it to tell network from service
        // errors.
        mStateViewManager.showLoadFail();

    }


    /**
     * 刷新UI
     *
     * @param list
     */
    private void UpDate(final List<ChannelItemVo> list) {

        if (list == null || list.size() == 0) {
            mStateViewManager.showEmpty();
            return;
        }
        mStateViewManager.showContent();
        int indexNew = 0;
        if (mList != null) {
            //比对两个集合所有元素是否相同。
            if (RefactorCommUtils.CheckDiffList(mList, list)) {
                return;
            }

            ChannelItemVo temp;

            // If pageIndex points past the old list, the last old item is used instead; for
            // example, old size 3 and pageIndex 5 use item 2.
            if (mList.size() > pageIndex) {
                temp = mList.get(pageIndex);
            } else {
                temp = mList.get(mList.size() - 1);
            }
            // Finds where the previously selected item sits in the new list, so the same channel
            // stays selected after a reorder.
            indexNew = RefactorCommUtils.findCurrentIndex(list, temp);
        }
        final int finalIndexNew = indexNew;

        // mList must be replaced before setData, because page callbacks index into it.
        mList = list;
        setTabMode(list);
        mPagerAdapter.setData(list);
        //由各子类实现
        setTabLayoutItemView();
        // Posting lets the adapter change and the tab rebuild from this call take effect before
        // the selection is set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateCurrentItem(list, finalIndexNew);
            }
        }, 0);

    }

    /**
     * 更新当前位置
     *
     * @param list
     * @param index
     */
    private void updateCurrentItem(List<ChannelItemVo> list, int index) {
        //如果列表中存在
        if (list != null) {
            // Clamps to the last tab; for example, 3 channels and index 5 select position 2.
            if (list.size() > index) {
                mTabApp.setScrollPosition(index, 0, false);
                mVpApp.setCurrentItem(index, false);
            } else {
                mTabApp.setScrollPosition(list.size() - 1, 0, false);
                mVpApp.setCurrentItem(list.size() - 1, false);
            }
        }
    }

    /**
     * 设置Tab的MODE
     *
     * @param list
     */
    public void setTabMode(List<ChannelItemVo> list) {
        // Rules: null or 1 channel hides the tabs, 2 to 4 fill a fixed row, and 5 or more scroll.
        // UpDate never passes an empty list.
        if (list == null || list.size() == 1) {
            mTabApp.setVisibility(View.GONE);
            mTabApp.setTabMode(TabLayout.MODE_FIXED);
        } else if (list.size() <= 4) {
            mTabApp.setVisibility(View.VISIBLE);
            mTabApp.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabApp.setVisibility(View.VISIBLE);
            mTabApp.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }

    public abstract void setTabLayoutItemView();

    /**
     * Reloads the channel data through the presenter whenever "event_refresh_tab" is received.
     */
    @ReceiveEvents(name = "event_refresh_tab")
    private void EVENT_REFRESH_TAB(String tag) {
        mPresenter.refreshChannelData();
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        private final FragmentManager fm;
        private List<ChannelItemVo> mChannelItemVos;

        public PagerAdapter(FragmentManager fm, List<ChannelItemVo> channelItemVos) {
            super(fm);
            this.fm = fm;
            this.mChannelItemVos = channelItemVos;
        }

        /**
         * Removes the existing child fragments so that getItem builds fresh pages for the new
         * list.
         */
        public void setData(List<ChannelItemVo> channelItemVos) {
            this.mChannelItemVos = channelItemVos;
            RefactorCommUtils.clearFragment(getChildFragmentManager());
            notifyDataSetChanged();
        }


        @Override
        public Fragment getItem(int position) {
            // Each page receives its channel, the switch callback and the UI type.
            return CptChannelFragmet.newInstance(mChannelItemVos.get(position).getId(), mChannelItemVos.get(position), mIswitchTabChannel, mUiType);
        }

        @Override
        public int getCount() {
            return mChannelItemVos != null && mChannelItemVos.size() != 0 ? mChannelItemVos.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mChannelItemVos.get(position).getTitle();
        }

        /**
         * Does not call super, so the adapter itself never detaches a page's fragment.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged.
            return POSITION_NONE;
        }
    }

    /**
     * Returns true when the context, the activity or the added state is missing; callers bail out
     * on true.
     */
    private boolean isFragmentAttached() {
        if (getContext() == null || !isAdded() || getActivity() == null) {
            Ln.e("isFragmentAttached:false");
            return true;
        }
        return false;
    }


    /**
     *
     * 切换Tab的事件接受广播
     */
    @ReceiveEvents(name = "EL_CHANNEL_SWITCH_TAB")
    private void channelSwitchTab(String tag, MapScriptable scriptable) {
        // Cleared first so that this sticky event is not delivered again later.
        EventBus.clearStickyEvents("EL_CHANNEL_SWITCH_TAB");
        if (getContext() == null || !isAdded() || getActivity() == null || !isInitShow) {
            Ln.e("isFragmentAttached:false");
            return;
        }
        if (scriptable == null) {
            return;
        }

        // Without an Integer offset the event is ignored.
        if (scriptable.get("offset") == null || !(scriptable.get("offset") instanceof Integer)) {
            return;
        }

        String channelId = (String) scriptable.get("channel_id");
        String cmp = (String) scriptable.get("inner_cmp");
        int offset = (int) scriptable.get("offset");
        // visible defaults to true; a true value means the switch applies only while this fragment
        // is visible.
        Boolean visible = (Boolean) scriptable.get("visible");
        if (visible == null) {
            visible = true;
        }

        if (!isVisible() && visible) {
            Ln.d("isVisible():" + isVisible() + "--:visible:" + visible);
            return;
        }

        switchTagByEvent(channelId, cmp, offset);
    }

    protected void switchTagByEvent(String channelId, String cmp, int offset) {
        // With fewer than two tabs there is nothing to switch to.
        if (mList == null || mList.size() == 0 || mList.size() == 1) {
            return;
        }
        final int tabIndex = CptChannelUtil.getTabIndexbyChannelIdOrCmp(mList, channelId, cmp);


        if (tabIndex == -1) {
            return;
        }
        // The result is clamped to the list; for example, with 5 tabs, tabIndex 3 and offset 2
        // give 5, which becomes 4.
        int index = tabIndex + offset;

        //处理越界
        if (index < 0) {

            index = 0;
        } else if (index > mList.size() - 1) {

            index = mList.size() - 1;
        }
        if (mVpApp != null) {
            mVpApp.setCurrentItem(index, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isInitShow = true;
    }

    private String TAG = "CptAbsAllChannelFragmet";

    /**
     * Redisplays the channel data through the presenter on the refresh event registered in
     * afterCreate.
     */
    private EventReceiver<Map> mEventReceiver = new EventReceiver<Map>() {
        @Override
        public void onEvent(String eventName, Map eventPreData) {
            if ("event_bus_el_channel_refresh".equals(eventName)) {
                mPresenter.showChannelData();
            }
        }
    };


    /**
     *
     * 移除监听
     */
    @Override
    public void onDestroy() {
        // Unregisters before super so no refresh reaches the presenter after destruction.
        EventBus.unregisterReceiver(mEventReceiver);
        super.onDestroy();
    }


    /**
     * 新版栏目单元格切换Tab的接口回调
     */
    public interface IswitchTabChannel {
        /**
         * 判断是否容器自动切换Tab
         */
        boolean isSwitchTab(String channelId);

    }

    /**
     * Passed to each child page; it selects the first tab whose id equals channelId and reports
     * whether one matched.
     */
    IswitchTabChannel mIswitchTabChannel = new IswitchTabChannel() {
        @Override
        public boolean isSwitchTab(String channelId) {
            if (isFragmentAttached()) {
                return false;
            }
            if (!StringUtil.isBlank(channelId) && mList != null && mList.size() != 0 && mVpApp != null) {


                for (int i = 0; i < mList.size(); i++) {
                    if (channelId.equals(mList.get(i).getId())) {
                        mVpApp.setCurrentItem(i, false);
                        return true;
                    }
                }
            }
            return false;
        }
    };
}
