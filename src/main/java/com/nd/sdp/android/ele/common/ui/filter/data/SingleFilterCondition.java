/*
 * Holds a flat list of ConditionTreeNode options for one filter condition, along with single or
 * multi selection mode, default-checked list positions and the panel column count, and turns the
 * checked options into a SingleFilterResult. Mode changes are pushed down to every node so nodes
 * and condition agree, and in single mode checking one node resets all others. reset() clears each
 * node, re-checks those whose position is in the default list, and reports whether any check state
 * changed.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.filter.view.block.IBlock;
import com.nd.sdp.android.ele.common.ui.filter.view.block.SingleFilterBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * 单树列表
 */
public class SingleFilterCondition extends AbsFilterCondition {

    /** 是否为多选 */
    private boolean isMultiMode;

    /** 面板上展示出来的数据 */
    private List<ConditionTreeNode> mList;

    /** 默认选项卡 数据集的下标集合 */
    private List<Integer> mDefaultCheckItems;

    /** 面板按钮每行显示的按钮个数 */
    private int mColumNum = 3;

    private boolean isCancelSelect = false;

    /**
     * Only the default list is created here; mList stays null until setData or addDataItem, and
     * every reader treats a null mList as empty.
     */
    public SingleFilterCondition() {
        mDefaultCheckItems = new ArrayList<>();
    }

    public List<ConditionTreeNode> getData() {
        return mList;
    }

    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Out-of-range indexes return null instead of throwing; with 3 items, get(3) and get(-1) both
     * give null.
     */
    public ConditionTreeNode get(int index) {
        if (getCount() > index && index >= 0) {
            return mList.get(index);
        } else {
            return null;
        }
    }

    /**
     * Keeps the given list reference and re-applies the current mode to its nodes; the mode is
     * passed unchanged, so the multi-to-single default reset in setMultiMode does not fire here.
     */
    public SingleFilterCondition setData(List<ConditionTreeNode> data) {
        this.mList = data;
        setMultiMode(isMultiMode());
        return this;
    }

    public SingleFilterCondition addDataItem(ConditionTreeNode dataItem) {
        if (mList == null) {
            mList = new ArrayList<>();
        }

        // Null and already-contained nodes (by equals) are ignored; a node that arrives checked
        // goes through setCheckedItem so single mode keeps only one check.
        if (dataItem != null && !mList.contains(dataItem)) {
            dataItem.setMultiMode(isMultiMode());
            mList.add(dataItem);
            if (dataItem.isChecked()) { // 如果设置了勾选, 重新设置一下
                setCheckedItem(dataItem);
            }
        }
        return this;
    }

    @Override
    public SingleFilterResult getResult() {
        // Walks nodes in list order, using the result value and falling back to getValue when it
        // is empty; single mode returns the first checked node at once, multi mode collects all,
        // e.g. nodes 0 and 2 checked with values "a" and "c" give ["a", "c"].
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; mList != null && i < mList.size(); i++) {
            ConditionTreeNode item = mList.get(i);
            if (item.isChecked()) {
                String value = item.getResultValue();
                if (TextUtils.isEmpty(value)) {
                    value = item.getValue();
                }
                if (!isMultiMode()) {
                    return new SingleFilterResult(getKey(), value);
                } else {
                    list.add(value);
                }
            }
        }
        // No checked node gives null rather than an empty result, so the compound view leaves this
        // condition out of its result list.
        if (list.size() == 0) { return null; }

