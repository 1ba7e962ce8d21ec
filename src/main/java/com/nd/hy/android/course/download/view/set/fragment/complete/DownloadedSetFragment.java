/*
 * Adapts the shared download-set screen to completed downloads: it supplies the layout, a
 * DownloadedSetPresenter built with the restored config, a DownloadedSetAdapter, and the two
 * bottom-bar states. It adds the delete flow. Tapping delete with at least one set selected opens
 * a confirmation dialog. The dialog's message colors the set count, task count and total size, and
 * its negative button sends the selected sets to the presenter's deleteResources.
 */
package com.nd.hy.android.course.download.view.set.fragment.complete;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.course.download.model.DownloadSetItem;
import com.nd.hy.android.course.download.util.DownloadCommonDialog;
import com.nd.hy.android.course.download.util.SpaceUtil;
import com.nd.hy.android.course.download.view.set.fragment.BaseSetAdapter;
import com.nd.hy.android.course.download.view.set.fragment.DownloadSetFragment;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.dialog.DialogAction;
import com.nd.hy.ele.common.widget.dialog.IOSDialog;

import java.util.List;

/**
 * 已下载资源集合Fragment
 */

public class DownloadedSetFragment extends DownloadSetFragment implements BaseSetAdapter.ItemCallBack {

    @Override
    protected int getLayoutId() {
        return R.layout.course_download_fragment_downloaded;
    }

    @Override
    protected void initPresenter() {
        // Hands the presenter the config restored by the base fragment, so the config must be
        // restored before afterCreate calls this.
        mPresenter = new DownloadedSetPresenter(this, config);
    }

    @Override
    protected void showContentBottom() {
        // When content reappears, the bottom bar follows the adapter's edit flag, so a list that
        // is still in edit mode keeps its edit bar.
        mTvEdit.setVisibility(View.VISIBLE);
        if (mSetAdapter != null && mSetAdapter.isEditMode()) {
            mLlEditMode.setVisibility(View.VISIBLE);
            mLlNormalMode.setVisibility(View.GONE);
        } else {
            mLlEditMode.setVisibility(View.GONE);
            mLlNormalMode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles edit, quit and select-all; this override only adds the delete
        // button.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tv_delete) {
            if (mSetAdapter != null) {
                // With an empty selection the tap does nothing, so no dialog opens for zero sets.
                if (mPresenter != null && !mSetAdapter.getSelectSets().isEmpty()) {
                    DownloadCommonDialog.getDefaultBuilder(getContext())
                            .content(getDeleteContent(getString(R.string.ele_cd_task_num, mSetAdapter.getSelectSets().size()),
                                    getString(R.string.ele_cd_task_num, mSetAdapter.getSelectTotalTask()),
                                    SpaceUtil.formatSize2Str(mSetAdapter.getSelectTotalSize())))
                            .positiveText(R.string.ele_cd_set_not_delete)
                            .negativeText(R.string.ele_cd_set_delete)
                            .onNegative(new IOSDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(IOSDialog dialog, DialogAction which) {
                                    // Reads the selection when the delete button is tapped, not
                                    // when the dialog was built.
                                    mPresenter.deleteResources(mSetAdapter.getSelectSets());
                                }
                            })
                            .show();
                }
            }
        }
    }

    //设置内容部分
    private CharSequence getDeleteContent(String setNums, String taskNums, String downloadSize) {
        //第一部分
        String part1 = getString(R.string.ele_cd_set_delete_confirm_part1, setNums);
        // Each part formats its argument into a template, finds the argument with indexOf and
        // colors that range. The template must contain the argument word for word, or the start
        // becomes -1; if the argument appears more than once, only the first match is colored.
        SpannableStringBuilder builder1 = new SpannableStringBuilder(part1);
        int start1 = part1.indexOf(setNums);
        int end1 = start1 + setNums.length();
        ForegroundColorSpan span1 = new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_cd_color_1e62ec));
        builder1.setSpan(span1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //第二部分
        String part2 = getString(R.string.ele_cd_set_delete_confirm_part2, taskNums);
        SpannableStringBuilder builder2 = new SpannableStringBuilder(part2);
        // For example, a task text of length 6 found at index 4 gives the colored range from 4 to
        // 10.
        int start2 = part2.indexOf(taskNums);
        int end2 = start2 + taskNums.length();
        ForegroundColorSpan span2 = new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_cd_color_1e62ec));
        builder2.setSpan(span2, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //第三部分
        String part3 = getString(R.string.ele_cd_set_delete_confirm_part3, downloadSize);
        SpannableStringBuilder builder3 = new SpannableStringBuilder(part3);
        int start3 = part3.indexOf(downloadSize);
        int end3 = start3 + downloadSize.length();
        ForegroundColorSpan span3 = new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_cd_color_1e62ec));
        builder3.setSpan(span3, start3, end3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //三部分内容连接起来
        return builder1.append(builder2).append(builder3);
    }

    @Override
    protected BaseSetAdapter initAdapter(List<DownloadSetItem> downloadSetItemList) {
        // Registers this fragment as the adapter's item callback.
        return new DownloadedSetAdapter(downloadSetItemList, this);
    }

    @Override
    protected void showEmptyBottom() {
        // With no sets, the edit button and the edit bar are hidden and only the normal bar with
        // the space line stays visible.
        mLlNormalMode.setVisibility(View.VISIBLE);
        mTvEdit.setVisibility(View.GONE);
        mLlEditMode.setVisibility(View.GONE);
    }


}
