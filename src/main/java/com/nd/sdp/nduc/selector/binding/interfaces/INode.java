/*
 * Defines the contract for a foldable tree item. The item exposes an observable folding flag, fold
 * and unfold operations, its children as ItemTree items and a long id. A listener registered
 * through setOnFoldingChangeListener hears unfold and fold events. OnConvertDataListener turns raw
 * data, at a given position, into ItemTree items, singly or as a list, using caller-supplied
 * mapping functions.
 */
package com.nd.sdp.nduc.selector.binding.interfaces;

import androidx.databinding.ObservableBoolean;

import com.nd.sdp.nduc.selector.binding.ItemTree;

import java.util.List;

import rx.functions.Func1;

/**
 * {@link ItemTreeNode} 及其子类应当具备的能力
 */
public interface INode {
    /**
     * Returned as an ObservableBoolean so that bound layouts can follow the folding state without
     * polling.
     */
    ObservableBoolean isFolding();

    void fold();
    void unfold();

    List<ItemTree> getChildren();

    /**
     * 返回本结点代表的对象的ID，例如：用户UID、部门ID、结点ID、或者试卷ID。
     */
    long getId();

    void setOnFoldingChangeListener(OnFoldingChangeListener listener);

    /**
     * At most one listener is passed in through setOnFoldingChangeListener; the boolean from
     * onUnfoldItems decides whether the implementer's own unfold work still runs.
     */
    interface OnFoldingChangeListener {
        /**
         * @return 返回true表示被任务使用了，不再执行默认工作；返回false表示仍然继续后继操作
         */
        boolean onUnfoldItems(ItemTree item, List<ItemTree> children);

        /**
         * 折叠结点后触发，可用于释放缓存内容
         */
        void onFoldItems(ItemTree item, int size);
    }

    /**
     * 转换最终数据。转换为 {@link ItemTree} 对象
     */
    interface OnConvertDataListener {
        /**
         * 转换数据对象
         */
        <T> ItemTree convertData(T data, int position, Func1<T, Long> idFunc, Func1<T, ItemTree> nameFunc);

        /**
         * 转换数据对象
         */
        <T> List<ItemTree> convertDataList(List<T> data, int position, Func1<T, Long> idFunc, Func1<T, ItemTree> nameFunc);
    }
}
