/*
 * Shows the unfinished download tasks of one set and keeps each row in step with download events.
 * A pause-all button's label tells which way a bulk action goes: when it reads "start all", the
 * tap checks free storage, connectivity and the mobile-data setting before the presenter starts
 * every task; otherwise the tap pauses them all. While a bulk action runs, the presenter swaps
 * that button for a progress bar. When the last task completes, the activity closes one second
 * later. Deleting a selection works as in the completed list, with a different confirmation text.
 */
package com.nd.hy.android.course.download.view.resource.fragment.downloading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.network.NetworkUtil;
import com.nd.hy.android.course.download.util.DownloadCommonDialog;
import com.nd.hy.android.course.download.util.DownloadErrorHandler;
import com.nd.hy.android.course.download.util.WifiSetCache;
import com.nd.hy.android.course.download.view.resource.ResourceListActivity;
import com.nd.hy.android.course.download.view.resource.fragment.BaseResourceFragment;
import com.nd.hy.android.course.download.view.setting.DownloadSettingActivity;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.dialog.DialogAction;
import com.nd.hy.ele.common.widget.dialog.IOSDialog;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;
import com.nd.sdp.ele.android.download.ui.utils.StoreUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;

/**
 * 下载中fragment
 */

public class ResourceDownloadingFragment extends BaseResourceFragment implements ResDownloadingView {

    /**
     * Its text also acts as state: onClick compares it with the "start all" string to decide
     * between starting and pausing.
     */
    protected TextView mTvPauseAll;
    /**
     * Holds the bulk-action controls; it is hidden when the list is empty.
     */
    private LinearLayout mLlOperationContainer;

    /**
     * Shown in place of the pause-all button while the presenter runs a bulk start or pause.
     */
    private ProgressBar progressBar;

    public static ResourceDownloadingFragment newInstance(ResourceListActivity.Config config) {
        ResourceDownloadingFragment fragment = new ResourceDownloadingFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("download_resource_config", config);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void findViews() {
        // The base views are bound first; this override then binds the three views that only this
        // layout has.
        super.findViews();
        mTvPauseAll = (TextView) findViewCall(R.id.tv_pause_all);
        mLlOperationContainer = (LinearLayout) findViewCall(R.id.ll_operation_container);

        progressBar = (ProgressBar) findViewCall(R.id.progress_bar);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The fragment is itself the listener, so the tap arrives in onClick below.
        mTvPauseAll.setOnClickListener(this);
    }

    /**
     * With no tasks, only the normal bar stays visible; the operation controls and the edit bar
     * are hidden.
     */
    @Override
    protected void showEmptyBottom() {
        mLlNormalMode.setVisibility(View.VISIBLE);
        mLlOperationContainer.setVisibility(View.GONE);

        mLlEditMode.setVisibility(View.GONE);
    }


    @Override
    protected void showContentBottom() {

        // With content, the operation controls are always shown; the edit bar and the normal bar
        // below swap according to edit mode.
        mLlOperationContainer.setVisibility(View.VISIBLE);

        if (mSetAdapter.isEditMode()) {
            mLlEditMode.setVisibility(View.VISIBLE);
            mLlNormalMode.setVisibility(View.GONE);
        } else {
            mLlEditMode.setVisibility(View.GONE);
            mLlNormalMode.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.course_download_fragment_res_downloading;
    }


    @Override
    protected void initPresenter() {
        // The set info "setType,setId" is passed to the presenter, for example "course,42".
        mPresenter = new ResourceDownloadingPresenter(this, config.getSetType() + "," + config.getSetId());
    }

    @Override
    public void refreshList(List<DownloadTask> downloadSets) {
        // After the base refresh, the button label is recomputed from the new data.
        super.refreshList(downloadSets);
        updateAllPauseButton();
    }

    /**
     * 监听一些停留在当前页面的事件
     */
    @Override
    public void onDownloadEvent(Bundle extras) {

        long taskId = EventDispatcher.getTaskId(extras);

        if (EventDispatcher.isCompleted(extras)) {

            // A completed task leaves this list, since it now belongs to the completed list.
            mSetAdapter.removeItem(taskId);

            // When the last row completes, the activity finishes after 1000 ms on the main looper;
            // the getActivity() check covers a fragment that was detached during the delay.
            if (mSetAdapter.getItemCount() == 0) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }, 1000);
            }

        } else if (EventDispatcher.isDeleted(extras)) {
            mSetAdapter.removeItem(taskId);
        } else if (EventDispatcher.isPause(extras)) {

            DownloadStatus pauseStaus = EventDispatcher.getPauseStatus(extras);
            if (pauseStaus == DownloadStatus.STATUS_PAUSE_FOR_NETWORK_CHANGE) {
                ToastUtil.showShort(R.string.ele_cd_pause_for_using_mobile_data);
            }
            // The toast is an extra: the row itself is updated with the pause state in every case.
            mSetAdapter.pauseItem(taskId, extras);
        } else if (EventDispatcher.isWait(extras)) {
            mSetAdapter.waitItem(taskId, extras);
        } else if (EventDispatcher.isError(extras)) {
            mSetAdapter.errorItem(taskId, extras);
            DownloadErrorHandler.handleError(extras);
        } else if (EventDispatcher.isProgress(extras)) {
            mSetAdapter.progressItem(taskId, extras);
        } else if (EventDispatcher.isPrepared(extras)) {
            mSetAdapter.preparedItem(taskId, extras);
        } else if (EventDispatcher.isStart(extras)) {
            mSetAdapter.startItem(taskId, extras);
        } else if (EventDispatcher.isAdd(extras)) {
            // A newly added task is first reloaded by the presenter, which shows it only if it is
            // unfinished and belongs to this user and set.
            mPresenter.addTask(taskId);
        }

