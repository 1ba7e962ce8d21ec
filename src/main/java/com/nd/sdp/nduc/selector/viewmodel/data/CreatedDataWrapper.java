/*
 * Reuses the ItemTree objects built for the same record, so a record that appears in several lists
 * keeps one selection state. Nodes get the listener from getOnConvertDataListener, and each
 * conversion goes through convert, which looks up the record by the id from idFunc. Each id maps
 * to an ItemTreesSync that holds that record's ItemTrees, keyed by the flag the caller passes.
 */
package com.nd.sdp.nduc.selector.viewmodel.data;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;

/**
 * <p>对到达（选中）列表对象的复用
 */
public class CreatedDataWrapper {

    /**
     * Maps a record id to its sync group. onCleared sets this to null, so the wrapper cannot be
     * used after that.
     */
    private Map<Long, ItemTreesSync> mCreatedItemData = new HashMap<>();

    public CreatedDataWrapper() {
    }

    /**
     * 转化数据，同一个数据项IID相同
     */
    private <T> List<ItemTree> convert(List<T> data, int flag, Func1<T, Long> idFunc, Func1<T, ItemTree> convertFunc,
                                          Map<Long, ItemTreesSync> creatMap) {
        // The output list keeps the input order and has one entry per input element.
        List<ItemTree> list = new ArrayList<>();
        for (T t : data) {
            list.add(convert(t, flag, idFunc, convertFunc, creatMap));
        }
        return list;
    }

    /**
     * There are three cases. For an unseen id, the item is built and its own state seeds a new
     * sync group. For a known id with a new flag, the item is built and given the group's stored
     * state. For a known id and flag, flags 1, 4 and 7 add another synced copy under an automatic
     * key, flag 8 replaces the stored item, and any other flag returns the existing item
     * unchanged.
     */
    private <T> ItemTree convert(T data, int flag, Func1<T, Long> idFunc, Func1<T, ItemTree> convertFunc,
                                    Map<Long, ItemTreesSync> creatMap) {
        long id = idFunc.call(data);
        ItemTree result;
        ItemTreesSync itemTreesSync = creatMap.get(id);
        if (itemTreesSync == null) {
            result = convertFunc.call(data);
            itemTreesSync = new ItemTreesSync(result.getState());
            itemTreesSync.put(flag, result);
            creatMap.put(id, itemTreesSync);
        } else {
            result = itemTreesSync.get(flag);
            if (result == null) {
                result = convertFunc.call(data);
                result.setCheckedStateByExternal(itemTreesSync.getSelectedState(), false, false);
                itemTreesSync.put(flag, result);
            } else {
                switch (flag) {
                    case 1:
                    case 4:
                    case 7:
                        // 需要根据itemTree自身指定相同的选中状态
                        result = convertFunc.call(data);
                        result.setCheckedStateByExternal(itemTreesSync.getSelectedState(), false, false);
                        itemTreesSync.putMulti(result);
                        break;
                    case 8:
                        result = convertFunc.call(data);
                        result.setCheckedStateByExternal(itemTreesSync.getSelectedState(), false, false);
                        // 强制覆盖
                        itemTreesSync.put(flag, result);
                        break;
                    default:
                        break;
                }
            }

        }
        return result;
    }

    private INode.OnConvertDataListener mOnConvertDataListener = new INode.OnConvertDataListener() {
        @Override
        public <T> List<ItemTree> convertDataList(List<T> infoList, int flag, Func1<T, Long> idFunc, Func1<T,
                ItemTree> convertFunc) {
            return convert(infoList, flag, idFunc, convertFunc, mCreatedItemData);
        }

        @Override
        public <T> ItemTree convertData(T info, int flag, Func1<T, Long> idFunc, Func1<T, ItemTree> convertFunc) {
            return convert(info, flag, idFunc, convertFunc, mCreatedItemData);
        }
    };

    public INode.OnConvertDataListener getOnConvertDataListener() {
        return mOnConvertDataListener;
    }

    /**
     * Drops all groups without calling onCleared on them, so later conversions build fresh items.
     */
    public void refresh() {
        mCreatedItemData.clear();
    }

    /**
     * Clears every group's items before dropping the map.
     */
    public void onCleared() {
        Collection<ItemTreesSync> values = mCreatedItemData.values();
        for (ItemTreesSync value : values) {
            if (value != null) {
                value.onCleared();
            }
        }
        mCreatedItemData.clear();
        mCreatedItemData = null;
    }
}
