/*
 * Adds multi-selection on top of the download file list. Three pieces of state are shared: whether
 * checkboxes are shown, which entities may be selected, and which are selected. setCheckedVisible
 * resets both lists, so the caller must call setEnabledDataList after turning selection on.
 * onBindViewHolder copies this state into each holder and, in selection mode, installs a click
 * handler that toggles membership. Every change to the selection reports the new count to the
 * listener.
 */
package com.nd.android.im.filecollection.ui.collection.adapter;

import android.content.Context;
import android.view.View;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.adapter.download.DownloadFileListAdapter;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.IDownloadViewFactory;
import com.nd.android.im.filecollection.ui.collection.item.viewHolder.BaseCollectionViewHolder;

import java.util.LinkedList;
import java.util.List;

public class CollectionListAdapter extends DownloadFileListAdapter<BaseCollectionViewHolder> {

    /**
     * 是否显示选择框
     */
    protected boolean mCheckedVisible = false;
    /**
     * 选择改变监听器
     */
    protected OnCheckedChangeListener mOnCheckedChangeListener;
    /**
     * 可以被选择的数据
     */
    protected List<ICSEntity> mEnabledDataList = new LinkedList<>();

    /**
     * 选中的数据列表
     */
    protected List<ICSEntity> mCheckedDataList = new LinkedList<>();

    /**
     * 构造Adapter
     *
     * @param context     环境
     * @param viewFactory 视图提供者
     */
    public CollectionListAdapter(Context context, IDownloadViewFactory<BaseCollectionViewHolder> viewFactory) {
        super(context, viewFactory);
    }

    /**
     * 设置选择改变监听器
     *
     * @param onCheckedChangeListener 选择改变监听器
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * 选择框是否可见
     *
     * @return 是否可见
     */
    public boolean isCheckedVisible() {
        return mCheckedVisible;
    }

    /**
     * 设置选择框是否可见
     *
     * @param checkedVisible 是否可见
     */
    public void setCheckedVisible(boolean checkedVisible) {
        this.mCheckedVisible = checkedVisible;
        // Clearing the enabled list here means that until setEnabledDataList is called, every
        // bound row is disabled and its clicks are ignored.
        mEnabledDataList.clear();
        mCheckedDataList.clear();
        if (mOnCheckedChangeListener != null) {
            // The count reported here is always 0, because the selection was just cleared.
            mOnCheckedChangeListener.checkedCount(mCheckedDataList.size());
        }
    }

    /**
     * 设置可以被选中的数据列表
     *
     * @param list 可以被选中的数据列表
     */
    public void setEnabledDataList(List<ICSEntity> list) {
        mEnabledDataList.clear();
        // The elements are copied into this adapter's own list, so later changes to the caller's
        // list do not affect which rows are enabled.
        mEnabledDataList.addAll(list);
    }

    /**
     * 获取可以被选中的数据列表
     *
     * @return 可以被选中的数据列表
     */
    public List<ICSEntity> getEnabledDataList() {
        // Returns the live internal list, so a caller that edits it changes the adapter state
        // without notifying the listener.
        return mEnabledDataList;
    }

    /**
     * 获取被选中的数据列表
     *
     * @return 被选中的数据列表
     */
    public List<ICSEntity> getCheckedDataList() {
        return mCheckedDataList;
    }

    /**
     * 全选
     */
    public void selectAll() {
        mCheckedDataList.clear();
        // Selects exactly the enabled entities, replacing any earlier selection. Rows already on
        // screen only show the change when they are bound again.
        mCheckedDataList.addAll(mEnabledDataList);
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.checkedCount(mCheckedDataList.size());
        }
    }

    /**
     * 全不选
     */
    public void unSelectAll() {
        mCheckedDataList.clear();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.checkedCount(mCheckedDataList.size());
        }
    }

    /**
     * 添加选中的数据
     *
     * @param data 目标元数据
     */
    private void addCheckedData(ICSEntity data) {
        // contains relies on equals, so an entity equal to one already selected is not added twice
        // and the count stays correct.
        if (mCheckedDataList.contains(data)) {
            return;
        } else {
            mCheckedDataList.add(data);
        }
    }

    /**
     * 删除选中的数据
     *
     * @param data 目标元数据
     */
    private void removeCheckedData(ICSEntity data) {
        if (mCheckedDataList.contains(data)) {
            // Removes the first element that equals data; absent data leaves the list unchanged.
            mCheckedDataList.remove(data);
        }
    }

    @Override
    public void onBindViewHolder(final BaseCollectionViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Reads the entity from the superclass's data list, so position must be valid for that
        // list.
        final ICSEntity data = mDataList.get(position);
        // The holder's checked flag is set from the selection list on every bind, so a recycled
        // holder never keeps a stale check from another row.
        holder.setChecked(mCheckedDataList.contains(data));
        holder.setCheckVisible(mCheckedVisible);
        holder.setCheckEnable(mEnabledDataList.contains(data));
        // When selection is hidden, this method leaves the item's click listeners as the
        // superclass binding left them.
        if (mCheckedVisible) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabled rows do nothing on tap, so only entities in the enabled list can
                    // ever enter the selection.
                    if (!holder.isCheckEnable()) {
                        return;
                    }
                    // The holder flag decides the toggle direction; it matches the list because
                    // both are updated together below.
                    if (holder.isChecked()) {
                        removeCheckedData(data);
                        holder.setChecked(false);
                    } else {
                        addCheckedData(data);
                        holder.setChecked(true);
                    }
                    if (mOnCheckedChangeListener != null) {
                        mOnCheckedChangeListener.checkedCount(mCheckedDataList.size());
                    }
                }
            });

            // Clears long-click handling while selecting, so a long press cannot trigger other
            // actions in selection mode.
            holder.itemView.setOnLongClickListener(null);
        }
    }

    /**
     * 选择改变监听器
     */
    public interface OnCheckedChangeListener {
        /**
         * Receives the selection size after each change. It is 0 after a reset or unSelectAll.
         */
        void checkedCount(int checkedCount);
    }
}
