/*
 * Base for every row of a selector tree: it holds the row's source data, its parent node, its
 * depth and the shared SelectorContext, and works out display values such as the left indent and
 * the slash-separated path from them. Selection changes go out two ways: notifyCheckedChange
 * forwards them to the context's checked-state listener, and syncSelectedState reports them to an
 * optional sync listener. The context must be set before anything notifies a change, and onCleared
 * releases the context and the listener when the row is discarded.
 */
package com.nd.sdp.nduc.selector.binding;

import android.text.TextUtils;

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem;
import com.nd.sdp.nduc.base.util.ResourceUtil;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.SelectorContext;
import com.nd.sdp.nduc.selector.viewmodel.data.ItemTreesSync;

/**
 * 表示一个完整的树，其中某个节点是ItemTreeNode，那么以它为根节点的自树就是一颗ItemTree--树。
 * <p>
 * 持有数据源。<br>
 * 持有 nduc-selector 的上下文。<br>
 *
 * @param <T> 数据源类型。如：部门、联系人、群等。
 */
public abstract class ItemTree<T> implements IDataBindingAdapterItem, Cloneable {

    /**
     * Value returned to the binding adapter as this row's item tag.
     */
    private int mItemTag;
    protected T mData;
    private ItemTreeNode mParent;
    private SelectorContext mSelectorContext;
    // 指示这个Item所处的层级，0表示第一层级，1表示第二层级，依次递增
    private int mLevel;
    /**
     * When non-empty, replaces the path that getPath would otherwise build from the parents.
     */
    private String mPath;
    private ItemTreesSync.OnSyncDataListener mOnSyncDataListener;

    /**
     * 设置当前item的层级。
     *
     * @param level level值。0表示顶级，值越大层级越深。
     */
    public void setLevel(int level) {
        mLevel = level;
    }

    /**
     * 获取当前item的层级。
     *
     * @return level值。0表示顶级，值越大层级越深。
     */
    public int getLevel() {
        return mLevel;
    }

    /**
     * 获取这个item的开始层级填充空白值。px。
     */
    public int getLevelGapStart() {
        // The indent grows linearly with depth: level 2 with a unit of 16 px gives 32 px, and the
        // product is truncated to int.
        return (int) (mLevel * ResourceUtil.getDimen(R.dimen.nduc_selector_item_node_left_padding_unit));
    }

    /**
     * 通知选中状态改变事件。
     *
     * @param itemTree    状态改变的item。
     * @param isCheckedBe 是否被选中。
     */
    protected void notifyCheckedChange(ItemTree itemTree, boolean isCheckedBe) {
        mSelectorContext.getOnCheckedStateListener().onCheckedChanged(itemTree, isCheckedBe);
    }

    /**
     * 同步snapshot里的选中数据的状态，即选中和未选中。
     *
     * @param id          id值。
     * @param isBeChosen  是否被选中了
     */
    protected void syncSelectedState(int id, boolean isBeChosen) {
        // Without a sync listener, as after onCleared, the report is dropped.
        if (mOnSyncDataListener != null) {
            mOnSyncDataListener.onSyncSelectedState(this, id, isBeChosen);
        }
    }

    /**
     * 同步选中状态。默认是加入到选中列表中。即id对应的数据被选中了。
     *
     * @param id id值。
     */
    protected void syncSelectedState(int id) {
        if (mOnSyncDataListener != null) {
            mOnSyncDataListener.onSyncSelectedState(this, id, true);
        }
    }

    public void setParent(ItemTreeNode parent) {
        mParent = parent;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    public ItemTreeNode getParent() {
        return mParent;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }

    public void setItemTag(int itemTag) {
        mItemTag = itemTag;
    }

    /**
     * 获取 nduc-selector 的上下文。
     *
     * @return nduc-selector 的上下文。
     */
    public SelectorContext getSelectorContext() {
        return mSelectorContext;
    }

    public void setSelectorContext(SelectorContext selectorContext) {
        mSelectorContext = selectorContext;
    }

    /**
     * 自洁。
     */
    public void onCleared() {
        // After this, getSelectorContext returns null until a new context is set.
        mOnSyncDataListener = null;
        mSelectorContext = null;
    }

    /**
     * 获取当前节点的路径。使用"/"分隔。
     *
     * @return 当前节点的路径，类似于"部门A/子部门B"。
     */
    public String getPath() {
        if (!TextUtils.isEmpty(mPath)) {
            return mPath;
        }

        // The path is built recursively on each call: a root returns just its name, and a parent
        // whose path is empty adds no leading separator, so parent "A" and name "B" give "A/B".
        if (getParent() == null) {
            return getName();
        }
        String parentPath = getParent().getPath();
        if (TextUtils.isEmpty(parentPath)) {
            return getName();
        }
        return parentPath + "/" + getName();
    }

    public void setPath(String path) {
        mPath = path;
    }

    public void setCheckedStateByExternal(int level, boolean unselectedSiblings, boolean checked) {

    }

    @Override
    public ItemTree clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the copy shares the same data, parent, context and
        // listener references.
        return (ItemTree) super.clone();
    }

    public abstract long getId();

    public String getIdStr() {
        return null;
    }

    public int getState() {
        return 0;
    }

    public abstract String getName();

    public Class<ItemTree<T>> getItemTreeClass() {
        return (Class<ItemTree<T>>) getClass();
    }

    /**
     * 设置数据同步监听器。
     *
     * @param listener 数据同步监听器。
     */
    public void setOnSyncDataListener(ItemTreesSync.OnSyncDataListener listener) {
        mOnSyncDataListener = listener;
    }
}
