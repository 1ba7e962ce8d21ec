/*
 * Base for task rows in a RecyclerView: the adapter calls setTools once when it creates a holder,
 * then onBindViewHolder each time a task is bound, which remembers the task and hands it to the
 * subclass's populateView. The policy, the adapter delegate and the bound task are all held
 * through weak references. The protected selection helpers forward to them using the bound task's
 * id, so they need setTools to have run and a task to be bound first.
 */
package com.nd.sdp.ele.android.download.ui.views.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;

import java.lang.ref.WeakReference;

/**
 * 任务viewHolder的基类
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Stays null until the first bind, which is how getDownloadTask and the adapter tell an
     * unbound holder apart.
     */
    private WeakReference<DownloadTask> mDataWeakRef;
    private WeakReference<ITaskAdapterPolicy> mTaskAdapterPolicyWeakRef;
    private WeakReference<ITaskAdapterDelegate> mTaskAdapterDelegateWeakRef;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    void setTools(ITaskAdapterPolicy taskAdapterPolicy, ITaskAdapterDelegate taskAdapterDelegate) {
        mTaskAdapterPolicyWeakRef = new WeakReference<>(taskAdapterPolicy);
        mTaskAdapterDelegateWeakRef = new WeakReference<>(taskAdapterDelegate);
    }

    /**
     * Final so that every bind, including the adapter's rebinds after a status change, stores the
     * task before the subclass redraws.
     */
    final void onBindViewHolder(DownloadTask downloadTask) {
        mDataWeakRef = new WeakReference<>(downloadTask);
        populateView(downloadTask);
    }

    protected abstract void populateView(DownloadTask downloadTask);

    /**
     * The return type is inferred at the call site through an unchecked cast, so a mismatched view
     * type shows up as a ClassCastException where the result is assigned.
     */
    protected final <T> T findViewById(@IdRes int id) {
        return (T)itemView.findViewById(id);
    }

    /**
     * Gives the adapter the bound task id to unregister. Returns 0 when nothing was ever bound or
     * the bound task is no longer reachable.
     */
    public final long onViewDetachedFromWindow() {
        DownloadTask downloadTask = getDownloadTask();
        return downloadTask == null ? 0 : downloadTask.getTaskId();
    }

    DownloadTask getDownloadTask() {
        return mDataWeakRef == null ? null : mDataWeakRef.get();
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    protected boolean isSelectable() {
        return mTaskAdapterPolicyWeakRef.get().isSelectable(getDownloadTask());
    }

    protected void select() {
        mTaskAdapterDelegateWeakRef.get().select(getDownloadTask().getTaskId());
    }

    protected void unSelect() {
        mTaskAdapterDelegateWeakRef.get().unSelect(getDownloadTask().getTaskId());
    }

    protected boolean isSelected() {
        return mTaskAdapterDelegateWeakRef.get().isSelected(getDownloadTask().getTaskId());
    }

    protected boolean isSelectMode() {
        return mTaskAdapterDelegateWeakRef.get().isSelectMode();
    }
}
