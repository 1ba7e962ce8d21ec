/*
 * Holds a single selection made in the tree and reports it straight away. The listener it creates
 * unchecks the previous item when a new one is checked, copies the item's data into the selected
 * data item and calls the complete action. Unchecking clears the data and disables the complete
 * button. setOnCompleteAction() must be called before any item is checked.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

import androidx.databinding.ObservableBoolean;

import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;

import rx.functions.Action1;
import rx.functions.Func1;

public class ItemVsSelectedSingle<T> extends ItemViewStubImp implements ISelected<IItemVsSingleData<T>> {
    private IItemVsSingleData<T> mSelectedDataItem;
    private ItemTree<T> mSelectedItemTree;

    private ObservableBoolean mCompleteButtonEnable = new ObservableBoolean(false);

    private Action1<IItemVsSingleData<T>> mOnCompleteAction;

    public ItemVsSelectedSingle(IItemVsSingleData<T> selectedDataItem) {
        mSelectedDataItem = selectedDataItem;
    }

    @Override
    public void setOnCompleteAction(Action1<IItemVsSingleData<T>> onCompleteAction) {
        mOnCompleteAction = onCompleteAction;
    }

    @Override
    public OnCheckedStateListener createOnCheckedStateListener(Func1<ItemTree, ?> contextFunc) {
        return new OnCheckedStateListener<T>() {
            @Override
            public void onCheckedChanged(ItemTree<T> itemTree, boolean b) {
                if (b) {
                    //选中
                    ItemTree tree = mSelectedItemTree;
                    uncheck(tree);

                    mSelectedItemTree = itemTree;
                    T data = itemTree.getData();
                    mSelectedDataItem.setData(data);
                    mCompleteButtonEnable.set(true);
                    // Selection completes at once: each check calls the complete action with the
                    // data item.
                    onComplete();
                } else {
                    //取消选择
                    uncheck(mSelectedItemTree);
                    mSelectedItemTree = null;
                    mSelectedDataItem.setData(null);
                    mCompleteButtonEnable.set(false);
                }
            }

            @Override
            public boolean canChecked() {
                return true;
            }
        };
    }

    /**
     * Null-tolerant, so the first selection, when nothing was selected before, passes null safely.
     */
    private void uncheck(ItemTree<T> itemTree) {
        if (itemTree != null) {
            itemTree.setCheckedStateByExternal(2, true, false);
        }
    }

    @Override
    public void onComplete() {
        mOnCompleteAction.call(mSelectedDataItem);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_vs_selected_single;
    }

    public IViewStubDataBindingAdapterItem getSingleDataItem() {
        // The selected data item must also implement IViewStubDataBindingAdapterItem, or this cast
        // throws ClassCastException.
        return (IViewStubDataBindingAdapterItem) mSelectedDataItem;
    }

    public ObservableBoolean getCompleteButtonEnable() {
        return mCompleteButtonEnable;
    }

    /**
     * Drops the action, data item and selection; a selection event after this would hit a null
     * mOnCompleteAction.
     */
    @Override
    public void onCleared() {
        mOnCompleteAction = null;
        mSelectedDataItem = null;
        mSelectedItemTree = null;
    }

    @Override
    public void refresh() {

    }

}
