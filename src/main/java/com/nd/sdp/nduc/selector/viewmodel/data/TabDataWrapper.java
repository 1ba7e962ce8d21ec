/*
 * Builds the selector's horizontal tab strip from a SelectorParamConfig and tracks which tab is
 * selected. init appends the enabled tabs in a fixed order: institution tree, my organisation,
 * history, custom group. It hides the strip when only one tab exists, selects the first tab and
 * reports that tab's tag through the supplied callback. Clicking another tab moves the selection
 * and reports the new tag, while refresh only resets the highlight to the first tab. The tab list
 * is shared with the RecyclerViewModel built in the constructor, so tabs added to it appear in the
 * view once it is notified.
 */
package com.nd.sdp.nduc.selector.viewmodel.data;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.nduc.base.command.ReplyCommand;
import com.nd.sdp.nduc.base.frame.RecyclerViewModel;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.binding.other.ItemTab;
import com.nd.sdp.nduc.selector.viewmodel.SelectorParamConfig;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TabDataWrapper {
    private static final String TAG = TabDataWrapper.class.getSimpleName();

    private List<ItemTab> mTabData;

    private RecyclerViewModel mRecyclerViewModel;

    private SelectorContext mSelectorContext;

    private ItemTab mCurrentSelectedItemTab; //选中的是哪个Tab

    private Action1<Integer> mOnClickTabAction1; //选中Tab后回调,参数为Tab的Tag

    public TabDataWrapper(SelectorContext selectorContext) {
        mSelectorContext = selectorContext;

        mTabData = new ArrayList<>();
        // mTabData is handed to the builder while still empty, so later addTab calls fill the same
        // list the view model displays, and notifyDataSetChanged in init publishes them.
        mRecyclerViewModel = RecyclerViewModel.Builder.create()
                .setOrientation(RecyclerView.HORIZONTAL) //横向排列
                .build(selectorContext.getSender(), mTabData);
    }

    public void init(SelectorParamConfig selectorParamConfig, Action1<Integer> action1) {
        //机构树Tab
        if (selectorParamConfig.isShowInstitutionTree()) {
            addTab(R.string.nduc_selector_tab_institution, 1);
        }

        //我的组织Tab，仅在未指定根机构、根节点和根ID列表时显示
        if (selectorParamConfig.isShowMyOrg() && selectorParamConfig.getRootOrgId() <= 0 && selectorParamConfig.getRootNodeId() <= 0
                && CollectionUtils.isEmpty(selectorParamConfig.getRootIdList())) {
            addTab(R.string.nduc_selector_tab_my_org, 2);
        }

        //最近联系人Tab
        if (selectorParamConfig.isShowHistory()) {
            addTab(R.string.nduc_selector_tab_history, 3);
        }

        //自定义分组
        if (selectorParamConfig.isShowCustomGroup()) {
            addTab(R.string.nduc_selector_tab_custom_group, 4);
        }

        // With no tab enabled, init returns early, so no tab is selected and the callback is
        // neither stored nor called.
        if (mTabData.isEmpty()) {
            Logger.w(TAG, "数据异常，Tab数量不可以为空！");
            return;
        }

        if (mTabData.size() == 1) { //只有一个Tab则隐藏
            mRecyclerViewModel.setVisibility(View.GONE);
        } else {
            mRecyclerViewModel.setVisibility(View.VISIBLE);
        }

        // The callback is stored before its first use so that later clicks reuse it. init fires it
        // once with the first tab's tag, for example 1 when the institution tree tab is enabled,
        // or 3 when only history is shown.
        mCurrentSelectedItemTab = mTabData.get(0); //默认选中第一个
        mCurrentSelectedItemTab.setIsSelected(true);
        mOnClickTabAction1 = action1;
        mOnClickTabAction1.call(mCurrentSelectedItemTab.getItemTag());
        mRecyclerViewModel.notifyDataSetChanged();
    }

    private void addTab(int titleId, int tag) {
        ItemTab tabInstitute = new ItemTab(ResourceUtil.getString(titleId), tag);
        tabInstitute.setOnClickReplyCommand(mOnTabClickReplyCommand);
        mTabData.add(tabInstitute);
    }

    public RecyclerViewModel getRecycleViewModel() {
        return mRecyclerViewModel;
    }

    private ReplyCommand<ItemTab> mOnTabClickReplyCommand = new ReplyCommand<>(new Action1<ItemTab>() {
        @Override
        public void call(ItemTab itemTab) {
            // Clicks are ignored while the selector context reports a refresh, so the selection
            // cannot change mid-load.
            if (mSelectorContext.isRefreshing()) { //刷新时，禁止点击
                return;
            }
            // Comparison is by identity, so tapping the already selected tab neither changes state
            // nor repeats the callback.
            if (mCurrentSelectedItemTab == itemTab) { //点击的是相同Tag
                return;
            }

            mCurrentSelectedItemTab.setIsSelected(false);
            mCurrentSelectedItemTab = itemTab;
            mCurrentSelectedItemTab.setIsSelected(true);
            mOnClickTabAction1.call(mCurrentSelectedItemTab.getItemTag());
        }
    });

    public void refresh() {
        // Unlike a click, refresh never invokes the tab callback; it only moves the selected flag
        // back to the first tab.
        if (mCurrentSelectedItemTab != null) {
            mCurrentSelectedItemTab.setIsSelected(false);
        }
        if (!mTabData.isEmpty()) {
            ItemTab itemTab = mTabData.get(0);
            itemTab.setIsSelected(true);
            mCurrentSelectedItemTab = itemTab;
        }
    }

    public void onCleared() {
        if (!CollectionUtils.isEmpty(mTabData)) {
            mTabData.clear();
            mTabData = null;
        }
        mOnClickTabAction1 = null;
        mRecyclerViewModel.onCleared();
        mRecyclerViewModel = null;
    }
}
