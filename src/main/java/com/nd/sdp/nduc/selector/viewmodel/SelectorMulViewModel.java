/*
 * Base for multi-select selector pages. It adds an ItemVsSelectedMul bar whose complete action
 * asks the subclass to build a result bundle, then finishes with RESULT_OK. Before the tabs are
 * built, the configured selected ids are routed by their type to preload hooks that subclasses
 * override. Load more is delegated to the module config's function and starts hidden.
 * mSelectedItem is created in configModules, used by refresh and by the check-state listener, and
 * released and nulled in onCleared.
 */
package com.nd.sdp.nduc.selector.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsLoadMore;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedMul;
import com.nd.sdp.nduc.selector.helper.ConvertHelper;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func5;

public abstract class SelectorMulViewModel extends SelectorViewModel {
    private ISelected<List<ItemTree>> mSelectedItem;
    private ISelected.OnCheckedStateListener mOnCheckedStateListener;

    @Override
    protected void configModules() {
        initSelectedItem();
    }

    @Override
    protected Observable<Object> getLoadDataBeforeInitTabObservable() {
        // With no selected ids, it emits a single null so loading goes on.
        List<Long> selectedIds = getSelectorContext().getSelectorParamConfig().getSelectedIds();
        if (CollectionUtils.isEmpty(selectedIds)) {
            return Observable.just(null);
        }
        // 1：强制选中，2：预选中，3：不可选
        int type = getSelectorContext().getSelectorParamConfig().getSelectedIdType();
        if (type == 2) {
            return getPreselectedDataObservable(selectedIds);
        } else if (type == 1) {
            return getForceSelectedDataObservable(selectedIds);
        } else if (type == 3) {
            // Type 3 marks the ids as disabled right away, then falls through to just(null), so
            // nothing is loaded asynchronously.
            ConvertHelper.idListToItemTreeListDisable(getSelectorContext(), selectedIds);
        }
        return Observable.just(null);
    }

    @Override
    protected void initItemVsLoadMore() {
        // The raw cast lets whatever Observable the configured load-more function returns be
        // handed back as Observable<List<ItemTree>>; the element type is not checked at runtime.
        mItemVsLoadMore = new ItemVsLoadMore(getSelectorContext(), true, new Func5<ItemTreeNode, Long, Long, Integer, Integer, Observable<List<ItemTree>>>() {
            @Override
            public Observable<List<ItemTree>> call(ItemTreeNode itemTreeNode, Long lastItemId, Long lastCreateTime, Integer pageIndex, Integer pageSize) {
                return (Observable) getSelectorModuleConfig().getLoadMoreConfig().getOnLoadMoreFunc().call(
                        itemTreeNode,
                        lastItemId,
                        lastCreateTime,
                        pageIndex,
                        pageSize);
            }
        });
        // Load more starts hidden.
        mItemVsLoadMore.getVisibility().set(View.GONE);
    }

    private void initSelectedItem() {
        mSelectedItem = new ItemVsSelectedMul(getSelectorContext());
        mSelectedItem.setOnCompleteAction(new Action1<List<ItemTree>>() {
            @Override
            public void call(List<ItemTree> itemTrees) {
                // The subclass turns the chosen trees into the result bundle, and the page closes
                // with it as RESULT_OK.
                Bundle bundle = saveAndReturnResult(itemTrees);
                getLdEventSender().setResultAndFinish(Activity.RESULT_OK, bundle);
            }
        });
    }

    @Override
    protected ISelected.OnCheckedStateListener getOnCheckedStateListener() {
        // Created once and cached; it needs mSelectedItem from configModules. The converter maps
        // each checked ItemTree's data to an ItemTreeLeafSelected for the selected bar.
        if (mOnCheckedStateListener == null) {
            mOnCheckedStateListener = mSelectedItem.createOnCheckedStateListener(new Func1<ItemTree, ItemTreeLeafSelected>() {
                @Override
                public ItemTreeLeafSelected call(ItemTree itemTree) {
                    return ConvertHelper.dataToItemTreeSelected(itemTree.getData());
                }
            });
        }
        return mOnCheckedStateListener;
    }

    @Override
    public ItemVsSelectedMul getSelectedModel() {
        // The cast holds because initSelectedItem always assigns an ItemVsSelectedMul.
        return (ItemVsSelectedMul) mSelectedItem;
    }

    @Override
    protected void refresh() {
        super.refresh();
        // Refreshes the selected bar together with the base page.
        mSelectedItem.refresh();
    }

    @Override
    public int getListMarginBottom() {
        // Reserves the selected item bar's height at the bottom of the list; the single-select
        // page returns 0.
        return (int) ResourceUtil.getDimen(R.dimen.nduc_selector_selected_item_height);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Releases the bar before dropping both references; a later refresh would dereference the
        // nulled mSelectedItem.
        mSelectedItem.onCleared();
        mSelectedItem = null;
        mOnCheckedStateListener = null;
    }

    /**
     * 保存并返回结果
     * @param itemTreeList 结果数据
     * @return Bundle
     */
    protected abstract Bundle saveAndReturnResult(List<ItemTree> itemTreeList);

    /**
     * 获取强制选中项需要的数据
     * @param selectedIdList id集合
     * @return Observable<Object>
     */
    protected Observable<Object> getForceSelectedDataObservable(List<Long> selectedIdList) {
        // The default returns null, which getLoadDataBeforeInitTabObservable passes on unchanged
        // for type 1.
        return null;
    }

    /**
     * 获取预选中项需要的数据
     * @param selectedIdList id集合
     * @return Observable<Object>
     */
    protected Observable<Object> getPreselectedDataObservable(List<Long> selectedIdList) {
        // The default returns null, which is passed on unchanged for type 2.
        return null;
    }
}
