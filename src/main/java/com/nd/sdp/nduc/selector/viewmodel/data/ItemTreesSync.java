/*
 * Keeps every ItemTree that shows one record, keyed by an int, and keeps them at one selection
 * state. Each item added through put gets the shared listener, and when any item reports a new
 * state, the state is stored and pushed to all the other items.
 */
package com.nd.sdp.nduc.selector.viewmodel.data;

import com.nd.sdp.nduc.selector.binding.ItemTree;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>对某一数据所显示的位于多处的数据对象进行状态同步
 * 记录某一数据的所有ItemTree节点，如果发生了选中状态的变化，要同步所有的ItemTree节点状态
 */
public class ItemTreesSync {

    /**
     * Next automatic key for putMulti. It starts at 100 and increases by one per call, so each
     * extra copy gets its own key.
     */
    private int mMultiType = 100;
    private Map<Integer, ItemTree> itemTreeMap = new HashMap<>();
    private int mSelectedState;
    /**
     * One listener instance is shared by all items in this group.
     */
    private OnSyncDataListener mOnSyncDataListener = new OnSyncDataListener() {
        @Override
        public void onSyncSelectedState(ItemTree sender, int state, boolean isInited) {
            notifySelectedStateChanged(sender, state, isInited);
        }
    };

    public ItemTreesSync(int state) {
        mSelectedState = state;
    }

    /**
     * 添加到列表中
     */
    public void put(int flag, ItemTree range) {
        // 被创建并且可能会变化
        range.setOnSyncDataListener(mOnSyncDataListener);
        // An item already stored under the same flag is replaced in the map.
        itemTreeMap.put(flag, range);
    }

    public void putMulti(ItemTree range) {
        put(mMultiType++, range);
    }

    public ItemTree get(int flag) {
        return itemTreeMap.get(flag);
    }

    /**
     * ItemTree调用，当如果选中状态有修改时，需要同步状态
     */
    private void notifySelectedStateChanged(ItemTree sender, int selectedState, boolean isHandPick) {
        // Returning on an unchanged state also stops a repeated report of the same value from
        // spreading again.
        if (selectedState == mSelectedState) {
            return;
        }
        mSelectedState = selectedState;
        Collection<ItemTree> values = itemTreeMap.values();
        for (ItemTree value : values) {
            // The reporting item is skipped because it already has the state, and the hand-pick
            // flag is passed on unchanged.
            if (value != sender) {
                value.setCheckedStateByExternal(selectedState, false, isHandPick);
            }
        }
    }

    public int getSelectedState() {
        return mSelectedState;
    }

    /**
     * Sets the map to null afterwards, so put and get cannot be used after this call.
     */
    public void onCleared() {
        if (itemTreeMap.size() > 0) {
            Collection<ItemTree> values = itemTreeMap.values();
            for (ItemTree itemTree : values) {
                itemTree.onCleared();
            }
            itemTreeMap.clear();
        }
        itemTreeMap = null;
    }

    /**
     * <p>对同一节点的不同对象进行同步
     */
    public interface OnSyncDataListener {
        /**
         * 同步选中状态
         * @param sender 发送者
         * @param selectedState 选中状态
         * @param isHandPick 是否手动设置
         */
        void onSyncSelectedState(ItemTree sender, int selectedState, boolean isHandPick);
    }
}
