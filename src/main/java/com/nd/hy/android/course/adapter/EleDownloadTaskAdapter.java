/*
 * Backs a RecyclerView list of download tasks, drawing each row's title, status icon and text,
 * file size, progress bar and selection checkbox. Each row's status is read at bind time from
 * MemDownloadStatusProvider by task id, not from the DownloadTask itself. Progress events arrive
 * as Bundles through updateDownloadViewHolder(Bundle), which refreshes only the holder currently
 * mapped to that task id. A completion event for a task with no mapped holder is remembered and
 * replayed when its row reattaches. Selection is a set of task ids, and every change to it
 * triggers notifyDataSetChanged so populateView re-reads the set.
 */
package com.nd.hy.android.course.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.course.R;
import com.nd.hy.android.course.utils.ResourceType;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.utils.CourseGoPageUtil;
import com.nd.hy.ele.common.widget.dialog.CommonDialog;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.download.ui.utils.StoreUtil;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatus;
import com.nd.sdp.ele.android.download.ui.views.status.MemDownloadStatusProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载管理列表
 */

public class EleDownloadTaskAdapter extends RecyclerView.Adapter<EleDownloadTaskAdapter.BaseViewHolder> {

    /**
     * Context given to the constructor; populateView uses it for resources, dialogs and page
     * navigation, while onCreateViewHolder uses the parent's context instead.
     */
    private Context context;
    /**
     * Held by reference, so getItemCount and getItem read the caller's list live; a caller that
     * changes it must notify the adapter.
     */
    private List<DownloadTask> mData;
    private boolean mIsSelectMode;
    /**
     * Ids of checked tasks; the set survives rebinds and is cleared only by unselectAll or by
     * leaving select mode.
     */
    private Set<Long> mSelectIds;

    /**
     * Task id to the holder now showing that task; entries are added on bind and attach and
     * removed on detach, so events for off-screen tasks never reach a recycled view.
     */
    private Map<Long, BaseViewHolder> mTaskViewHolderMapping = new HashMap<>();

    /**
     * Ids whose completion event came while no holder was mapped; onViewAttachedToWindow removes
     * one matching entry and repopulates that row.
     */
    private List<Long> taskCompletedAndInvisible = new ArrayList<>();

    public EleDownloadTaskAdapter(Context context, List<DownloadTask> data) {
        this.context = context;
        this.mData = data;
        mSelectIds = new HashSet<>();
    }

    public List<DownloadTask> getData() {
        return mData;
    }

    public Integer getSelectedCount() {
        // Returns 0 for both a null set and an empty set.
        return (mSelectIds != null && !mSelectIds.isEmpty()) ? mSelectIds.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The pad layout also holds tv_divider and tv_go_course, which BaseViewHolder looks up
        // only in pad mode.
        int layoutId = CourseDeviceModeUtil.isPad() ? R.layout.pad_course_dl_item_list_download_task : R.layout.course_dl_item_list_download_task;
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // populateView stores the task as itemView's tag, which attach, detach and
        // updateDownloadViewHolder(holder) later read back; registering the holder afterwards
        // routes events for this task to it.
        holder.populateView(getItem(position));
        addMonitorTask(getItem(position).getTaskId(), holder);
    }

    public DownloadTask getItem(int position) {
        return getData() == null ? null : getData().get(position);
    }


    @Override
    public int getItemCount() {
        return getData() == null ? 0 : getData().size();
    }

    /**
     * View不在窗口，将其移除监视器
     *
     * @param holder ViewHolder
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The holder returns -1 when it has no tag; removing a key that is absent leaves the map
        // unchanged.
        long taskId = holder.onViewDetachedFromWindow();
        removeMonitorTask(taskId);
    }

    /**
     * View进入窗口，将其添加监视器
     *
     * @param holder ViewHolder
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The tag was set by populateView during the bind that comes before the row is attached.
        long taskId = ((DownloadTask) holder.itemView.getTag()).getTaskId();
        // A completion event missed while off-screen is consumed here by refreshing the row;
        // otherwise the holder is registered again for live events.
        if (taskCompletedAndInvisible.contains(taskId)) {
            taskCompletedAndInvisible.remove(taskId);
            updateDownloadViewHolder(holder);
        } else {
            addMonitorTask(taskId, holder);
        }
    }

    /**
     * 选中一项
     */
    public void select(long taskId) {
        mSelectIds.add(taskId);
        // The full rebind lets every row's checkbox reflect the set.
        notifyDataSetChanged();
    }

    /**
     * 不选中一项
     */
    public void unselect(long taskId) {
        // Rebinds only when the id was actually in the set.
        if (mSelectIds.remove(taskId))
            notifyDataSetChanged();
    }

