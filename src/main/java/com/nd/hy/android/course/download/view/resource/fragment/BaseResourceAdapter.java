/*
 * Backs a RecyclerView of download tasks with a selectable edit mode and row-by-row status
 * updates. Layouts and view holders come from an IResourceDownloadPolicy chosen by a
 * DownloadSetStatus, and ResourceViewHolder binds the checkbox, type icon and title. Edit mode and
 * the set of selected task ids are static, so every adapter instance and every holder reads the
 * same state; each constructor, setData and setEditMode call resets it. Selection changes are
 * reported through the static ItemCallBack. Status events (pause, wait, error, progress, prepare,
 * start) change the task in the list and push a Bundle payload so that only the affected rows
 * rebind.
 */
package com.nd.hy.android.course.download.view.resource.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.android.course.download.view.resource.IResourceDownloadPolicy;
import com.nd.hy.android.course.download.view.set.DownloadSetStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaseResourceAdapter extends RecyclerView.Adapter<BaseResourceAdapter.ResourceViewHolder> {

    /**
     * Held by reference, not copied: the constructor and setData keep the caller's list, so
     * removeItems, removeItem and addItem change that same list.
     */
    private List<DownloadTask> mList;//资源数据
    private IResourceDownloadPolicy mPolicy;
    private DownloadSetStatus mSetStatus;//视图状态
    /**
     * Static so the static ResourceViewHolder can report selection changes. It must be set before
     * setData, setEditMode, selectAll, unselectAll or an edit-mode click, because each of these
     * calls it without a null check.
     */
    private static ItemCallBack mItemCallBack;//选中数量更新回调
    private static boolean editMode;
    /**
     * Holds task ids rather than positions, so a selection still matches its tasks when rows are
     * removed. It is shared by all adapters because it is static.
     */
    private static Set<Long> selectSets = new HashSet<>();

    /**
     * Replaces the shared callback and wipes any selection or edit mode left over from an earlier
     * adapter instance.
     */
    public BaseResourceAdapter(IResourceDownloadPolicy policy, List<DownloadTask> list, ItemCallBack iCallBack, DownloadSetStatus setStatus) {
        mPolicy = policy;
        mList = list;
        mSetStatus = setStatus;
        mItemCallBack = iCallBack;
        selectSets.clear();
        editMode = false;
    }

    public Set<Long> getSelectSets() {
        return selectSets;
    }

    public List<DownloadTask> getData() {
        return mList;
    }

    /**
     * Resets selection and edit mode and reports a count of 0, but does not notify the
     * RecyclerView. The caller must call notifyDataSetChanged, as BaseResourceFragment.refreshList
     * does.
     */
    public void setData(List<DownloadTask> tasks) {
        mList = tasks;

        selectSets.clear();
        editMode = false;
        mItemCallBack.updateSelectCount(0);
    }

    public static void setItemCallBack(ItemCallBack itemCallBack) {
        mItemCallBack = itemCallBack;
    }

    /**
     * Entering or leaving edit mode starts with an empty selection. The "item_edit_mode" payload
     * sends every row down the partial-bind path, which only toggles checkbox visibility and state
     * instead of rebinding the whole row. mList must be non-null here.
     */
    public void setEditMode(boolean editMode) {
        BaseResourceAdapter.editMode = editMode;
        selectSets.clear();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item_edit_mode", editMode);
        notifyItemRangeChanged(0, mList.size(), bundle);
        mItemCallBack.updateSelectCount(0);
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used: the policy picks one layout and one holder type from mSetStatus
        // for all rows.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mPolicy.getItemLayoutId(mSetStatus), parent, false);
        return mPolicy.getViewHolder(itemView, mSetStatus);
    }

    @Override
    public void onBindViewHolder(ResourceViewHolder holder, int position) {
        holder.onPopulateView(position, mList.get(position));
    }

    @Override
    public void onBindViewHolder(ResourceViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind was requested, so it falls back to the
        // two-argument bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.onPopulateView(position, mList.get(position), payloads);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Finds its views by fixed ids, so every item layout the policy supplies must contain
     * cb_select, iv_resource_type and tv_title.
     */
    public static class ResourceViewHolder extends RecyclerView.ViewHolder {
        protected CheckBox cbCheckbox;
        protected ImageView ivResourceType;
        protected TextView tvTitle;

        public ResourceViewHolder(@NonNull View itemView) {
            super(itemView);
            // Called from the constructor, so an override of onBindView runs before a subclass's
            // own field initializers.
            onBindView(itemView);
        }

        public void onBindView(View itemView) {
            cbCheckbox = itemView.findViewById(R.id.cb_select);
            ivResourceType = itemView.findViewById(R.id.iv_resource_type);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        public void onPopulateView(int position, DownloadTask task) {
            // Reads the static edit mode and selection directly, so a recycled row shows the
            // current state for whichever task it now holds.
            cbCheckbox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            cbCheckbox.setChecked(selectSets.contains(task.getTaskId()));
            // The icon is chosen by image level, from the resource type that DownloadManagerHelper
            // derives from the task description.
            ivResourceType.setImageLevel(DownloadManagerHelper.getResourceType(task.getDescription()));
            tvTitle.setText(task.getTitle());
            // Listeners are replaced on every full bind, so each one captures the task bound to
            // this holder at that time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(task);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ResourceViewHolder.this.onLongClick(v.getContext(), task);
                    // Returning false reports the long press as not consumed, so the view's normal
                    // click handling may still run after it.
                    return false;
                }
            });
        }

        protected boolean isEditMode() {
            return editMode;
        }

        protected boolean isSelected(DownloadTask task) {
            return selectSets.contains(task.getTaskId());
        }

        /**
         * Outside edit mode a click does nothing here. In edit mode it toggles the task id: with
         * tasks 1 and 2 selected, clicking task 2 leaves {1} and reports 1 to the callback. The
         * checkbox is set directly rather than through a notify.
         */
        protected void onItemClick(DownloadTask task) {
            if (editMode) {
                if (selectSets.contains(task.getTaskId())) {
                    selectSets.remove(task.getTaskId());
                    cbCheckbox.setChecked(false);
                } else {
                    selectSets.add(task.getTaskId());
                    cbCheckbox.setChecked(true);
                }
                mItemCallBack.updateSelectCount(selectSets.size());
            }
        }

        /**
         * Handles only Bundle payloads and skips any other kind. When several payloads are queued
         * for one row, they are applied in order.
         */
        public void onPopulateView(int position, DownloadTask task, @NonNull List<Object> payloads) {
            if (!payloads.isEmpty()) {
                Bundle extras;
                for (Object payload : payloads) {
                    if (payload instanceof Bundle) {
                        extras = (Bundle) payload;
                        for (String key : extras.keySet()) {
                            switch (key) {
                            // Re-reads the static state rather than the value in the Bundle, so
                            // the row reflects edit mode and selection as they are at bind time.
                            case "item_edit_mode":
                                cbCheckbox.setVisibility(editMode ? View.VISIBLE : View.GONE);
                                cbCheckbox.setChecked(selectSets.contains(task.getTaskId()));
                                break;

                            case "item_checked":
                                cbCheckbox.setChecked(selectSets.contains(task.getTaskId()));
                                break;
                            // Keys such as "download_resource_status", "download_resource_speed"
                            // and "download_resource_status_start", which the adapter's status
                            // methods send, land here and change nothing in this base holder.
                            default:
                                break;
                            }

                        }
                    }
                }
            }
        }

        protected void onLongClick(Context context, DownloadTask task) {
            // 默认不处理长按，子类可覆写
        }

    }

    /**
     * Receives the number of selected tasks after each selection change, and 0 whenever the
     * selection is reset.
     */
    public interface ItemCallBack {
        void updateSelectCount(int count);
    }

    /**
     * True only when no task reports that it is running. An empty list gives true and a null list
     * gives false.
     */
    public boolean isAllPause() {
        if (mList != null) {
            for (DownloadTask task : mList) {
                if (task.isRunning()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Adds every task id and sends an "item_checked" payload to all rows, so only the checkboxes
     * rebind. It is skipped when isAllSetSelected already holds, which is true for an empty list,
     * so nothing is notified in that case.
     */
    public void selectAll() {
        if (!isAllSetSelected()) {
            for (DownloadTask task : mList) {
                selectSets.add(task.getTaskId());
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("item_checked", true);
            notifyItemRangeChanged(0, mList.size(), bundle);
            mItemCallBack.updateSelectCount(selectSets.size());
        }
    }

    /**
     * Does nothing when nothing is selected; otherwise it clears the selection, rebinds the
     * checkboxes and reports 0.
     */
    public void unselectAll() {
        if (!selectSets.isEmpty()) {
            selectSets.clear();
            Bundle bundle = new Bundle();
            bundle.putSerializable("item_checked", false);
            notifyItemRangeChanged(0, mList.size(), bundle);
            mItemCallBack.updateSelectCount(selectSets.size());
        }
    }

    /**
     * Compares counts only: with 3 rows and 3 selected ids it returns true, and an empty list with
     * an empty selection gives 0 == 0, also true.
     */
    public boolean isAllSetSelected() {
        return selectSets.size() == mList.size();
    }

    /**
     * Walks from the end, so removing a row does not shift the indices still to be visited, and
     * each removal is notified at its own position. The given set is only read; the fragment
     * clears the selection afterwards through setEditMode(false).
     */
    public void removeItems(Set<Long> selectSets) {
        for (int i = mList.size() - 1; i >= 0; i--) {
            DownloadTask task = mList.get(i);
            if (selectSets.contains(task.getTaskId())) {
                int position = mList.indexOf(task);
                mList.remove(task);
                notifyItemRemoved(position);
            }
        }

    }

    /**
     * The id is dropped from the selection even when no row matches it.
     */
    public void removeItem(long id) {
        int pos = findTaskPos(id);
        if (pos > -1) {
            mList.remove(pos);
            notifyItemRemoved(pos);
        }
        selectSets.remove(id);
    }

    /**
     * The per-task status methods all follow the same steps: find the row by id, change the
     * DownloadTask in place, and notify just that row with a Bundle whose
     * "download_resource_status" entry is the task itself. Unknown ids are ignored. Here the new
     * status is read from the event bundle by EventDispatcher.
     */
    public void pauseItem(long id, Bundle bundle) {
        int pos = findTaskPos(id);
        if (pos > -1) {
            DownloadTask downloadTask = mList.get(pos);
            downloadTask.setStatus(EventDispatcher.getPauseStatus(bundle));
            Bundle complexBundle = new Bundle();
            complexBundle.putSerializable("download_resource_status", downloadTask);
            notifyItemChanged(pos, complexBundle);
        }
    }

    /**
     * Unlike the per-task methods, the "download_resource_status" payload here carries the status
     * value, not a task, so a holder that reads that key receives either type.
     */
    public void pauseAll() {
        if (mList != null) {
            for (DownloadTask task : mList) {
                task.setStatus(DownloadStatus.STATUS_PAUSE);
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("download_resource_status", DownloadStatus.STATUS_PAUSE);
            notifyItemRangeChanged(0, mList.size(), bundle);
        }
    }

    /**
     * A linear scan that returns the first row with the id, or -1 when there is none. Callers
     * treat -1 as no such row.
     */
    private int findTaskPos(long id) {
        for (int i = 0; i < mList.size(); i++) {
            long taskId = mList.get(i).getTaskId();
            if (id == taskId) {
                return i;
            }
        }
        return -1;
    }

    public void waitItem(long id, Bundle bundle) {
        int pos = findTaskPos(id);
        if (pos > -1) {
            DownloadTask downloadTask = mList.get(pos);
            downloadTask.setStatus(DownloadStatus.STATUS_WAITING);
            Bundle complexBundle = new Bundle();
            complexBundle.putSerializable("download_resource_status", downloadTask);
            notifyItemChanged(pos, complexBundle);
        }
    }

    public void errorItem(long id, Bundle bundle) {
        int pos = findTaskPos(id);
        if (pos > -1) {
            DownloadTask downloadTask = mList.get(pos);
            downloadTask.setStatus(DownloadStatus.STATUS_ERROR);
            downloadTask.setError(EventDispatcher.getErrorMessage(bundle));
            Bundle complexBundle = new Bundle();
            complexBundle.putSerializable("download_resource_status", downloadTask);
            notifyItemChanged(pos, complexBundle);
        }
    }

    /**
     * Besides the status, the payload adds "download_resource_speed" from the event; the speed is
     * not stored on the task.
     */
    public void progressItem(long id, Bundle bundle) {
        int pos = findTaskPos(id);
        if (pos > -1) {
            DownloadTask downloadTask = mList.get(pos);
            downloadTask.setStatus(DownloadStatus.STATUS_DOWNLOADING);
            downloadTask.setFileSize(EventDispatcher.getTaskFileSize(bundle));
            downloadTask.setProgress(EventDispatcher.getTaskProgress(bundle));
            Bundle complexBundle = new Bundle();
            complexBundle.putSerializable("download_resource_status", downloadTask);
            complexBundle.putSerializable("download_resource_speed", EventDispatcher.getTaskSpeed(bundle));
            notifyItemChanged(pos, complexBundle);
        }
    }

    public void preparedItem(long id, Bundle bundle) {
        int pos = findTaskPos(id);
        if (pos > -1) {
            DownloadTask downloadTask = mList.get(pos);
            downloadTask.setStatus(DownloadStatus.STATUS_PREPARING);
            Bundle complexBundle = new Bundle();
            complexBundle.putSerializable("download_resource_status", downloadTask);
            notifyItemChanged(pos, complexBundle);
        }
    }

    /**
     * Adds a "download_resource_status_start" flag that progressItem does not send, although both
     * set STATUS_DOWNLOADING. The progress comes from the event bundle.
     */
    public void startItem(long id, Bundle bundle) {
        int pos = findTaskPos(id);
        if (pos > -1) {
            DownloadTask downloadTask = mList.get(pos);
            downloadTask.setStatus(DownloadStatus.STATUS_DOWNLOADING);
            downloadTask.setProgress(EventDispatcher.getTaskProgress(bundle));
            Bundle complexBundle = new Bundle();
            complexBundle.putSerializable("download_resource_status", downloadTask);
            complexBundle.putSerializable("download_resource_status_start", true);
            notifyItemChanged(pos, complexBundle);
        }
    }

    /**
     * Marks every task as downloading and sends the status constant plus the start flag to all
     * rows, mirroring pauseAll.
     */
    public void startAll() {
        if (mList != null) {
            for (DownloadTask task : mList) {
                task.setStatus(DownloadStatus.STATUS_DOWNLOADING);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("download_resource_status", DownloadStatus.STATUS_DOWNLOADING);
            bundle.putSerializable("download_resource_status_start", true);
            notifyItemRangeChanged(0, mList.size(), bundle);
        }
    }

    /**
     * Creates the list when none exists. The new row goes at the end, so with 3 rows it is
     * inserted at position 3.
     */
    public void addItem(DownloadTask task) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.add(task);
        notifyItemInserted(mList.size() - 1);
    }
}
