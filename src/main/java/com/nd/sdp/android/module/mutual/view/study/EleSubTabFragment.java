/*
 * Loads the study types for the configured project and shows one child fragment per type in a
 * ViewPager with a sliding tab strip. The flow runs afterCreate → requestProjectStudyTypesData →
 * onUpdate (filter, RTL reversal) → setUpdate, which builds the pages and either creates the
 * adapter through initTabView or notifies the existing one. studyTypelist and fraList are shared,
 * index-aligned state that the adapter, the tab listener and the event handlers all read by
 * position. Bus events can switch the visible tab or trigger a re-request after login.
 */
package com.nd.sdp.android.module.mutual.view.study;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.android.module.mutual.R;
import com.nd.sdp.android.module.mutual.base.Config;
import com.nd.sdp.android.module.mutual.common.ChannelFactory;
import com.nd.sdp.android.module.mutual.common.MutualChannel;
import com.nd.sdp.android.module.mutual.common.OldElearningIChannelHelper;
import com.nd.sdp.android.module.mutual.helper.ChannelHelper;
import com.nd.sdp.android.module.mutual.manager.BaseManager;
import com.nd.sdp.android.module.mutual.model.ProjectStudyTypes;
import com.nd.sdp.android.module.mutual.model.StudyTypeItem;
import com.nd.sdp.android.module.mutual.util.EleAnalyticsUtils;
import com.nd.sdp.android.module.mutual.util.LayoutDirectionUtil;
import com.nd.sdp.android.module.mutual.view.base.BaseStudyFragment;
import com.nd.sdp.android.module.mutual.view.widget.CommonState.CommonStateView;
import com.nd.sdp.android.mutual.frame.view.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 学习tab页
 *
 */
public class EleSubTabFragment extends BaseStudyFragment{
    public final static String TAG = EleSubTabFragment.class.getSimpleName();

    /**
     * Fragments cached by item type, so a rebuild of the tab list reuses the instance already made
     * for a type; entries are only added, never removed.
     */
    private HashMap<String, Fragment> channelFragments = new HashMap<String, Fragment>();

