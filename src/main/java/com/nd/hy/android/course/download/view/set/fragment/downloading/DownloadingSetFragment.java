/*
 * Downloading tab of the download manager: it adds a pause-selected button, a pause-all/start-all
 * button and a progress bar to the shared set list screen. List refreshes and download events
 * reach the adapter through the parent class, and then the all button's label is recomputed from
 * the adapter's pause state. A click on the all button reads that label back to choose between
 * starting and pausing, and checks storage and network before it asks the presenter, cast to
 * DownloadingSetPresenter, to start. Presenter callbacks report pauses, busy state and label
 * changes. initEvent uses fields assigned in findViews, so findViews must run first.
 */
package com.nd.hy.android.course.download.view.set.fragment.downloading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.model.DownloadSetItem;
import com.nd.hy.android.course.download.network.NetworkUtil;
import com.nd.hy.android.course.download.util.DownloadCommonDialog;
import com.nd.hy.android.course.download.util.WifiSetCache;
import com.nd.hy.android.course.download.view.set.fragment.BaseSetAdapter;
import com.nd.hy.android.course.download.view.set.fragment.DownloadSetContract;
import com.nd.hy.android.course.download.view.set.fragment.DownloadSetFragment;
import com.nd.hy.android.course.download.view.setting.DownloadSettingActivity;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.dialog.DialogAction;
import com.nd.hy.ele.common.widget.dialog.IOSDialog;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.ui.utils.StoreUtil;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.List;
import java.util.Set;

/**
 * <pre>
 * 标  题: 下载管理-正在下载
 * <pre/>
 */
public class DownloadingSetFragment extends DownloadSetFragment implements DownloadSetContract.DownloadingView{

