/*
 * Folder list adapter for the move screen that greys out and blocks the items being moved. After
 * the parent binds a row, onBindViewHolder checks the row's ID against the disabled list, marks
 * the holder, removes the click handler for disabled rows, and removes long-press handling for all
 * rows.
 */
package com.nd.android.im.filecollection.ui.move.adapter;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.adapter.download.DownloadFileListAdapter;
import com.nd.android.im.filecollection.ui.base.item.viewFactory.download.IDownloadViewFactory;
import com.nd.android.im.filecollection.ui.move.item.viewHolder.BaseMoveViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 移动版本的目录列表
 */
public class MoveListAdapter extends DownloadFileListAdapter<BaseMoveViewHolder> {

    /**
     * Starts empty so binding works before setDisabledDataList is called; the setter stores the
     * caller's list itself rather than a copy.
     */
    protected List<Long> mDisabledDataList = new ArrayList<>();

    public MoveListAdapter(Context context, IDownloadViewFactory<BaseMoveViewHolder> viewFactory) {
        super(context, viewFactory);
    }

    public void setDisabledDataList(List<Long> disabledDataList) {
        this.mDisabledDataList = disabledDataList;
    }

    public List<Long> getDisabledDataList() {
        return mDisabledDataList;
    }

    @Override
    public void onBindViewHolder(BaseMoveViewHolder holder, int position) {
        // Must run first, because the parent attaches the listeners that are then cleared below.
        super.onBindViewHolder(holder, position);

        ICSEntity entity = this.mDataList.get(position);

        // Matches with List.contains, so the row's ID must equal one of the stored Long values.
        boolean disabled = this.mDisabledDataList.contains(entity.getID());
        holder.setDisabled(disabled);
        if (disabled) {
            // Only disabled rows lose the click handler, so they cannot be opened as targets;
            // enabled rows keep the click set by the parent.
            holder.itemView.setOnClickListener(null);
        }

        /*对于移动来说,不响应长按操作*/
        holder.itemView.setOnLongClickListener(null);
    }

}