        // Emptiness, the bulk-button label and the selected count are recomputed after every
        // event, because any branch above may change rows or states.
        updateContentState();
        updateAllPauseButton();
        updateSelectCount(mSetAdapter.getSelectSets().size());
    }


    /**
     * 展示全部开始或者暂停按钮
     */
    @Override
    public void updateAllPauseButton() {
        // Shows "start all" only when the adapter reports every task paused; otherwise it shows
        // "pause all".
        if (mSetAdapter.isAllPause()) {
            mTvPauseAll.setText(R.string.ele_cd_set_start_all);
        } else {
            mTvPauseAll.setText(R.string.ele_cd_set_pause_all);
        }
    }


    @Override
    public void onClick(View v) {

        super.onClick(v);

        int vId = v.getId();

        if (vId == R.id.tv_pause_all) {
            if (mSetAdapter != null) {
                List<DownloadTask> data = mSetAdapter.getData();
                if (data != null) {

                    // The action is chosen by the label text, so the label must match the
                    // adapter's state, which updateAllPauseButton keeps true.
                    String startAll = AppContextUtil.getString(R.string.ele_cd_set_start_all);
                    String btnText = mTvPauseAll.getText().toString();
                    if (startAll.equals(btnText)) {
                        long size = 0;
                        for (DownloadTask downloadTask : data) {
                            // Estimates the bytes still to download: fileSize * (100 - progress) /
                            // 100. For example, a 200,000,000-byte file at progress 25 adds
                            // 150,000,000. Multiplying before dividing keeps precision, and
                            // integer division drops any remainder.
                            size += downloadTask.getFileSize() * (100 - downloadTask.getProgress()) / 100L;
                        }

                        // The checks run in order: storage space first, then no connection, then
                        // mobile data while WifiSetCache.get() is true, which shows the settings
                        // dialog instead of starting.
                        if (StoreUtil.getAvailable() < size) {
                            showMessage(R.string.ele_cd_space_not_enough_tip);
                        } else if (NetworkUtil.isNetNotConnect(AppContextUtils.getContext())) {
                            ToastUtil.showShort(R.string.ele_cd_network_error);
                        } else if (NetworkUtil.isMobileNet(AppContextUtils.getContext()) && WifiSetCache.get()) {
                            showMobileDataDialog(getContext());
                        } else {
                            if (mPresenter != null) {
                                // On mobile data with WifiSetCache.get() false, the download still
                                // starts and only a warning toast is shown.
                                if (NetworkUtil.isMobileNet(AppContextUtils.getContext()) && !WifiSetCache.get()) {
                                    ToastUtil.showShort(R.string.ele_cd_downloading_on_non_wifi_network);
                                }
                                ((ResourceDownloadingPresenter) mPresenter).startAllTask(data);
                            }
                        }
                    } else {
                        // The label says "pause all", so every listed task is paused.
                        if (mPresenter != null) {
                            ((ResourceDownloadingPresenter) mPresenter).pauseAllTask(data);
                        }
                    }

                }
            }


        } else if (vId == R.id.tv_delete) {
            // Works like the completed list's delete, but uses the downloading-specific
            // confirmation template.
            if (mSetAdapter != null && mPresenter != null && !mSetAdapter.getSelectSets().isEmpty()) {

                String confirmText = getString(R.string.ele_cd_task_num, mSetAdapter.getSelectSets().size());
                DownloadCommonDialog.getDefaultBuilder(getContext())
                        .content(getDeleteContent(confirmText))
                        .positiveText(R.string.ele_cd_set_not_delete)
                        .negativeText(R.string.ele_cd_set_delete)
                        .onNegative(new IOSDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(IOSDialog dialog, DialogAction which) {
                                mPresenter.deleteResources(mSetAdapter.getSelectSets());
                            }
                        }).show();
            }
        }
    }


    private CharSequence getDeleteContent(String confirmText) {

        // Uses the downloading confirmation template, then colours the first occurrence of
        // confirmText.
        String text = getString(R.string.ele_cd_delete_downloading_confirm, confirmText);

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
        int indexStart = text.indexOf(confirmText);
        int indexEnd = indexStart + confirmText.length();

        spannableBuilder.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_cd_color_1e62ec)),
                indexStart, indexEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableBuilder;
    }

    /**
     * Nothing is started from here: the positive button only opens the download settings screen,
     * and the user has to tap start-all again afterwards.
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
                }).build().show();
    }

    /**
     * 展示正在操作的进度条
     */
    @Override
    public void showOperating(boolean isOperation) {
        // The progress bar and the pause-all button are never visible at the same time.
        progressBar.setVisibility(isOperation ? View.VISIBLE : View.GONE);
        mTvPauseAll.setVisibility(isOperation ? View.GONE : View.VISIBLE);
    }

}
