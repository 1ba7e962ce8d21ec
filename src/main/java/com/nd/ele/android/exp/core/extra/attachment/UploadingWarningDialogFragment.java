/*
 * Confirmation dialog shown before submitting while attachments are still uploading. newInstance
 * stores the config in ExpConfigManager and puts the session id and pending upload count into the
 * arguments, under the keys the Restore annotations on the fields name. afterCreate binds the
 * views and fills in the title, a message with the count highlighted and a tip with the upload
 * time limit in minutes, then wires the buttons. Cancel only dismisses; the submit button
 * dismisses and then calls the registered OnBtnClickListener, so the caller must set one for
 * submission to go on.
 */
package com.nd.ele.android.exp.core.extra.attachment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.core.base.BaseCoreDialogFragment;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.AnswerConfig;
import com.nd.ele.android.exp.data.model.UploadTaskInfo;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.util.ui.FragmentBuilder;

import java.util.List;

/**
 * UploadingWarningDialogFragment
 */
public class UploadingWarningDialogFragment extends BaseCoreDialogFragment {
    public static final String TAG = "ManualSubmitDialogFragment";
    private static final String UPLODING_COUNT = "UPLODING_COUNT";

    @Restore("SESSION_ID")
    private String mSessionId;

    @Restore(UPLODING_COUNT)
    private int mUploadingCount;

    protected LinearLayout mLlConfirm;
    protected TextView mTvConfirmTitle;
    protected TextView mTvConfirmContent;
    protected TextView mTvConfirmContentTip;
    protected Button mBtnConfirmCancel;
    protected Button mBtnConfirmSure;
    protected RelativeLayout mRlLoading;
    protected TextView mTvLoadingContent;
    private OnBtnClickListener mListener;

    /**
     * A null config still yields a dialog, with an empty session id; the config itself is stored
     * as given.
     */
    public static UploadingWarningDialogFragment newInstance(ExpCoreConfig config, int count) {
        ExpConfigManager.getInstance().setCoreConfig(config);
        return FragmentBuilder.create(new UploadingWarningDialogFragment())
                .putString("SESSION_ID", config != null ? config.getSessionId() : "")
                .putInt(UPLODING_COUNT, count)
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_dialog_loading_and_confirm;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        mTvConfirmTitle.setText(R.string.ele_exp_core_uploading_waring_title);

        //设置动态文字显示内容
        mTvConfirmContent.setText(getUploadingContent());
        mTvConfirmContentTip.setText(getUploadingContentTip());
        mTvConfirmContentTip.setVisibility(View.VISIBLE);

        mBtnConfirmCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtnConfirmSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the listener runs while the dialog is
                // already closing.
                dismiss();
                if (mListener != null) {
                    mListener.onSureClicked();
                }
            }
        });
        // Relabels the confirm button as submit, overriding the layout's text.
        mBtnConfirmSure.setText(R.string.ele_exp_core_submit);
    }

    private void initView() {
        // Looks up every view of the shared layout, including the loading panel, which this dialog
        // never fills in.
        mLlConfirm = (LinearLayout) findView(R.id.ll_confirm);
        mTvConfirmTitle = (TextView) findView(R.id.tv_confirm_title);
        mTvConfirmContent = (TextView) findView(R.id.tv_confirm_content);
        mTvConfirmContentTip = (TextView) findView(R.id.tv_confirm_content_tip);
        mBtnConfirmCancel = (Button) findView(R.id.btn_confirm_cancel);
        mBtnConfirmSure = (Button) findView(R.id.btn_confirm_sure);
        mRlLoading = (RelativeLayout) findView(R.id.rl_loading);
        mTvLoadingContent = (TextView) findView(R.id.tv_loading_content);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        mListener = listener;
    }

    public interface OnBtnClickListener {
        void onSureClicked();
    }

    /**
     * 获取上传中文件数量的提示文字，数量高亮显示
     * @return 文字
     */
    private SpannableString getUploadingContent() {

        String text = AppContextUtil.getString(R.string.ele_exp_core_submit_answer_attachment_uploading, mUploadingCount);
        SpannableString spannabled = new SpannableString(text);
        // Reads the format string again without arguments to find its %d placeholder; the span
        // covers as many characters as the count has digits, so a count of 12 with %d at index 5
        // colours characters 5 and 6. For the span to line up, the text before the placeholder
        // must not change length when formatted.
        int start = AppContextUtil.getString(R.string.ele_exp_core_submit_answer_attachment_uploading).indexOf("%d");
        int end = start + String.valueOf(mUploadingCount).length();
        // The same colour resource highlights the number in both lines.
        spannabled.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_core_undo_count)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannabled;
    }

    /**
     * 获取附件上传时限（分钟）的提示文字，时限高亮显示
     * @return 文字
     */
    private SpannableString getUploadingContentTip() {
        // Stays zero when there is no cached answer or answer config, so the tip then shows 0.
        int tipLimit = 0;
        UserPaperAnswer answer = ExpCacheManager.getInstance().getUserPaperAnswer();
        if (answer != null) {
            AnswerConfig answerConfig = answer.getAnswerConfig();
            if (answerConfig != null) {
                // The limit is treated as seconds and shown in whole minutes by integer division,
                // so 150 gives 2.
                tipLimit = answerConfig.getAttachmentUploadTimeLimit() / 60;
            }
        }

        String text = AppContextUtil.getString(R.string.ele_exp_core_submit_attachment_uploading_tip, tipLimit);
        SpannableString spannabled = new SpannableString(text);
        // Same placeholder lookup as the count message; a two-digit limit such as 30 colours two
        // characters starting at the %d position.
        int start = AppContextUtil.getString(R.string.ele_exp_core_submit_attachment_uploading_tip).indexOf("%d");
        int end = start + String.valueOf(tipLimit).length();
        spannabled.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_exp_core_undo_count)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannabled;
    }

    private int getUploadingCount(String key) {
        int count = 0;
        List<UploadTaskInfo> uploadTaskInfos = AttachmentUploadTaskDataManager.getInstance().getUploadTaskInfoList(key);
        if (uploadTaskInfos != null && !uploadTaskInfos.isEmpty()) {
            for (UploadTaskInfo uploadTaskInfo : uploadTaskInfos) {
                if (uploadTaskInfo.getStatus() != UploadTaskInfo.STATUS_SUCCESS) {
                    count++;
                }
            }
        }
        return count;
    }
}