    /**
     * 全选
     */
    public void selectAll() {
        // Iterates mData directly, unlike getItem, which checks it for null.
        for (DownloadTask task : mData) {
            long taskId = task.getTaskId();
            if (!mSelectIds.contains(taskId)) {
                mSelectIds.add(taskId);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 全不选
     */
    public void unselectAll() {
        mSelectIds.clear();
        notifyDataSetChanged();
    }

    public boolean isChecked(long taskId) {
        return mSelectIds.contains(taskId);
    }

    public Set<Long> getSelectTaskId() {
        // Returns the field itself, so a caller that changes this set changes the adapter's
        // selection.
        return mSelectIds;
    }

    public boolean isSelectMode() {
        return mIsSelectMode;
    }

    public void setSelectMode(boolean selectMode) {
        mIsSelectMode = selectMode;
        // Leaving select mode drops the selection, so entering it again starts with nothing
        // checked; the rebind shows or hides the checkboxes and status icons.
        if (!selectMode) {
            mSelectIds.clear();
        }
        notifyDataSetChanged();
    }

    public void addMonitorTask(long taskId, BaseViewHolder holder) {
        mTaskViewHolderMapping.put(taskId, holder);
    }


    public void removeMonitorTask(long taskId) {
        mTaskViewHolderMapping.remove(taskId);
    }


    public void updateDownloadViewHolder(Bundle data) {
        // If the task is mapped, its row is repopulated. Otherwise only completion is recorded,
        // because any other state is read fresh from the provider on the next bind.
        long taskId = EventDispatcher.getTaskId(data);
        if (mTaskViewHolderMapping.containsKey(taskId)) {
            BaseViewHolder holder = mTaskViewHolderMapping.get(taskId);
            updateDownloadViewHolder(holder);
        } else if (EventDispatcher.isCompleted(data)) {
            taskCompletedAndInvisible.add(taskId);
        }
    }

    public void updateDownloadViewHolder(BaseViewHolder holder) {
        // The Bundle contributes nothing but the task id; populateView pulls the current status
        // from the provider again.
        DownloadTask task = (DownloadTask) holder.itemView.getTag();
        holder.populateView(task);
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvFileSize;
        TextView tvStatus;
        ImageView ivStatus;
        ImageView ivResourceType;
        CheckBox cbCheckBox;
        ProgressBar pbProgress;
        TextView tvDivider;
        //去课程
        TextView tvGoCourse;

        /**
         * tvDivider and tvGoCourse stay null outside pad mode, and populateView checks them for
         * null before each use.
         */
        public BaseViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvFileSize = (TextView) view.findViewById(R.id.tv_file_size);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            ivResourceType = (ImageView) view.findViewById(R.id.iv_resource_type);
            ivStatus = (ImageView) view.findViewById(R.id.iv_status);
            cbCheckBox = (CheckBox) view.findViewById(R.id.cb_checkbox);
            pbProgress = (ProgressBar) view.findViewById(R.id.pb_progress);
            if (CourseDeviceModeUtil.isPad()) {
                tvDivider = (TextView) view.findViewById(R.id.tv_divider);
                tvGoCourse = (TextView) view.findViewById(R.id.tv_go_course);
            }
        }

        public void populateView(final DownloadTask downloadTask) {
            // Any exception is printed and the remaining fields of this row are left as they were.
            try {
                itemView.setTag(downloadTask);
                tvTitle.setText(downloadTask.getTitle());

                cbCheckBox.setVisibility(mIsSelectMode ? View.VISIBLE : View.GONE);
                cbCheckBox.setChecked(mSelectIds.contains(downloadTask.getTaskId()));
                final MemDownloadStatus status = MemDownloadStatusProvider.INSTANCE.getDownloadStatus(downloadTask.getTaskId());
                // Hidden in select mode, where the checkbox is shown, and once the download has
                // completed.
                if (mIsSelectMode || status.getStatus() == DownloadStatus.STATUS_COMPLETED) {
                    ivStatus.setVisibility(View.GONE);
                } else {
                    ivStatus.setVisibility(View.VISIBLE);
                    //图标状态
                    // 禁下载的设置为感叹号图标, 正常的只需根据下载状态设置level就行了
                    if (DownloadHelper.isForbidDownload(downloadTask)) {
                        // Forbidden and clock-waiting tasks get fixed levels; every other status
                        // uses its enum ordinal, so reordering DownloadStatus changes which icon
                        // level each status selects.
                        ivStatus.setImageLevel(11);
                        ivStatus.setContentDescription(status.getStatus().toPlainTextString());
                    } else if (DownloadHelper.isWaitingClockDownload(downloadTask, status.getStatus())) {
                        ivStatus.setImageLevel(10);
                        ivStatus.setContentDescription(AppContextUtil.getString(R.string.course_download_status_clock_waiting));
                    } else {
                        ivStatus.setImageLevel(status.getStatus().ordinal());
                        ivStatus.setContentDescription(status.getStatus().toPlainTextString());
                    }
                }

                //禁下载状态下, 开放"去课程"操作
                if (DownloadHelper.isForbidDownload(downloadTask)) {
                    // Only pad layouts have this view, so on phones the go-to-course action is not
                    // offered.
                    if (tvGoCourse != null) {
                        tvGoCourse.setVisibility(View.VISIBLE);
                        tvGoCourse.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The course info is read from the task's extra data; if it is
                                // missing, the click does nothing.
                                PlatformCourseInfo extendData = (PlatformCourseInfo) DownloadHelper.getExtendDataFromTask(downloadTask, "repoExtraDataPlatformCourseInfo", PlatformCourseInfo.class);
                                if (extendData != null) {
                                    String  courseId = extendData.getCourseId();
                                    // The course id is appended to the course component's page
                                    // URI, which CourseGoPageUtil then opens.
                                    String uri = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + courseId;
                                    CourseGoPageUtil.goPage(context, uri);
                                }
                            }
                        });
                    }
                } else if (tvGoCourse != null) {
                    tvGoCourse.setVisibility(View.GONE);
                }

                // 文件大小
                if (status.getFileSize() == 0) {
                    tvFileSize.setVisibility(View.GONE);
                    if (tvDivider != null) {
                        tvDivider.setVisibility(View.GONE);
                    }
                } else {
                    tvFileSize.setVisibility(View.VISIBLE);
                    if (tvDivider != null) {
                        tvDivider.setVisibility(View.VISIBLE);
                    }
                    //兼容status未获取到文件大小信息时的情况
                    String fileSize = status.getFileSize() < 0
                            ? context.getResources().getString(R.string.course_size_unknown)
                            : StoreUtil.formatSize2Str(status.getFileSize());
                    tvFileSize.setText(fileSize);
                }

                // The listener is cleared on every bind because holders are recycled; otherwise a
                // row that leaves the error state would still open the error dialog.
                itemView.setOnLongClickListener(null);
                if (status.getStatus() == DownloadStatus.STATUS_ERROR) {
                    // In the error state the text comes from the error code rather than from the
                    // status enum.
                    tvStatus.setText(getErrorResId(status.getError(), downloadTask));
                    itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            CommonDialog.getDefaultBuilder(context)
                                    .title(R.string.course_download_status_error)
                                    .content(status.getError())
                                    .build().show();
                            // Returning false leaves the long click unconsumed.
                            return false;
                        }
                    });
                } else {
                    // Forbidden tasks show the plain status text, which overrides the
                    // clock-waiting text that would otherwise apply.
                    if (DownloadHelper.isForbidDownload(downloadTask)) {
                        tvStatus.setText(getStatusResId(status.getStatus()));
                    } else if (DownloadHelper.isWaitingClockDownload(downloadTask, status.getStatus())) {
                        tvStatus.setText(R.string.course_download_status_clock_waiting);
                    } else {
                        tvStatus.setText(getStatusResId(status.getStatus()));
                    }
                }
                // The level is 0 when the type is unknown, so the drawable's default level is
                // shown.
                ivResourceType.getDrawable().setLevel(getResourseLevel(downloadTask));

                //进度
                if (status.getStatus() == DownloadStatus.STATUS_ERROR) {
                    pbProgress.setVisibility(View.VISIBLE);
                    pbProgress.setProgressDrawable(context.getResources().getDrawable(R.drawable.ele_dl_bg_progressbar_error));
                    pbProgress.setProgress(status.getProgress());
                } else if (status.getStatus() == DownloadStatus.STATUS_COMPLETED) {
                    pbProgress.setVisibility(View.GONE);
                } else {
                    pbProgress.setVisibility(View.VISIBLE);
                    int progressDrawableId = CourseDeviceModeUtil.isPad() ? R.drawable.pad_ele_dl_bg_progressbar_normal : R.drawable.ele_dl_bg_progressbar_normal;
                    pbProgress.setProgressDrawable(context.getResources().getDrawable(progressDrawableId));
                    pbProgress.setProgress(status.getProgress());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private int getResourseLevel(DownloadTask task) {
            // Matching uses contains and checks VIDEO first, so a type string holding both names
            // gets the video level; a null type, or a type matching neither name, yields 0.
            int level = 0;
            String resType = getResourseTypeName(task);
            if (resType != null) {
                if (resType.contains(ResourceType.VIDEO.name())) {
                    level = ResourceType.VIDEO.getIconDrawableLevel();
                } else if (resType.contains(ResourceType.DOCUMENT.name())) {
                    level = ResourceType.DOCUMENT.getIconDrawableLevel();
                }
            }
            return level;
        }

        private String getResourseTypeName(DownloadTask task) {
            // The type is read from the first repository's extra data JSON. It is null when there
            // are no repositories or when parsing throws JSONException, and it is the empty string
            // when the key is absent.
            List<ResourceRepository> repositories = task.getRepositories();
            if (repositories.size() > 0) {
                String extraData = repositories.get(0).getExtraData();
                try {
                    JSONObject jsonObject = new JSONObject(extraData);
                    return jsonObject.optString("repoExtraDataType");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * 当View不被显示的时候，移出监视的DownloadTask
         *
         * @return taskId
         */
        public long onViewDetachedFromWindow() {
            // Returns -1 when the row was never populated and so has no tag.
            final DownloadTask downloadTask = (DownloadTask) itemView.getTag();
            if (downloadTask != null) {
                return downloadTask.getTaskId();
            } else {
                return -1;
            }
        }


        /**
         * 获取状态资源ID
         */
        private int getStatusResId(DownloadStatus status) {
            // The undefined text is the fallback; STATUS_PAUSE_FOR_SHUTDOWN shares the pause text
            // with STATUS_PAUSE.
            int statusResId = R.string.course_download_status_undefined;
            switch (status) {
                case STATUS_WAITING:
                    statusResId = R.string.course_download_status_waiting;
                    break;
                case STATUS_PREPARING:
                    statusResId = R.string.course_download_status_preparing;
                    break;
                case STATUS_DOWNLOADING:
                    statusResId = R.string.course_download_status_downloading;
                    break;
                case STATUS_PAUSE:
                    statusResId = R.string.course_download_status_pause;
                    break;
                case STATUS_PAUSE_FOR_NETWORK_CHANGE:
                    statusResId = R.string.course_download_status_network_change;
                    break;
                case STATUS_PAUSE_FOR_NETWORK:
                    statusResId = R.string.course_download_status_pause_for_network;
                    break;
                case STATUS_PAUSE_FOR_SHUTDOWN:
                    statusResId = R.string.course_download_status_pause;
                    break;
                case STATUS_ERROR:
                    statusResId = R.string.course_download_status_error;
                    break;
                case STATUS_COMPLETED:
                    statusResId = R.string.course_download_status_completed;
                    break;
                case STATUS_UNDEFINED:
                    statusResId = R.string.course_download_status_undefined;
                    break;
                default:
                    break;
            }
            return statusResId;
        }
    }


    /**
     * 根据错误编码获取错误提示
     *
     * @param error error
     * @return 错误信息
     */
    private String getErrorResId(String error, DownloadTask task) {
        // The error code is compared against the download library's exception constants; an empty
        // or unmatched code keeps the generic error text.
        int errorResId = R.string.course_download_status_error;
        if (!TextUtils.isEmpty(error)) {
            if (error.equals(Constants.EXCEPTION_FILE_INCOMPLETE)) {
                errorResId = R.string.ele_cs_dl_ex_file_incomplete;
            } else if (error.equals(Constants.EXCEPTION_NETWORK_ERROR)) {
                errorResId = R.string.ele_cs_dl_ex_network_error;
            } else if (error.equals(Constants.EXCEPTION_RESOURCE_CANNOT_REACH)) {
                errorResId = R.string.ele_cs_dl_ex_resource_cannot_reach;
            } else if (error.equals(Constants.EXCEPTION_SERVER_ERROR)) {
                errorResId = R.string.ele_cs_dl_ex_server_error;
            } else if (error.equals(Constants.EXCEPTION_STORAGE_NOT_ENOUGH)) {
                errorResId = R.string.ele_cs_dl_ex_storage_not_enough;
            } else if (error.equals(Constants.EXCEPTION_REPOSITORY_ERROR)) {
                errorResId = R.string.ele_cs_dl_ex_repository_error;
            } else if (error.equals(Constants.EXCEPTION_NETWORK_STATE_ERROR)) {
                errorResId = R.string.ele_cs_dl_ex_network_state_error;
            } else if (error.equals(Constants.EXCEPTION_FILE_SIZE_ERROR)) {
                errorResId = R.string.ele_cs_dl_ex_file_size_error;
            } else if (error.equals(Constants.EXCEPTION_PERMISSION_ERROR)) {
                errorResId = R.string.ele_cs_dl_ex_permission;
            }
        }
        //资源类型不支持时追加提示
        if ((task.getResources() != null) && (!task.getResources().isEmpty())) {
            String extraData = task.getResources().get(0).getExtraData();
            if ("unsopport".equals(extraData)) {
                return AppContextUtil.getString(errorResId) + AppContextUtil.getString(R.string.ele_cs_dl_not_supported_type);
            }
        }
        return AppContextUtil.getString(errorResId);
    }
}
