/*
 * Supplies the two row view holders for a resource list, picking the completed or downloading
 * variant by set status, and leaves opening a resource and going to the catalog to subclasses. The
 * completed holder shows the file size and opens the task on click. The downloading holder shows
 * progress, a status icon and a message. On click it either resumes a paused or failed task after
 * storage and network checks, or pauses an active one, through the shared DownloadManager. Partial
 * rebinds arrive as Bundle payloads whose keys select which part of the row to refresh.
 */
package com.nd.hy.android.course.download.view.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.network.NetworkUtil;
import com.nd.hy.android.course.download.util.DownloadCommonDialog;
import com.nd.hy.android.course.download.util.DownloadLog;
import com.nd.hy.android.course.download.util.SpaceUtil;
import com.nd.hy.android.course.download.view.resource.fragment.BaseResourceAdapter;
import com.nd.hy.android.course.download.view.set.DownloadSetStatus;
import com.nd.hy.android.course.download.view.setting.DownloadSettingActivity;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.dialog.DialogAction;
import com.nd.hy.ele.common.widget.dialog.IOSDialog;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.base.Constants;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.ui.utils.StoreUtil;
import com.nd.sdp.ele.android.download.ui.views.widget.CircleProgressBar;

import java.util.List;

public abstract class ResourceDownloadPolicy implements IResourceDownloadPolicy {

    /**
     * COMPLETE maps to the complete layout, and any other status, null included, maps to the
     * downloading layout. getViewHolder uses the same test, so change both together or a holder
     * will look up views its layout may not have.
     */
    @Override
    public int getItemLayoutId(DownloadSetStatus status) {
        return status == DownloadSetStatus.COMPLETE ? R.layout.ele_cdc_item_resource_complete
                : R.layout.ele_cdc_item_resource_downloading;
    }

    @Override
    public BaseResourceAdapter.ResourceViewHolder getViewHolder(View view, DownloadSetStatus downloadSetStatus) {

        return downloadSetStatus == DownloadSetStatus.COMPLETE ? new CompleteViewHolder(view) :
                new DownloadingViewHolder(view);
    }

    /**
     * Inner, non-static class, so a click can call the enclosing policy's abstract openResource.
     */
    public class CompleteViewHolder extends BaseResourceAdapter.ResourceViewHolder {

        /**
         * Assigned in onBindView, which must have run before onPopulateView sets its text.
         */
        protected TextView tvSize;

        public CompleteViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View view) {
            super.onBindView(view);
            tvSize = (TextView) view.findViewById(R.id.tv_size);
        }

        @Override
        protected void onItemClick(DownloadTask task) {
            super.onItemClick(task);
            // Opening happens only outside edit mode; in edit mode the click is left to the base
            // holder's handling.
            if (!isEditMode()) {
                openResource(itemView.getContext(),task);
            }
        }

        @Override
        public void onPopulateView(int position, DownloadTask resource) {
            super.onPopulateView(position, resource);
            tvSize.setText(SpaceUtil.formatSize2Str(resource.getFileSize()));
        }