    private SlidingTabLayout mStlTab;
    private ViewPager mFragmentViewPager;
    private ChannelPagerAdapter mAdapter;
    /**
     * Pages shown by the adapter; setUpdate fills this in step with studyTypelist, so index i here
     * and there describe the same tab.
     */
    private List<Fragment> fraList = new ArrayList<>();
    private CommonStateView mStateView;
    private String mUserId;
    /**
     * Items that actually produced a fragment, in display order (already reversed under RTL); tab
     * titles and analytics read from it by page position.
     */
    private List<StudyTypeItem> studyTypelist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mf_fragment_study;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initMainShow();
        EleAnalyticsUtils.eventRecommend(getActivity());		//首次进入页面统计

    }

    @Override
    protected void initView() {
        mStlTab = ((SlidingTabLayout) getViewById(R.id.mf_tabs_channel));
        mFragmentViewPager = (ViewPager) getViewById(R.id.mf_vp_channel);
        mStateView = (CommonStateView) getViewById(R.id.mf_view_state);
        mStateView.setLodingFailClickString();
        // Tapping the state view after a failure retries both requests: the project study types
        // and the legacy resource types.
        mStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestProjectStudyTypesData();
                requestOldElearningProjectType();
            }
        });
    }

    /**
     * 请求老的eleraning资源类型
     */
    private void requestOldElearningProjectType() {
        OldElearningIChannelHelper iChannelHelper = ChannelFactory.getOldElearningChannelHelper();
        if (iChannelHelper != null) {
            iChannelHelper.requestProjectType();
        }
    }

    /**
     * 登录成功后收到该请求进行对应资源的重新请求
     */
    @ReceiveEvents(name = "mfRequestChannelType")
    private void loginSussfullRequestChannel() {
        // After login the legacy types are requested again, then the sticky event of this name is
        // cleared so it is not handled a second time.
        requestOldElearningProjectType();
        EventBus.clearStickyEvents("mfRequestChannelType");
    }

    /**
     * 根据类型和条目显示UI的不同
     */
    private void initTabView(List<StudyTypeItem> studyTypeList) {
        mAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        mFragmentViewPager.setAdapter(mAdapter);
        // Keeping as many offscreen pages as there are types retains every page fragment; with 4
        // types the limit is 4, so switching tabs never destroys one.
        mFragmentViewPager.setOffscreenPageLimit(studyTypeList.size());

        initIndicator();
    }

    private void initIndicator() {
        mStlTab.setCustomTabView(R.layout.ele_mf_include_study_tab_item, R.id.ele_mf_tv_sub_tab);
        mStlTab.setSelectedIndicatorColors(CommonSkinUtils.getColor(getActivity(), R.color.ele_mf_tab_indicator_color));
        // Converts 2 dp to pixels; at density 3.0 this gives 6 px, and at 1.5 it gives 3 px after
        // the int cast truncates.
        mStlTab.setCustomIndicatorHeight((int) (2 * AppContextUtil.getContext().getResources().getDisplayMetrics().density));
        mStlTab.setViewPager(mFragmentViewPager);
        // Reports the initially shown tab once; an empty list gives null, and no event is sent.
        StudyTypeItem item = studyTypelist.isEmpty() ? null : studyTypelist.get(mFragmentViewPager.getCurrentItem());
        if (item != null)
            EleAnalyticsUtils.eventTaSwitch(item.getType(), item.getTitle());
        mStlTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() { // 设置indicator位置变化时显示不同的颜色和文字
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mFragmentViewPager.setCurrentItem(position);
                /**
                 * 统计subtab点击事件
                 */
                StudyTypeItem item = studyTypelist.get(position);
                EleAnalyticsUtils.eventRecommendTab(getActivity(), item.getTitle()); //标签点击
                EleAnalyticsUtils.eventTaSwitch(item.getType(), item.getTitle());//资产切换点
            }
        });
        /**
         * 判断是否rtl,rtl的话显示最后一项
         */
        if (LayoutDirectionUtil.isLayoutDirectionRtl(getActivity()) && mFragmentViewPager.getAdapter().getCount() != 0) {
            mFragmentViewPager.setCurrentItem(mFragmentViewPager.getAdapter().getCount() - 1);
        }
    }

    /**
     * Returns the cached fragment for the type or asks ChannelHelper to create one; a null result
     * is not cached, so creation is tried again on the next update.
     */
    private Fragment getChannelFragment(String type, String channel, String channelParams) {
        Fragment fragment = channelFragments.get(type);
        if (fragment == null) {
            fragment = ChannelHelper.getChannelFragment(type, channel, channelParams);
            if (fragment != null) {
                channelFragments.put(type, fragment);
            }
        }

        return fragment;
    }

    private void initMainShow() {
        requestProjectStudyTypesData();
    }

    private void requestProjectStudyTypesData() {
        // mStateView must already be assigned by initView, since the loading state is shown before
        // the request is subscribed.
        mStateView.showLoading();
        bind(BaseManager.getBizApi().getProjectStudyTypes(Config.getProjectId())).subscribe(new Action1<ProjectStudyTypes>() {
            @Override
            public void call(ProjectStudyTypes projectStudyTypes) {
                // A null response, null items or zero items shows the empty state and leaves any
                // existing tabs untouched.
                if (projectStudyTypes == null || projectStudyTypes.getItems() == null || projectStudyTypes.getItems().size() == 0) {
                    mStateView.showEmpty();
                } else {
                    onUpdate(projectStudyTypes.getItems());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The load-fail view appears only when no tabs are showing yet; otherwise the
                // current tabs stay and only the snackbar reports the error.
                if (studyTypelist.size() == 0) {
                    mStateView.showLoadFail();
                }
                showSnackBar(throwable);
            }
        });

    }

    public void onUpdate(List<StudyTypeItem> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        // Skips the update when the fragment is not attached, since the child fragment manager and
        // the activity are needed to build pages.
        if (!isAdded()) {
            return;
        }
        mStateView.setVisibility(View.GONE);
        mStateView.showContent();
        // filterStudyTypeItem removes entries from the caller's list in place, so the result and
        // items are the same list.
        List<StudyTypeItem> newList = items == null ? new ArrayList<StudyTypeItem>() : filterStudyTypeItem(items);

        /**
         * 判断如果rtl的去反显示
         */
        if (LayoutDirectionUtil.isLayoutDirectionRtl(getActivity())) {
            Collections.reverse(newList);
        }
        setUpdate(newList);
    }

    private void setUpdate(List<StudyTypeItem> items) {
        int size = studyTypelist.size();
        boolean isChanage = false;
        // The size comparison runs first, which guarantees isSame never indexes past the end of
        // either list.
        isChanage = size != items.size() || !isSame(studyTypelist, items);

        if (isChanage) {
            fraList.clear();
            studyTypelist.clear();
            for (int i = 0; i < items.size(); i++) {
                StudyTypeItem item = items.get(i);
                String type = item.getType();
                String channel = item.getChannel();
                String channelParams = item.getChannelParams();

                // Items whose type yields no fragment are dropped from both lists, keeping them
                // aligned.
                Fragment fragment = getChannelFragment(type, channel, channelParams);
                if (fragment != null) {
                    studyTypelist.add(items.get(i));
                    fraList.add(fragment);
                }
            }
            // The first non-empty update creates the adapter and the indicator; later ones only
            // notify, and getItemPosition then forces every page to be re-created.
            if (mAdapter == null) {
                initTabView(studyTypelist);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            if (mStlTab != null) {
                // The tab strip is hidden when only one page exists, e.g. a single study type
                // shows its fragment without tabs.
                showTabStrip(mAdapter.getCount() > 1);
            }
            mStlTab.adjustTabWidth();

        }
    }

    private List<StudyTypeItem> filterStudyTypeItem(List<StudyTypeItem> items) {
        for (Iterator<StudyTypeItem> itor = items.iterator(); itor.hasNext(); ) {
            final StudyTypeItem item = itor.next();
            // Only showType 0 or 2 survives; an item with showType 1 or 3 is removed.
            if (item.getShowType() != 0 && item.getShowType() != 2) {
                itor.remove();
            }
        }
        return items;
    }

    public void showTabStrip(boolean isShow) {
        mStlTab.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Compares only title and type, position by position; other fields may differ and the lists
     * still count as the same.
     */
    private boolean isSame(List<StudyTypeItem> list, List<StudyTypeItem> newList) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            StudyTypeItem item = list.get(i);
            String title = item.getTitle();
            String type = item.getType();
            StudyTypeItem newItem = newList.get(i);
            String newTitle = newItem.getTitle();
            String newType = newItem.getType();
            if (!title.equals(newTitle) || !type.equals(newType)) {
                return false;
            }
        }
        return true;
    }

    @ReceiveEvents(name = "swapTabFragment")
    private void onSwapTabFragmentByRecommend(String key, String data) {
        String channelType = "";
        try {
            JSONObject obj = new JSONObject(data);
            // If the data is not valid JSON, channelType stays empty and only an item whose type
            // is empty can match.
            channelType = obj.optString("channelType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<StudyTypeItem> items = mAdapter.getList();
        int count = items.size();
        for (int index = 0; index < count; index++) {
            StudyTypeItem item = items.get(index);
            if (item != null) {
                String channelName = item.getType();
                // Only the first item with a matching type is used; the method returns after it
                // even if its fragment is null.
                if (channelName != null && channelName.contentEquals(channelType)) {

                    Fragment fragment = fraList.get(index);
                    if (fragment != null) {

                        OldElearningIChannelHelper iChannelHelper = ChannelFactory.getOldElearningChannelHelper();
                        if (iChannelHelper != null) {
                            // The raw event data is handed to the legacy helper for that page
                            // before the pager switches to it.
                            iChannelHelper.setFragmentTagData(fragment, data);
                        }

                        mFragmentViewPager.setCurrentItem(index);
                    }
                    return;
                }
            }
        }
    }

    //设置定位过来的tab到的position
    @ReceiveEvents(name = "mutualLocation")
    private void setSelectedItem(Object o) {
        // The sticky event is cleared before the lookup, so it is consumed even when no tab
        // matches.
        EventBus.clearStickyEvents("mutualLocation");
        String key = MutualChannel.getTypeByKey((String) o);
        for (int index = 0; index < studyTypelist.size(); index++) {
            String type = studyTypelist.get(index).getType();
            if (type.equals(key)) {
                // Every matching index is applied in turn, so when types repeat the last match
                // stays selected.
                mFragmentViewPager.setCurrentItem(index);
            }
        }
    }

    //AllFragmentStatePagerAdapter，全fragment版本的ViewPager-Adapter
    public class ChannelPagerAdapter extends FragmentStatePagerAdapter {

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions beyond studyTypelist return a null title instead of throwing.
            if (position < studyTypelist.size()) {
                return studyTypelist.get(position).getTitle();
            }
            return null;
        }

        @Override
        public int getCount() {
            return fraList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fraList.get(position);
        }

        public List<StudyTypeItem> getList() {
            return studyTypelist;
        }

        /**
         * 重写getItemPosition使得每次ViewPager数据改变时都会调用instantiateItem.
         */
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and re-create every page, so
            // a reordered or replaced fraList is shown at the correct positions.
            return POSITION_NONE;
        }
    }

}
