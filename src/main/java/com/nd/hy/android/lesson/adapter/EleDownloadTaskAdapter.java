/*
 * Shows download tasks in a RecyclerView list, with each row's title, size, status text and icon,
 * progress bar and resource-type icon. Live size, status and progress are read by task id from the
 * in-memory status provider. A set of selected task ids survives rebinds, shows through the row
 * checkboxes only in select mode, and is cleared when select mode is turned off. Each bound holder
 * is registered in a task-id map and removed when its view detaches, so updateDownloadViewHolder
 * can repaint a single row from its tagged task without rebinding the whole list.
 */
package com.nd.hy.android.lesson.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.utils.ResourceType;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatus;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatusProvider;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载任务适配器
 */
public class EleDownloadTaskAdapter extends RecyclerView.Adapter<EleDownloadTaskAdapter.BaseViewHolder> {
    /**
     * Held by reference, so getData, getItem and selectAll all see any change the caller makes to
     * this list.
     */
    private List<DownloadTask> mData;
    private boolean mIsSelectMode;
    /**
     * Ids of checked tasks; populateView reads it to set each checkbox, and it is the same set
     * that getSelectTaskId hands out.
     */
    private Set<Long> mSelectIds;
    private Context context;


    public Integer getSelectedCount(){

       // Reports 0 rather than failing when the set is null or empty.
       return mSelectIds!=null&&!mSelectIds.isEmpty()?mSelectIds.size():0;
    }
    public EleDownloadTaskAdapter(Context context, List<DownloadTask> data) {
        this.context = context;
        this.mData = data;
        mSelectIds = new HashSet<>();
    }

    public List<DownloadTask> getData() {
        return mData;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e_lesson_dl_item_list_download_task, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The row is filled first so that its tag holds the task, then the holder is registered so
        // that later status updates for this id reach it.
        holder.populateView(getItem(position));
        addMonitorTask(getItem(position).getTaskId(), holder);
    }

    public DownloadTask getItem(int position) {
        if (getData() == null)
            return null;
        return getData().get(position);
    }

    @Override
    public int getItemCount() {
        if (getData() == null)
            return 0;
        return getData().size();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The holder returns the id from its tag, or -1 when it was never populated, in which case
        // the removal finds nothing.
        removeMonitorTask(holder.onViewDetachedFromWindow());
    }

    public void select(long taskId) {
        // The list is refreshed even if the id was already selected.
        mSelectIds.add(taskId);
        notifyDataSetChanged();
    }

    public void unselect(long taskId) {
        // Set.remove returns false when the id was not selected, which skips a needless refresh.
        if (mSelectIds.remove(taskId)) {
            notifyDataSetChanged();
        }
    }

    public void selectAll() {
        // Adds the id of every task in the current data; ids already present are left as they are.
        for (DownloadTask downloadTask : mData) {
            long taskId = downloadTask.getTaskId();
            if (!mSelectIds.contains(taskId))
                mSelectIds.add(taskId);

        }
        notifyDataSetChanged();
    }

    public void unselectAll() {
        mSelectIds.clear();
        notifyDataSetChanged();
    }

    public boolean isChecked(long taskId) {
        return mSelectIds.contains(taskId);
    }

    public Set<Long> getSelectTaskId() {
        // This is the live set, not a copy: changes made by the caller alter which rows show as
        // checked on the next bind.
        return mSelectIds;
    }

    public boolean isSelectMode() {
        return mIsSelectMode;
    }

    public void setSelectMode(boolean isSelectMode) {
        this.mIsSelectMode = isSelectMode;
        // Leaving select mode drops every selection, so entering it again starts with nothing
        // checked.
        if (!isSelectMode)
            mSelectIds.clear();

        notifyDataSetChanged();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvFileSize;
        TextView tvStatus;
        ProgressBar pbProgress;
        ImageView ivResourceType;
        ImageView ivStatus;
        CheckBox cbCheckBox;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvFileSize = itemView.findViewById(R.id.tv_file_size);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivResourceType = itemView.findViewById(R.id.iv_resource_type);
            ivStatus = itemView.findViewById(R.id.iv_status);
            cbCheckBox = itemView.findViewById(R.id.cb_checkbox);
            pbProgress = itemView.findViewById(R.id.pb_progress);

        }

