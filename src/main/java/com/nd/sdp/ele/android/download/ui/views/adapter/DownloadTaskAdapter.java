/*
 * Shows a list of download tasks, letting an ITaskAdapterPolicy pick the row layout and holder
 * type, and keeps a set of selected task ids for a select mode. While a row is attached to the
 * window its task id maps to its holder. That lets updateDownloadViewHolder copy the cached
 * in-memory status into that one row's task and redraw it without touching the others. Holders
 * reach the selection state back through this adapter as their ITaskAdapterDelegate. Selection
 * changes redraw the whole list, and a single select or unselect also reports to the callback.
 */
package com.nd.sdp.ele.android.download.ui.views.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatus;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatusProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DownloadTaskAdapter extends RecyclerView.Adapter<BaseViewHolder> implements
        ITaskAdapterDelegate {

    private List<DownloadTask> mData;
    private ITaskAdapterPolicy mTaskAdapterPolicy;
    private boolean mIsSelectMode;
    private Set<Long> mSelectIds = new HashSet<>();
    private OnSelectChangeCallback mOnSelectChangeCallback;

    public DownloadTaskAdapter(List<DownloadTask> data, ITaskAdapterPolicy taskAdapterPolicy, OnSelectChangeCallback onSelectChangeCallback) {
        mData = data;
        mTaskAdapterPolicy = taskAdapterPolicy;
        mOnSelectChangeCallback = onSelectChangeCallback;
    }

    public List<DownloadTask> getData() {
        return mData;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(mTaskAdapterPolicy.getItemLayoutId(viewType), parent, false);
        BaseViewHolder baseViewHolder = mTaskAdapterPolicy.getViewHolderFromType(itemView,
                viewType);
        // Wired before any bind, since the holder's selection helpers go through these references.
        baseViewHolder.setTools(mTaskAdapterPolicy, this);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBindViewHolder(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // A holder that has not been bound yet has no task to track.
        if (holder.getDownloadTask() == null) {
            return;
        }

        DownloadTask downloadTask = holder.getDownloadTask();
        addMonitorTask(downloadTask.getTaskId(), holder);
        MemDownloadStatus downloadStatus = MemDownloadStatusProvider.INSTANCE.getDownloadStatus(
                downloadTask.getTaskId());
        // Only a differing status triggers the copy and rebind here; a progress change under the
        // same status waits for updateDownloadViewHolder.
        if (downloadStatus != null && downloadStatus.getStatus() != downloadTask.getStatus()) {
            downloadStatus.updateDownloadTask(downloadTask);
            holder.onBindViewHolder(downloadTask);
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // An unbound holder yields 0, so the removal then targets key 0.
        removeMonitorTask(holder.onViewDetachedFromWindow());
    }

    /**
     * Task id to the attached holder showing it; a second holder bound to the same id replaces the
     * first.
     */
    private Map<Long, BaseViewHolder> mTaskViewHolderMapping = new HashMap<>();

    public void addMonitorTask(long taskId, BaseViewHolder holder) {
        mTaskViewHolderMapping.put(taskId, holder);
    }

    public void removeMonitorTask(long taskId) {
        mTaskViewHolderMapping.remove(taskId);
    }

    /**
     * Ids without an attached holder are ignored; for an attached one the cached status is written
     * into the holder's task and only that holder is rebound.
     */
    public void updateDownloadViewHolder(long taskId) {
        if (mTaskViewHolderMapping.containsKey(taskId)) {
            BaseViewHolder baseViewHolder = mTaskViewHolderMapping.get(taskId);
            DownloadTask downloadTask = baseViewHolder.getDownloadTask();
            MemDownloadStatusProvider.INSTANCE.getDownloadStatus(taskId)
                    .updateDownloadTask(downloadTask);
            baseViewHolder.onBindViewHolder(downloadTask);
        }
    }

    public void setSelectMode(boolean isSelectMode) {
        mIsSelectMode = isSelectMode;
        // Leaving select mode drops every selection; entering it keeps any ids already in the set.
        if (!isSelectMode) {
            mSelectIds.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live set itself, so changes made through it change the selection.
     */
    public Set<Long> getSelectIds() {
        return mSelectIds;
    }

    /**
     * Adds only policy-selectable tasks, redraws only when the set grew, and does not call the
     * select callback. Example: with 5 tasks, 3 of them selectable and 1 already selected, the
     * size goes from 1 to 3 and the list is redrawn.
     */
    public void selectAll() {
        int beforeCount = mSelectIds.size();
        for (DownloadTask downloadTask : mData) {
            if (mTaskAdapterPolicy.isSelectable(downloadTask)) {
                mSelectIds.add(downloadTask.getTaskId());
            }
        }
        if (mSelectIds.size() != beforeCount) {
            notifyDataSetChanged();
        }
    }

    public void unSelectAll() {
        if (mSelectIds.isEmpty()) {
            return;
        }

        mSelectIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public boolean isSelected(long taskId) {
        return mSelectIds.contains(taskId);
    }

    @Override
    public boolean isSelectMode() {
        return mIsSelectMode;
    }

    @Override
    public void select(long taskId) {
        // An id that is already selected is a no-op; otherwise the list is redrawn before the
        // callback sees the new state.
        if (!mSelectIds.contains(taskId)) {
            mSelectIds.add(taskId);
            notifyDataSetChanged();
            mOnSelectChangeCallback.onSelectChanged(taskId, true);
        }
    }

    @Override
    public void unSelect(long taskId) {
        if (mSelectIds.contains(taskId)) {
            mSelectIds.remove(taskId);
            notifyDataSetChanged();
            mOnSelectChangeCallback.onSelectChanged(taskId, false);
        }
    }

    /**
     * Compares counts only: selected ids against the tasks the policy marks selectable.
     */
    public boolean isSelectAll() {
        int selectableCount = 0;
        for (DownloadTask downloadTask : getData()) {
            if (mTaskAdapterPolicy.isSelectable(downloadTask)) {
                selectableCount++;
            }
        }
        return selectableCount == mSelectIds.size();
    }

    public interface OnSelectChangeCallback {
        void onSelectChanged(long taskId, boolean isSelected);
    }
}
