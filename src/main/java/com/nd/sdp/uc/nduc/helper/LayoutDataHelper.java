/*
 * Holds the ordered list of data-binding items behind a layout and supports positional inserts,
 * truncation, lookup by item tag and checks over the whole list. add and clear change the list in
 * place, while the two truncating methods replace mLayoutData with a sublist. getLayoutData
 * returns whichever list is current at the time of the call. Some methods cast items to narrower
 * types, so the list must hold items of those types wherever those methods are used.
 */
package com.nd.sdp.uc.nduc.helper;

import com.nd.sdp.uc.nduc.binding.base.IDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.binding.other.IItemText;
import com.nd.sdp.uc.nduc.binding.other.Item;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 布局数据助手
 * <p>
 *  用于存储布局数据列表的公共类，便于对列表进行增删改查以及部分特殊处理
 */

public class LayoutDataHelper<T extends IDataBindingAdapterItem> {

    private List<T> mLayoutData = new ArrayList<>();

    /**
     * 往列表中增加组件
     * @param item
     */
    public void addItem(T item) {
        mLayoutData.add(item);
    }

    /**
     * 往列表中倒数第一条的位置插入组件
     * @param item
     */
    public void addItemBeforeLast(T item) {
        addItemBeforeLast(item,1);
    }

    /**
     * 往列表中倒数第count条的位置插入组件
     * @param item
     */
    public void addItemBeforeLast(T item,int count) {
        // A count of zero or below is treated as 1. With 4 items and count 1 the item lands at
        // index 3, just before the last one; on an empty list the index is -1 and add throws.
        int reduceNum = count<=0?1:count;
        mLayoutData.add(mLayoutData.size()-reduceNum, item);
    }

    /**
     * 去掉相应位置后面的组件
     * @param index
     */
    public void subLayoutOfIndex(int index) {
        // Keeps items 0 to index-1, so with 5 items and index 2 only the first two remain; an
        // index above the size throws.
        mLayoutData = mLayoutData.subList(0, index);
    }

    /**
     * 获取组件在列表中的索引
     * @return
     */
    public int indexOf(T item) {
        return mLayoutData.indexOf(item);
    }

    /**
     * 保留startIndex之前的组件以及最后一个组件
     * @param startIndex
     */
    public void subLayoutOfIndexWithLast(int startIndex) {
        subLayoutOfIndexWithLast(startIndex, 1);
    }

    /**
     * 保留startIndex之前的组件以及最后count个组件
     * @param startIndex
     */
    public void subLayoutOfIndexWithLast(int startIndex, int count) {
        // The tail is taken before truncating, because its positions are counted from the old
        // size. With 6 items, startIndex 2 and count 1, items 0, 1 and 5 remain.
        List<T> subItemList = mLayoutData.subList(mLayoutData.size() - count, mLayoutData.size());
        mLayoutData = mLayoutData.subList(0, startIndex);
        mLayoutData.addAll(subItemList);
    }

    /**
     * 通过唯一标识获取想要的组件
     *
     * @param tag
     * @param <R>
     * @return
     */
    public <R extends IDataBindingAdapterItem> R getItemByTag(int tag) {
        // Returns the first item whose tag matches, cast unchecked to the caller's type, or null
        // when none matches; a wrong target type fails only where the result is used.
        for (IDataBindingAdapterItem item : mLayoutData) {
            if (tag == item.getItemTag()) {
                return (R) item;
            }
        }
        return null;
    }

    /**
     * 通过唯一标识获取想要组件的Text文本内容
     *
     * @param tag
     * @return
     */
    public String getTextFromItemByTag(int tag) {
        // Assumes an item with this tag exists and implements IItemText; when the tag is missing
        // the result is null, and getText then throws.
        IItemText item = getItemByTag(tag);
        return item.getText();
    }

    /**
     * 所有控件在enable有效期内
     *
     * @return
     */
    public boolean isAllItemEnable() {
        boolean flag = true;
        // Stops at the first item whose data is not enabled, and an empty list returns true. Every
        // item must be an Item.
        for (IDataBindingAdapterItem item : mLayoutData) {
            if (!((Item) item).isDataEnable()) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * 获取所有可以提供认证信息的组件的认证结果信息
     *
     * @return
     */
    public Map<String, Object> getAuthInfo() {
        Map<String, Object> authMap = new HashMap<>();
        IAuthInfo authItem;
        // Only items that implement IAuthInfo contribute; when two share a code, the later item's
        // result replaces the earlier one.
        for (IDataBindingAdapterItem item : mLayoutData) {
            if (item instanceof IAuthInfo) {
                authItem = (IAuthInfo) item;
                authMap.put(authItem.getCode(), authItem.getResult());
            }
        }
        return authMap;
    }

    /**
     * 获取最后一个元素
     * @param <R>
     * @return
     */
    public <R extends IDataBindingAdapterItem> R getLastItem() {
        // Throws on an empty list.
        return (R) mLayoutData.get(mLayoutData.size() - 1);
    }

    public List<T> getLayoutData() {
        return mLayoutData;
    }

    public void clear() {
        mLayoutData.clear();
    }

}