        public void populateView(DownloadTask downloadTask) {
        try {

            // The tag is how updateDownloadViewHolder and the detach handling find this row's task
            // later.
            itemView.setTag(downloadTask);
            tvTitle.setText(downloadTask.getTitle());
            cbCheckBox.setVisibility(mIsSelectMode ? View.VISIBLE : View.GONE);
            cbCheckBox.setChecked(mSelectIds.contains(downloadTask.getTaskId()));


            // Status, size and progress come from the shared in-memory provider, keyed by task id,
            // not from the DownloadTask itself.
            MemDownloadStatus memDownloadStatus = MemDownloadStatusProvider.INSTANCE.getDownloadStatus(downloadTask.getTaskId());
            // There is no status icon in select mode or once the download has completed.
            if(mIsSelectMode || memDownloadStatus.getStatus()==DownloadStatus.STATUS_COMPLETED)
                ivStatus.setVisibility(View.GONE);
            else {

                ivStatus.setVisibility(View.VISIBLE);
                // The drawable level is the status enum's ordinal, so each status picks its icon
                // by its position in the enum.
                ivStatus.setImageLevel(memDownloadStatus.getStatus().ordinal());
                ivStatus.setContentDescription(memDownloadStatus.getStatus().toPlainTextString());

            }
            // A size of 0 hides the field; a negative size shows the unknown-size text, and a
            // positive size is formatted into readable units by Formatter.
            if(memDownloadStatus.getFileSize()==0){
                tvFileSize.setVisibility(View.GONE);

            }
            else {
                tvFileSize.setVisibility(View.VISIBLE);
                tvFileSize.setText(memDownloadStatus.getFileSize() < 0 ? context.getResources().getString(R.string.e_lesson_size_unknown) : Formatter.formatFileSize(context, memDownloadStatus.getFileSize()));
            }

            if (memDownloadStatus.getStatus() == DownloadStatus.STATUS_ERROR) {
                // Errors show the provider's own message instead of the generic error label.
                tvStatus.setText(memDownloadStatus.getError());

            } else {


                tvStatus.setText(getStatusResId(memDownloadStatus.getStatus()));
            }

            // The icon level comes from the task's repository data: the video or document level,
            // otherwise 0.
            ivResourceType.getDrawable().setLevel(getResourseLevel(downloadTask));
            // Error rows keep the bar at their last progress but switch to the error drawable;
            // completed rows hide the bar; every other status uses the normal drawable.
            if (memDownloadStatus.getStatus() == DownloadStatus.STATUS_ERROR) {
                pbProgress.setVisibility(View.VISIBLE);

                pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.ele_dl_bg_progressbar_error));

                pbProgress.setProgress(memDownloadStatus.getProgress());
            }else if (memDownloadStatus.getStatus() == DownloadStatus.STATUS_COMPLETED){
                pbProgress.setVisibility(View.GONE);
            }
            else {
                pbProgress.setVisibility(View.VISIBLE);

                pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.ele_dl_bg_progressbar_normal));

                pbProgress.setProgress(memDownloadStatus.getProgress());
            }
        }
        catch (Exception e){
        // Any exception is printed and swallowed, so the row can be left partly updated.
        e.printStackTrace();
        }
        }

        /**
         * Only names equal to VIDEO or DOCUMENT map to a level; a null name or any other type
         * gives 0.
         */
        private int getResourseLevel(DownloadTask ele) {
            String resTypeName = getResourseTypeName(ele);
            if (resTypeName != null) {
                if (ResourceType.VIDEO.name().equals(resTypeName)) {
                    return ResourceType.VIDEO.getIconDrawableLevel();
                } else if (ResourceType.DOCUMENT.name().equals(resTypeName)) {
                    return ResourceType.DOCUMENT.getIconDrawableLevel();
                }
            }
            return 0;
        }

        /**
         * Reads only the repository at index 0 and returns the repoExtraDataType value from its
         * extra-data JSON; no repositories or unparsable JSON give null, and a missing key gives
         * text that matches no type.
         */
        private String getResourseTypeName(DownloadTask ele) {
            List<ResourceRepository> repos = ele.getRepositories();
            if (repos.size() > 0) {
                ResourceRepository last = repos.get(0);
                String ext = last.getExtraData();
                try {
                    return new JSONObject(ext).optString("repoExtraDataType");

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            return null;
        }

        /**
         * Returns the tagged task's id, or -1 when no task has been set; the adapter uses it to
         * unregister this holder.
         */
        public long onViewDetachedFromWindow() {
            DownloadTask tag = (DownloadTask) itemView.getTag();
            return tag != null ? tag.getTaskId() : -1;
        }

        /**
         * Maps a status to its label: both pause statuses share one label, and any status not
         * listed falls back to the undefined label.
         */
        private int getStatusResId(DownloadStatus status) {
            int id = R.string.e_lesson_download_status_undefined;
            switch (status) {
                case STATUS_WAITING:
                    id = R.string.e_lesson_download_status_waiting;
                    break;
                case STATUS_PREPARING:
                    id = R.string.e_lesson_download_status_preparing;
                    break;
                case STATUS_DOWNLOADING:
                    id = R.string.e_lesson_download_status_downloading;
                    break;
                case STATUS_PAUSE:
                case STATUS_PAUSE_FOR_SHUTDOWN:
                    id = R.string.e_lesson_download_status_pause;
                    break;
                case STATUS_PAUSE_FOR_NETWORK_CHANGE:
                    id = R.string.e_lesson_download_status_network_change;
                    break;
                case STATUS_PAUSE_FOR_NETWORK:
                    id = R.string.e_lesson_download_status_pause_for_network;
                    break;
                case STATUS_ERROR:
                    id = R.string.e_lesson_download_status_error;
                    break;
                case STATUS_COMPLETED:
                    id = R.string.e_lesson_download_status_completed;
                    break;
                case STATUS_UNDEFINED:
                    id = R.string.e_lesson_download_status_undefined;
                default:

            }
            return id;
        }
    }
    /**
     * Maps a task id to the holder currently showing it; entries are added on bind and removed on
     * detach, and a later bind of the same id replaces the earlier holder.
     */
    private Map<Long, BaseViewHolder> mTaskViewHolderMapping = new HashMap<>();


    public void addMonitorTask(long taskId, BaseViewHolder holder) {
        mTaskViewHolderMapping.put(taskId, holder);
    }

    public void removeMonitorTask(long taskId) {
        mTaskViewHolderMapping.remove(taskId);
    }

    /**
     * Ids with no registered holder are ignored; otherwise the row is redrawn from the task in its
     * tag, reading fresh status from the provider.
     */
    public void updateDownloadViewHolder(long taskId) {
        if (mTaskViewHolderMapping.containsKey(taskId)) {
            BaseViewHolder vh = mTaskViewHolderMapping.get(taskId);
            vh.populateView((DownloadTask) vh.itemView.getTag());
        }
    }


}