    /**
     * Holds the bottom operation bars; showEmptyBottom hides it and showContentBottom shows it.
     */
    private LinearLayout mLlOperationContainer;
    private TextView mTvPause;
    private TextView mTvPauseAll;
    /**
     * Shown instead of the all button while the presenter reports an operation in progress.
     */
    private ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.course_download_fragment_downloading;
    }

    @Override
    protected void findViews() {
        super.findViews();
        mLlOperationContainer = (LinearLayout) findViewCall(R.id.ll_operation_container);
        mTvPause = (TextView) findViewCall(R.id.tv_pause);
        mTvPauseAll = (TextView) findViewCall(R.id.tv_pause_all);
        progressBar = (ProgressBar) findViewCall(R.id.progress_bar);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Both buttons route to onClick, which tells them apart by view id after the parent's
        // handler has run.
        mTvPause.setOnClickListener(this);
        mTvPauseAll.setOnClickListener(this);
    }

    @Override
    public void refreshList(List<DownloadSetItem> setList) {
        super.refreshList(setList);
        // Recomputed after every refresh so the label matches the new data; onClick treats this
        // label as the current state.
        updateAllPauseButton();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_pause) {
            //暂停任务
            if ((null != mSetAdapter) && (null != mPresenter) && (!mSetAdapter.getSelectSets().isEmpty())) {
                ((DownloadingSetPresenter) mPresenter).pauseResources(mSetAdapter.getSelectSets());
            }
        } else if (v.getId() == R.id.tv_pause_all) {
            //全部暂停或全部开始
            if ((null != mSetAdapter) && (null != mPresenter)) {
                // The branch is chosen by the label text: the start-all label means every set is
                // paused, so a start is wanted; any other label pauses everything.
                if (AppContextUtil.getString(R.string.ele_cd_set_start_all).equals(mTvPauseAll.getText().toString())) {//当前全部暂停
                    long needDownloadSize = 0;
                    if (mSetAdapter.getData() != null) {
                        for(DownloadSetItem item: mSetAdapter.getData()) {
                            // Adds the bytes each set still needs, e.g. a set of 100 MB total with
                            // 40 MB downloaded adds 60 MB to the sum.
                            needDownloadSize += (item.getTaskTotalSize() - item.getTaskDownloadSize());
                        }
                    }
                    // If free storage is below the remaining total, nothing starts and only a
                    // message is shown.
                    if (StoreUtil.getAvailable() < needDownloadSize) {
                        showMessage(R.string.ele_cd_space_not_enough_tip);
                        return;
                    }
                    // Order matters: no connection aborts; mobile data with the WifiSetCache flag
                    // set opens the settings dialog and aborts; mobile data with the flag clear
                    // only warns, and the start still goes ahead.
                    if(NetworkUtil.isNetNotConnect(AppContextUtils.getContext())) {
                        ToastUtil.showShort(R.string.ele_cd_network_error);
                        return;
                    }else if (NetworkUtil.isMobileNet(AppContextUtils.getContext()) && WifiSetCache.get()) {
                        showMobileDataDialog(getContext());
                        return;
                    }else if( NetworkUtil.isMobileNet(AppContextUtils.getContext()) && !WifiSetCache.get()) {
                        ToastUtil.showShort(R.string.ele_cd_downloading_on_non_wifi_network);
                    }
                    ((DownloadingSetPresenter) mPresenter).startAllResources(mSetAdapter.getAllSets());

                } else {
                    ((DownloadingSetPresenter) mPresenter).pauseAllResources(mSetAdapter.getAllSets());
                }
            }
        } else if (v.getId() == R.id.tv_delete) {
            // Deletion is offered only when at least one set is selected.
            if ((null != mSetAdapter) && (null != mPresenter) && (!mSetAdapter.getSelectSets().isEmpty())) {
                // The message carries two counts: the number of selected sets and the total number
                // of tasks inside them.
                DownloadCommonDialog.getDefaultBuilder(getContext())
                        .content(getDeleteContent(getString(R.string.ele_cd_task_num, mSetAdapter.getSelectSets().size()),
                                getString(R.string.ele_cd_task_num, mSetAdapter.getSelectTotalTask())))
                        .positiveText(R.string.ele_cd_set_not_delete)
                        .negativeText(R.string.ele_cd_set_delete).onNegative(new IOSDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(IOSDialog dialog, DialogAction which) {
                        // Reads the selection again when the user confirms, so it deletes whatever
                        // is selected at that moment.
                        mPresenter.deleteResources(mSetAdapter.getSelectSets());
                    }
                }).show();
            }
        }
    }

    /**
     * Builds the confirmation text from two formatted parts and colors the inserted count in each.
     */
    private CharSequence getDeleteContent(String setCount, String taskCount) {
        String part1 = getString(R.string.ele_cd_set_downloading_delete_confirm_part1, setCount);
        SpannableStringBuilder sp1 = new SpannableStringBuilder(part1);
        // The span covers the first place the count text appears in the formatted part, e.g. a
        // count of length 3 found at index 7 colors characters 7 to 10.
        int start = part1.indexOf(setCount);
        int end = start + setCount.length();
        sp1.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_cd_color_1e62ec)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String part2 = getString(R.string.ele_cd_set_downloading_delete_confirm_part2, taskCount);
        SpannableStringBuilder sp2 = new SpannableStringBuilder(part2);
        start = part2.indexOf(taskCount);
        end = start + taskCount.length();
        sp2.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_cd_color_1e62ec)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // part2 is appended after part1 and both color spans are kept.
        return sp1.append(sp2);
    }

    /**
     * Asks the user to change the download setting; only the positive button has a callback, so
     * the negative one only closes the dialog.
     */
    private void showMobileDataDialog(Context context) {
        DownloadCommonDialog.getDefaultBuilder(context)
                .content(context.getString(R.string.ele_cd_downloading_on_mobile_tip))
                .positiveText(R.string.ele_cd_go_open)
                .negativeText(R.string.ele_cd_not_open_for_now)
                .negativeColorRes(R.color.ele_cd_color_333)
                .onPositive(new IOSDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(IOSDialog dialog, DialogAction which) {
                        // Opens the settings screen where the mobile data setting can be changed.
                        context.startActivity(new Intent(context, DownloadSettingActivity.class));
                    }
                })
                .build()
                .show();
    }

    @Override
    protected void showEmptyBottom() {
        // With an empty list only the normal-mode bar stays visible; the operation container and
        // the edit bar are hidden.
        mLlNormalMode.setVisibility(View.VISIBLE);
        mLlOperationContainer.setVisibility(View.GONE);
        mLlEditMode.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {
        // Binds the presenter to this view; onClick later casts it to DownloadingSetPresenter.
        mPresenter = new DownloadingSetPresenter(this, config);
    }

    @Override
    protected BaseSetAdapter initAdapter(List<DownloadSetItem> setList) {
        return new DownloadingSetAdapter(setList, this);
    }

    @Override
    public void updateSelectCount(int count) {
        super.updateSelectCount(count);
        // A positive count enables the button and puts the number in its label; zero disables it
        // and restores the plain label.
        if (count > 0) {
            mTvPause.setEnabled(true);
            mTvPause.setText(getString(R.string.ele_cd_set_pause_count, count));
        } else {
            mTvPause.setEnabled(false);
            mTvPause.setText(R.string.ele_cd_set_pause);
        }

    }

    @Override
    protected void showContentBottom() {
        mLlOperationContainer.setVisibility(View.VISIBLE);
        // Edit mode shows the edit bar; otherwise, or with no adapter yet, the normal bar is
        // shown.
        if (null != mSetAdapter && mSetAdapter.isEditMode()) {
            mLlEditMode.setVisibility(View.VISIBLE);
            mLlNormalMode.setVisibility(View.GONE);
        } else {
            mLlEditMode.setVisibility(View.GONE);
            mLlNormalMode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void pauseSets(Set<String> setIdSet) {
        // After a pause the fragment leaves edit mode, which drops the selection bar, and
        // refreshes the content state.
        ToastUtil.showShort(R.string.ele_cd_task_has_pause);
        if (null != mSetAdapter) {
            mSetAdapter.setEditMode(false);
            updateContentState();
        }
    }

    @Override
    public void showOperating(boolean visible) {
        // The progress bar and the all button are never visible together, which blocks repeated
        // taps while an operation runs.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvPauseAll.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDownloadEvent(Bundle bundle) {
        super.onDownloadEvent(bundle);
        // Download events can change whether every set is paused, so the label is recomputed after
        // each one.
        updateAllPauseButton();
    }

    /**
     * Derives the label from the adapter's current data; does nothing until an adapter exists.
     */
    public void updateAllPauseButton() {
        if (mSetAdapter != null) {
            if (mSetAdapter.isAllPause()) {
                mTvPauseAll.setText(R.string.ele_cd_set_start_all);
            } else {
                mTvPauseAll.setText(R.string.ele_cd_set_pause_all);
            }
        }
    }

    @Override
    public void updateAllPauseButton(boolean isAllPause) {
        if (isAllPause) {
            mTvPauseAll.setText(R.string.ele_cd_set_start_all);
        } else {
            mTvPauseAll.setText(R.string.ele_cd_set_pause_all);
        }

    }
}