        return new SingleFilterResult(getKey(), list);
    }

    /** 设置 勾选的选项*/
    public void setCheckedItem(ConditionTreeNode item) {
        for (int i = 0; mList != null && i < mList.size(); i++) {
            ConditionTreeNode dataItem = mList.get(i);
            // Only single mode resets the other nodes; in multi mode their checks stay. The given
            // node is checked even if it is not in the list, and a null node just clears the
            // others in single mode.
            if (dataItem != item && dataItem != null && !isMultiMode()) {
                dataItem.reset();
            } // else 如果是多选, 保持勾选状态

        }

        if (item != null) {
            item.setChecked(true);
        }
    }

    public ConditionTreeNode getCheckedItem() {
        // Returns the first checked node in list order, so in multi mode later checked nodes are
        // not reported.
        for (int i = 0; mList != null && i < mList.size(); i++) {
            ConditionTreeNode dataItem = mList.get(i);
            if (dataItem != null && dataItem.isChecked()) {
                return dataItem;
            }
        }
        return null;
    }

    public boolean isMultiMode() {
        return isMultiMode;
    }

    public SingleFilterCondition setMultiMode(boolean multi) {
        // This runs while isMultiMode is still true, so setDefaultCheckedIndex takes the multi
        // path, but the outcome is the same: the default list becomes [0]. Node check states are
        // not touched until reset.
        if (isMultiMode && !multi) {
            // 如果从  多选改为 单选, 重新设置一个默认值
            setDefaultCheckedIndex(0);
        }
        isMultiMode = multi;

        // 重新设置 数据源中的类型
        for (int i = 0; (mList != null) && i < mList.size(); i++) {
            ConditionTreeNode item = mList.get(i);
            if (item != null && item.isMultiMode() != multi) {
                item.setMultiMode(multi);
            }
        }
        return this;
    }

    public SingleFilterCondition setCancelSelect(boolean cancel) {
        // Ignored in multi mode; in single mode the flag is copied to every current node.
        if (isMultiMode) {return this;}
        isCancelSelect = cancel;

        for (int i = 0; (mList != null) && i < mList.size(); i++) {
            ConditionTreeNode item = mList.get(i);
            if (item != null) {
                item.setCancelSelect(cancel);
            }
        }
        return this;
    }

    @Override
    public SingleFilterCondition setShowFoldButton(boolean showFoldButton) {
        super.setShowFoldButton(showFoldButton);
        return this;
    }

    @Override
    public SingleFilterCondition setDefaultOpenFoldButton(boolean defaultOpen) {
        super.setDefaultOpenFoldButton(defaultOpen);
        return this;
    }

    /** 清空默认勾选 */
    public SingleFilterCondition clearDefaultCheckedIndex() {
        if (mDefaultCheckItems != null) {
            mDefaultCheckItems.clear();
        }
        return this;
    }

    /** 清空并重新设置默认勾选 */
    public SingleFilterCondition setDefaultCheckedIndex(int... index) {
        if (mDefaultCheckItems != null) {
            mDefaultCheckItems.clear();
        }
        return addDefaultCheckedIndex(index);
    }

    /** 增加默认选中值, 单选只会设置一个 */
    public SingleFilterCondition addDefaultCheckedIndex(int... index) {
        if (mDefaultCheckItems == null) {
            mDefaultCheckItems = new ArrayList<>();
        }
        // Single mode keeps only the first index and replaces the list, e.g. (2, 5) gives [2];
        // multi mode appends new ones, e.g. [1] plus (2, 5, 2) gives [1, 2, 5]. Empty varargs
        // leave the list as is, and indexes are not range-checked, so out-of-range ones simply
        // never match in reset.
        for (int i : index) {
            Integer item = i;
            if (!isMultiMode()) { // 单选只设置第一个
                mDefaultCheckItems.clear();
                mDefaultCheckItems.add(item);
                break;
            }
            if (!mDefaultCheckItems.contains(item)) {
                // 多选, 允许设置多个 默认值
                mDefaultCheckItems.add(item);
            }
        }
        return this;
    }


    /** 是否包含某个默认值 */
    public boolean containsDefaultCheckedIndex(int index) {
        if (mDefaultCheckItems != null) {
            Integer item = index;
            return mDefaultCheckItems.contains(item);
        }
        return false;
    }

    /** 是否包含默认值 */
    public boolean hasDefaultCheckedIndex() {
        return mDefaultCheckItems != null && mDefaultCheckItems.size() > 0;
    }

    public int getColumNum() {
        return mColumNum;
    }

    /**
     * 设置 面板列数
     * @param colum 只有两列或者三列
     */
    public SingleFilterCondition setColumNum(int colum) {
        // Any other value is ignored, keeping the previous count (3 by default).
        if (2 == colum || 3 == colum) {
            mColumNum = colum;
        }
        return this;
    }

    @Override
    public SingleFilterCondition setKey(String key) {
        super.setKey(key);
        return this;
    }

    @Override
    public SingleFilterCondition setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public String getSubTitle(Context context) {
        String stitle = null;
        // A null context gives a null subtitle; otherwise the text depends on the mode.
        if (context != null) {
            Resources resources = context.getResources();
            stitle = isMultiMode ?
                resources.getString(R.string.ele_sort_filter_text_filter_isMulti) :
                resources.getString(R.string.ele_sort_filter_text_filter_notMulti);
        }
        return stitle;
    }

    @Override
    public SingleFilterCondition setShowSubTitle(boolean showSubTitle) {
        super.setShowSubTitle(showSubTitle);
        return this;
    }

    @Override
    public boolean reset() {
        // Each node is reset, then re-checked if its position is a default; change turns true if
        // any node ends in a different check state, e.g. defaults [0] with node 1 checked and node
        // 0 unchecked gives true, since both flip.
        boolean change = false;
        for (int i = 0; i < getCount(); i++) {
            ConditionTreeNode item = get(i);
            if (item != null) {
                boolean itemChange = item.isChecked();
                item.reset();
                // 重置后 重新设置默认值
                if (containsDefaultCheckedIndex(i)) {
                    item.setChecked(true);
                }

                if (!change && itemChange != item.isChecked()) {
                    // 只要有一个item状态发生变化, 说明整体状态发生了变化
                    change = true;
                }
            }
        }
        return change;
    }

    @Override
    public IBlock onCreateView(Context context) {
        return new SingleFilterBlock(context);
    }

    @Override
    public int getFilterType() {
        return 0;
    }

}
