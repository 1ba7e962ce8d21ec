/*
 * Defines the contract for a selector parameterised by its result type R. A completion action set
 * through setOnCompleteAction takes an R. onComplete, refresh and onCleared are the selector's
 * lifecycle hooks. Nested listeners let a host veto or observe check changes and handle deletion
 * of selected items, either one ItemTree at a time or as a list of ItemTreeLeafSelected.
 */
package com.nd.sdp.nduc.selector.binding.interfaces;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.selected.ItemTreeLeafSelected;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 选择器应当具备的能力
 */
public interface ISelected<R> {
    void onComplete();

    interface OnCheckedStateListener<T> {
        /**
         * 是否可以执行选中动作。在依赖了外部条件时返回false。
         * 为了更高的灵活性，请**不要**再此方法中直接选中，应当返回 可否选中的结果 以及 最终选中的对象。
         * <p>
         * 如果选中了外部对象，你需要考虑中止UI上的任何动画等操作。
         */
        boolean canChecked();

        /**
         * 监听某个结点的选中事件。当你想通过外部对象实现选中/取消选中时实现本方法。
         */
        void onCheckedChanged(ItemTree<T> item, boolean isChecked);
    }

    /**
     * Takes a function from ItemTree to any value and returns a raw OnCheckedStateListener, so the
     * listener's item type is not fixed here.
     */
    OnCheckedStateListener createOnCheckedStateListener(Func1<ItemTree, ?> func);

    void refresh();

    /**
     * The action's type parameter ties the value delivered on completion to the selector's result
     * type R.
     */
    void setOnCompleteAction(Action1<R> onCompleteAction);

    /**
     * 监听删除选中项事件
     */
    interface OnDeleteSelectedItemListener {
        /**
         * 需要删除某个选中项时调用。你需要将{@code item}对应的列表中的元素删除，并更新依赖于{@code item.getObject()}的其它列表。
         * 处理结束后，{@code itemList}应该不包含当前删除的项。
         *
         * @param item     需要删除的对象
         */
        void onDelete(ItemTree item);

        /**
         * 删除选中项后调用。你需要将包含在{@code item}对应的列表中的元素删除，并更新依赖于{@code item.getObject()}的其它列表。
         * 处理结束后，{@code itemList}应该**不**包含传入的删除元素。
         *
         * @param deletedItemList 已经完成删除后的选中项列表
         */
        void onDeleteList(List<ItemTreeLeafSelected> deletedItemList);
    }

    void onCleared();
}
