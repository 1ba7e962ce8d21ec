/*
 * Base for single-select selector pages, typed by the selection data T. It builds an
 * ItemVsSelectedSingle from the subclass's generateItemVsSingleData. The bar's complete action
 * turns the chosen data into a bundle through saveAndReturnResult and finishes with RESULT_OK.
 * Nothing is preloaded before the tabs, load more is delegated to the module config and starts
 * hidden, and the list keeps no bottom margin.
 */
package com.nd.sdp.nduc.selector.viewmodel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;
import com.nd.sdp.nduc.selector.binding.viewstub.IItemVsSingleData;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsLoadMore;
import com.nd.sdp.nduc.selector.binding.viewstub.ItemVsSelectedSingle;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func5;

public abstract class SelectorSingleViewModel<T> extends SelectorViewModel {

    private ItemVsSelectedSingle<T> mSelectedItem;
    private ISelected.OnCheckedStateListener mOnCheckedStateListener;

    @Override
    protected void configModules() {
        initSelectedItem();
    }

    @Override
    protected Observable<Object> getLoadDataBeforeInitTabObservable() {
        // Configured selected ids are not read here; a single null is emitted so loading goes on.
        return Observable.just(null);
    }

    @Override
    protected void initItemVsLoadMore() {
        // Same delegation as the multi-select page, except that false is passed as the second
        // argument instead of true.
        mItemVsLoadMore = new ItemVsLoadMore(getSelectorContext(), false, new Func5<ItemTreeNode, Long, Long, Integer, Integer, Observable<List<ItemTree>>>() {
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
        mItemVsLoadMore.getVisibility().set(View.GONE);
    }

    private void initSelectedItem() {
        mSelectedItem = new ItemVsSelectedSingle<>(generateItemVsSingleData());
        mSelectedItem.setOnCompleteAction(new Action1<IItemVsSingleData<T>>() {
            @Override
            public void call(IItemVsSingleData<T> data) {
                Bundle bundle = saveAndReturnResult(data);
                getLdEventSender().setResultAndFinish(Activity.RESULT_OK, bundle);
            }
        });
    }

    @Override
    protected ISelected.OnCheckedStateListener getOnCheckedStateListener() {
        if (mOnCheckedStateListener == null) {
            // Passes no converter, unlike the multi-select page; created once after configModules
            // and then cached.
            mOnCheckedStateListener = mSelectedItem.createOnCheckedStateListener(null);
        }
        return mOnCheckedStateListener;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Only the listener is dropped; mSelectedItem is kept.
        mOnCheckedStateListener = null;
    }

    /**
     * 获取选中项数据
     * @return IItemVsSingleData
     */
    protected abstract IItemVsSingleData<T> generateItemVsSingleData();

    /**
     * 保存并返回结果
     * @param data 结果数据
     * @return Bundle
     */
    protected abstract Bundle saveAndReturnResult(IItemVsSingleData<T> data);

    @Override
    public int getListMarginBottom() {
        // No selected bar sits under the list, so no margin is reserved.
        return 0;
    }
}
