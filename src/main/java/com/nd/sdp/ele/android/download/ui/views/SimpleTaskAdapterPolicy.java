/*
 * Default ITaskAdapterPolicy. Every row uses the same layout and a SimpleViewHolder, and every
 * task is selectable. A tap pauses an active task or resumes a paused or failed one. The class is
 * Serializable so DownloadFragment can pass it through bundles, but only the filter and the
 * cut-in-line flag survive serialization. The Context and FragmentManager are transient and must
 * be set again with setContext and setFragmentManager after it is restored.
 */
package com.nd.sdp.ele.android.download.ui.views;

import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.ui.R;
import com.nd.sdp.ele.android.download.ui.views.adapter.BaseViewHolder;
import com.nd.sdp.ele.android.download.ui.views.adapter.ITaskAdapterPolicy;
import com.nd.sdp.ele.android.download.ui.views.widget.SmoothProgressBar;

import java.io.Serializable;

public class SimpleTaskAdapterPolicy implements ITaskAdapterPolicy, Serializable {

    /**
     * Serves as the task filter. In DownloadFragment's size query a null or empty value selects
     * tasks whose extraData is null.
     */
    protected String mTaskFilter;
    /**
     * When true, resuming a task calls startRightNow instead of start.
     */
    protected boolean mIsCutInLineMode;
    transient protected Context mContext;
    transient protected FragmentManager mFragmentManager;

    public SimpleTaskAdapterPolicy(String taskFilter) {
        this(taskFilter, false);
    }

    public SimpleTaskAdapterPolicy(String taskFilter, boolean cutInLineMode) {
        mTaskFilter = taskFilter;
        mIsCutInLineMode = cutInLineMode;
    }

    @Override
    public String getTaskFilter() {
        return mTaskFilter;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.ele_dl_item_list_download_task;
    }

    @Override
    public BaseViewHolder getViewHolderFromType(View itemView, int viewType) {
        return new SimpleViewHolder(itemView);
    }


    @Override
    public void onItemClick(DownloadTask downloadTask) {
        // Completed tasks only write a log line. Waiting, preparing and downloading tasks are
        // paused, and paused or failed ones are started again. Any other status does nothing.
        DownloadStatus status = downloadTask.getStatus();
        if (status.isCompleted()) {
            Log.d("DDD", "Open Resource");
        } else if (status.isWaiting() || status.isPreparing() || status.isDownloading()) {
            DownloadManager.getInstance().async().pause(downloadTask.getTaskId()).go();
        } else if (status.isPause() || status.isError()) {
            if (mIsCutInLineMode) {
                DownloadManager.getInstance().async().startRightNow(downloadTask.getTaskId()).go();
            } else {
                DownloadManager.getInstance().async().start(downloadTask.getTaskId()).go();
            }
        }
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    @Override
    public boolean isSelectable(DownloadTask downloadTask) {
        // Every task can be selected, so the row checkbox always acts on clicks.
        return true;
    }

    /**
     * Binds one DownloadTask to a row. The select mode and selection state come from
     * BaseViewHolder's isSelectMode, isSelected, select and unSelect.
     */
    public class SimpleViewHolder extends BaseViewHolder {

        TextView tvTitle;
        TextView tvFileSize;
        TextView tvStatus;
        ImageView ivStatus;
        CheckBox cbCheckBox;
        SmoothProgressBar pbProgress;

        public SimpleViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvFileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_status);
            cbCheckBox = (CheckBox) itemView.findViewById(R.id.cb_checkbox);
            pbProgress = (SmoothProgressBar) itemView.findViewById(R.id.pb_progress);
        }

        @Override
        public void populateView(DownloadTask downloadTask) {
            // The task is stored as the row's tag so code holding only the view can get it back.
            itemView.setTag(downloadTask);
            tvTitle.setText(downloadTask.getTitle());
            // The listener is set again on each bind so it acts on the row's current state. A row
            // that is not selectable ignores clicks.
            cbCheckBox.setOnClickListener(v -> {
                if (isSelectable()) {
                    if (cbCheckBox.isChecked()) {
                        select();
                    } else {
                        unSelect();
                    }
                }
            });
            // The checkbox appears only in select mode, and its checked state mirrors the holder's
            // selection each time the row is bound.
            cbCheckBox.setVisibility(isSelectMode() ? View.VISIBLE : View.GONE);
            cbCheckBox.setChecked(isSelected());

            if (isSelectMode() || downloadTask.getStatus().isCompleted()) {
                ivStatus.setVisibility(View.GONE);
            } else {
                ivStatus.setVisibility(View.VISIBLE);
                // The icon level is the status enum's ordinal, so the drawable's levels must
                // follow DownloadStatus declaration order; reordering the constants changes which
                // icon is shown.
                ivStatus.setImageLevel(downloadTask.getStatus().ordinal());
            }

            // A size of 0 hides the field, a negative size shows the unknown-size text, and a
            // positive size is formatted as a file size.
            if (downloadTask.getFileSize() == 0) {
                tvFileSize.setVisibility(View.GONE);
            } else {
                tvFileSize.setVisibility(View.VISIBLE);
                tvFileSize.setText(downloadTask.getFileSize() < 0 ?
                        tvFileSize.getContext().getString(R.string.ele_dl_unknown_size) :
                        Formatter.formatFileSize(getContext(), downloadTask.getFileSize()));
            }

            // Failed tasks show their error text in place of the status name.
            if (downloadTask.getStatus().isError()) {
                tvStatus.setText(downloadTask.getError());
            } else {
                tvStatus.setText(downloadTask.getStatus().toPlainTextString());
            }

            // Progress is divided by 100, so 45 becomes 0.45. Failed tasks keep the bar at their
            // last progress with the error drawable, completed tasks hide it, and every other
            // status uses the normal drawable.
            if (downloadTask.getStatus().isError()) {
                pbProgress.setVisibility(View.VISIBLE);
                pbProgress.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.ele_dl_bg_progressbar_error));
                pbProgress.setSmoothPercent(downloadTask.getProgress() / 100f);
            } else if (downloadTask.getStatus().isCompleted()) {
                pbProgress.setVisibility(View.GONE);
            } else {
                pbProgress.setVisibility(View.VISIBLE);
                pbProgress.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.ele_dl_bg_progressbar_normal));
                pbProgress.setSmoothPercent(downloadTask.getProgress() / 100f);
            }
        }
    }
}
