/*
 * Shows the downloaded tasks of one set and lets the user delete a selection of them. The
 * presenter is built from the config's "setType,setId" pair and loads the list; after that,
 * download events keep the list current. A completed task is fetched through the presenter before
 * it is added, while a deleted task is dropped from the adapter at once. Deletion always goes
 * through a confirmation dialog, and only its negative button calls the presenter. The bottom bar
 * switches between an empty layout and a content layout that follows the adapter's edit mode.
 */
package com.nd.hy.android.course.download.view.resource.fragment.complete;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.util.DownloadCommonDialog;
import com.nd.hy.android.course.download.util.DownloadErrorHandler;
import com.nd.hy.android.course.download.view.resource.ResourceListActivity;
import com.nd.hy.android.course.download.view.resource.fragment.BaseResourceFragment;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.dialog.DialogAction;
import com.nd.hy.ele.common.widget.dialog.IOSDialog;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.service.EventDispatcher;

/**
 * 已下载资源 fragment
 */

public class ResourceCompleteFragment extends BaseResourceFragment {

    /**
     * Stores the config in the argument bundle under "download_resource_config", so Android gives
     * it back when it recreates the fragment.
     */
    public static ResourceCompleteFragment newInstance(ResourceListActivity.Config config) {
        ResourceCompleteFragment fragment = new ResourceCompleteFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("download_resource_config", config);
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.course_download_fragment_res_complete;
    }

    /**
     * With no items there is nothing to edit, so both the edit toggle and the edit bar are hidden
     * and only the normal bar stays.
     */
    @Override
    protected void showEmptyBottom() {
        mLlNormalMode.setVisibility(View.VISIBLE);
        mTvEdit.setVisibility(View.GONE);
        mLlEditMode.setVisibility(View.GONE);
    }

    /**
     * The edit toggle is shown, and exactly one of the edit bar and the normal bar is visible,
     * chosen by the adapter's edit mode.
     */
    @Override
    protected void showContentBottom() {
        mTvEdit.setVisibility(View.VISIBLE);
        if (mSetAdapter.isEditMode()) {
            mLlEditMode.setVisibility(View.VISIBLE);
            mLlNormalMode.setVisibility(View.GONE);
        } else {
            mLlEditMode.setVisibility(View.GONE);
            mLlNormalMode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        // Base click handling runs first; this override only adds the delete button.
        super.onClick(v);

        int vId = v.getId();

        if (vId == R.id.tv_delete) {
            // The dialog opens only when a non-empty selection exists and both collaborators are
            // set; an empty selection makes the tap do nothing.
            if (mSetAdapter != null && mPresenter != null && !mSetAdapter.getSelectSets().isEmpty()) {

                // The count is formatted into the task-number string; for example, three selected
                // tasks give that string formatted with 3, which is then highlighted inside the
                // dialog text.
                String confirmText = getString(R.string.ele_cd_task_num, mSetAdapter.getSelectSets().size());
                // The positive button means "do not delete" and the negative one means "delete",
                // so only the negative callback is wired.
                DownloadCommonDialog.getDefaultBuilder(getContext())
                        .content(getDeleteContent(confirmText))
                        .positiveText(R.string.ele_cd_set_not_delete)
                        .negativeText(R.string.ele_cd_set_delete)
                        .onNegative(new IOSDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(IOSDialog dialog, DialogAction which) {
                                // The selection is read again when the button is pressed, not when
                                // the dialog opened.
                                mPresenter.deleteResources(mSetAdapter.getSelectSets());
                            }
                        }).show();
            }
        }
    }


    /**
     * Formats confirmText into the confirmation template and colours its first occurrence; the
     * span runs from indexStart up to but not including indexEnd.
     */
    private CharSequence getDeleteContent(String confirmText) {

        String text = getString(R.string.ele_cd_delete_confirm, confirmText);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);

        int indexStart = text.indexOf(confirmText);
        int indexEnd = indexStart + confirmText.length();

        spannableBuilder.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_cd_color_1e62ec)),
                indexStart, indexEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableBuilder;
    }


    @Override
    protected void initPresenter() {
        // The set info is "setType,setId"; for example, type "course" and id "42" give
        // "course,42", and the presenter later puts the user id in front of it to match tasks.
        mPresenter = new ResourceCompletePresenter(this, config.getSetType() + "," + config.getSetId());
    }


    /**
     * 监听一些停留在当前页面的事件
     */
    @Override
    public void onDownloadEvent(Bundle extras) {

        // Each event bundle carries one task id, and the branches below act on exactly one event
        // kind.
        long taskId = EventDispatcher.getTaskId(extras);

        if (EventDispatcher.isCompleted(extras)) {
            // The task is not added directly: the presenter first reloads it and checks that it
            // belongs to this user and set.
            mPresenter.addTask(taskId);
        } else if (EventDispatcher.isDeleted(extras)) {
            mSetAdapter.removeItem(taskId);

        } else if (EventDispatcher.isPause(extras)) {
            DownloadStatus pauseStaus = EventDispatcher.getPauseStatus(extras);
            // Only a pause caused by a network change is shown to the user; other pause reasons
            // are silent here.
            if (pauseStaus == DownloadStatus.STATUS_PAUSE_FOR_NETWORK_CHANGE) {
                ToastUtil.showShort(R.string.ele_cd_pause_for_using_mobile_data);
            }
        } else if (EventDispatcher.isError(extras)) {
            DownloadErrorHandler.handleError(extras);
        }

        // Runs after every event kind, because adding or removing rows can change both emptiness
        // and the selected count.
        updateContentState();

        updateSelectCount(mSetAdapter.getSelectSets().size());

    }

}