        @Override
        public void onPopulateView(int position, DownloadTask resource, List<Object> payloads) {
            super.onPopulateView(position, resource, payloads);
        }
    }

    public class DownloadingViewHolder extends BaseResourceAdapter.ResourceViewHolder {

        /**
         * All view fields below are looked up in onBindView and stay null until it has run.
         */
        protected TextView tvSize;
        protected TextView tvMsg;
        protected ImageView ivStatus;
        protected FrameLayout flStatus;
        protected CircleProgressBar cpbProgress;

        public DownloadingViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBindView(View view) {
            super.onBindView(view);

            tvSize = (TextView) view.findViewById(R.id.tv_size);
            tvMsg = (TextView) view.findViewById(R.id.tv_msg);
            ivStatus = (ImageView) view.findViewById(R.id.iv_status);
            cpbProgress = (CircleProgressBar) view.findViewById(R.id.cpb_progressBar);
            flStatus = (FrameLayout) view.findViewById(R.id.fl_status);
        }

        @Override
        protected void onItemClick(DownloadTask task) {
            super.onItemClick(task);

            if (!isEditMode()) {
                // Paused and failed tasks are resumed and active ones are paused; a status not
                // listed here does nothing.
                switch (task.getStatus()) {
                    case STATUS_PAUSE:
                    case STATUS_PAUSE_FOR_NETWORK:
                    case STATUS_PAUSE_FOR_SHUTDOWN:
                    case STATUS_PAUSE_FOR_NETWORK_CHANGE:
                    case STATUS_ERROR:
                        // Remaining bytes to download must fit into the available storage
                        if (StoreUtil.getAvailable() < task.getFileSize() * (100 - task.getProgress()) / 100) {
                            ToastUtil.showShort(R.string.ele_cd_space_not_enough_tip);
                            return;
                        }

                        // When connected on mobile data with Wi-Fi-only on, the dialog replaces
                        // the start. On mobile data otherwise, the task starts with a warning
                        // toast. On any other connection it starts silently. When not connected,
                        // only a network error toast is shown.
                        if (!NetworkUtil.isNetNotConnect(itemView.getContext())) {
                            if (NetworkUtil.isMobileNet(itemView.getContext())) {
                                if (DownloadManager.getInstance().isDownloadOnlyWifi()) {
                                    showMobileDataDialog(itemView.getContext());
                                    return;
                                } else {
                                    DownloadManager.getInstance().start(task.getTaskId());
                                    ToastUtil.showShort(R.string.ele_cd_downloading_on_non_wifi_network);
                                    return;
                                }
                            }

                            DownloadManager.getInstance().start(task.getTaskId());
                        } else {
                            ToastUtil.showShort(R.string.ele_cd_network_error);
                        }
                        break;
                    // Waiting, preparing and downloading all count as active, so a click pauses
                    // them.
                    case STATUS_WAITING:
                    case STATUS_PREPARING:
                    case STATUS_DOWNLOADING:
                        DownloadManager.getInstance().pause(task.getTaskId());

                        break;
                }
            }
        }

        /**
         * Only the positive button has a callback, and it opens DownloadSettingActivity from the
         * given context; the task itself is not started here.
         */
        private void showMobileDataDialog(final Context context) {
            DownloadCommonDialog.getDefaultBuilder(context)
                    .content(context.getString(R.string.ele_cd_downloading_on_mobile_tip))
                    .positiveText(R.string.ele_cd_go_open)
                    .negativeText(R.string.ele_cd_not_open_for_now)
                    .negativeColorRes(R.color.ele_cd_color_333)
                    .onPositive(new IOSDialog.SingleButtonCallback() {

                        @Override
                        public void onClick(IOSDialog dialog, DialogAction which) {
                            context.startActivity(new Intent(context, DownloadSettingActivity.class));
                        }
                    })
                    .build()
                    .show();
        }

        @Override
        protected void onLongClick(Context context, DownloadTask task) {
            // Long click only logs the stored error text, and only for failed tasks.
            if (DownloadStatus.STATUS_ERROR == task.getStatus()) {
				DownloadLog.d("error msg:" +task.getError());
            }
        }

        @Override
        public void onPopulateView(int position, DownloadTask resource) {
            // Full bind: refresh status, then hide the status frame while in edit mode.
            super.onPopulateView(position, resource);
            updateStatus(resource);
            flStatus.setVisibility(isEditMode() ? View.GONE : View.VISIBLE);
        }

        /**
         * Shared by full binds and the status payload. Size text and progress ring come from
         * getProgress for every status, and the switch then sets the icon and message.
         */
        protected void updateStatus(DownloadTask task) {
            tvSize.setText(SpaceUtil.formatCurAndTotal(task.getFileSize(), task.getProgress()));
            cpbProgress.setProgress(task.getProgress());
            // Reset to visible on every call because the error case hides it. Without this, a task
            // leaving the error state would keep a hidden progress ring.
            cpbProgress.setVisibility(View.VISIBLE);
            DownloadLog.d( "resource:" +task.getTitle() + " taskId:" + task.getTaskId() + " status:" + task.getStatus().name());
            switch (task.getStatus()) {
                case STATUS_PAUSE:
                case STATUS_PAUSE_FOR_NETWORK:
                case STATUS_PAUSE_FOR_SHUTDOWN:
                case STATUS_PAUSE_FOR_NETWORK_CHANGE:
                    tvMsg.setText(R.string.ele_cd_status_pause);
                    ivStatus.setImageResource(R.drawable.ele_cdc_bg_status_play);
                    break;
                case STATUS_ERROR:
                    ivStatus.setImageResource(R.drawable.ele_cd_download_retry);
                    tvMsg.setText(getErrorResId(task));
                    cpbProgress.setVisibility(View.GONE);
                    break;
                case STATUS_WAITING:
                    tvMsg.setText(R.string.ele_cd_status_waiting);
                    ivStatus.setImageResource(R.drawable.ele_cdc_bg_status_pause);
                    break;
                case STATUS_PREPARING:
                    ivStatus.setImageResource(R.drawable.ele_cdc_bg_status_pause);
                    tvMsg.setText(R.string.ele_cd_status_preparing);
                    break;
                // tvMsg is left unchanged here; speed payloads fill it while the download runs.
                case STATUS_DOWNLOADING:
                    ivStatus.setImageResource(R.drawable.ele_cdc_bg_status_pause);
                    break;
            }

        }

        /**
         * Maps the task's error code to a localized message and returns the text itself. Null,
         * empty or unmatched codes fall back to the generic error string.
         */
        protected String getErrorResId(DownloadTask task) {
            String error = task.getError();
            int id = R.string.ele_cd_status_error;
            if (!TextUtils.isEmpty(error)) {
                if (error.equals(com.nd.sdp.ele.android.download.core.base.Constants.EXCEPTION_FILE_INCOMPLETE)) {
                    id = R.string.ele_cd_dl_ex_file_incomplete;
                } else if (error.equals(com.nd.sdp.ele.android.download.core.base.Constants.EXCEPTION_NETWORK_ERROR)) {
                    id = R.string.ele_cd_dl_ex_network_error;
                } else if (error.equals(com.nd.sdp.ele.android.download.core.base.Constants.EXCEPTION_RESOURCE_CANNOT_REACH)) {
                    id = R.string.ele_cd_dl_ex_resource_cannot_reach;
                } else if (error.equals(com.nd.sdp.ele.android.download.core.base.Constants.EXCEPTION_SERVER_ERROR)) {
                    id = R.string.ele_cd_dl_ex_server_error;
                } else if (error.equals(com.nd.sdp.ele.android.download.core.base.Constants.EXCEPTION_STORAGE_NOT_ENOUGH)) {
                    id = R.string.ele_cd_dl_ex_storage_not_enough;
                } else if (error.equals(com.nd.sdp.ele.android.download.core.base.Constants.EXCEPTION_REPOSITORY_ERROR)) {
                    id = R.string.ele_cd_dl_ex_repository_error;
                } else if (error.equals(com.nd.sdp.ele.android.download.core.base.Constants.EXCEPTION_NETWORK_STATE_ERROR)) {
                    id = R.string.ele_cd_dl_ex_network_state_error;
                } else if (error.equals(com.nd.sdp.ele.android.download.core.base.Constants.EXCEPTION_FILE_SIZE_ERROR)) {
                    id = R.string.ele_cd_dl_ex_file_size_error;
                } else if (error.equals(Constants.EXCEPTION_PERMISSION_ERROR)) {
                    id = R.string.ele_cd_dl_ex_permission;
                }
            }

            // A first resource whose extra data equals this literal overrides the mapping above,
            // so the unsupported-type message wins even when an error code matched.
            if (task.getResources() != null && !task.getResources().isEmpty() && "unsopport".equals(task.getResources().get(0).getExtraData())) {
                return AppContextUtil.getString(R.string.ele_cd_dl_not_supported_type);
            }
            return AppContextUtil.getString(id);
        }

        @Override
        public void onPopulateView(int position, DownloadTask resource, List<Object> payloads) {
            super.onPopulateView(position, resource, payloads);

            // An empty payload list does nothing here, and payloads that are not Bundles are
            // skipped below.
            if(payloads.isEmpty()) {
                return;
            }
            for (Object payload : payloads) {
                if (payload instanceof Bundle) {
                    Bundle b = ((Bundle) payload);
                    // Each key refreshes one part of the row. If a bundle holds both the status
                    // key and the speed key, tvMsg ends with whichever key the loop reaches last.
                    for (String key : b.keySet()) {
                        switch (key) {
                            case "item_edit_mode":
                                flStatus.setVisibility(isEditMode() ? View.GONE : View.VISIBLE);
                                break;
                            case "download_resource_status":
                                updateStatus(resource);
                                break;
                            case "download_resource_status_start":
                                tvMsg.setText(R.string.ele_cd_status_preparing);
                                break;
                            case "download_resource_speed":
                                Object speed = b.getSerializable(key);
                                // A speed value that is not a Long is ignored and leaves the
                                // message as it was.
                                if (speed instanceof Long) {
                                    tvMsg.setText(AppContextUtil.getString(R.string.ele_cd_status_speed ,SpaceUtil.formatSize2Str((Long) speed)));
                                }
                        }
                    }
                }
            }
        }

    }
}
