/*
 * Shows a bottom sheet for an appraisal written by someone else, with cancel and report.
 * showDialog passes the appraisal id and a display name through the fragment arguments, and
 * initData reads them back in onActivityCreated before the buttons are wired. Report builds a page
 * address from the configured feedback code and a FeedBackData built from the id and name, then
 * opens that page and closes. If no feedback code is configured, report shows a toast and the
 * dialog stays open.
 */
package com.nd.sdp.android.appraise.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiDialogFragment;
import com.nd.sdp.android.appraise.base.CustomLemonView;
import com.nd.sdp.android.appraise.cloudaltas.CloudAltasManager;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.model.feedback.FeedBackData;
import com.nd.sdp.android.appraise.presenter.EmptyPresenter;
import com.nd.sdp.android.appraise.utils.DialogUtils;
import com.nd.sdp.android.appraise.utils.component.SdpConfigUtil;
import com.nd.smartcan.appfactory.AppFactory;

public class OthersAppraisalOperateDialog extends CustomLemonMvpDiDialogFragment<CustomLemonView, EmptyPresenter> {

    private static final String TAG = "OthersAppraisalOperateDialog";
    /**
     * Type value passed as the first argument to FeedBackData on each report.
     */
    private final String APPRAISAL_FEEDBACK_TYPE = "appraisal";
    private static final String APPRAISAL_ID = "appraisal_Id";
    private static final String APPRAISAL_FEEDBACK_NAME = "appraisal_feedback_name";
    //容器类型
    private static final String CONTAINER_TYPE = "container_type";

    /**
     * Format string with two %s slots: the first takes the feedback code, the second takes
     * FeedBackData.toString().
     */
    private static final String ELEARNING_FEEDBACK_CMP = "cmp://com.nd.sdp.component.elearning-feedback-comp/feedback?feedbackCode=%s&data=%s";

    private TextView mTvCancel;
    private TextView mTvReport;

    /**
     * Read from the arguments in initData; used for the click event and the feedback data.
     */
    private String mAppraisalId;

    private String mAppraisalFeedbackName;

    /**
     * Returns nothing, so no caller keeps a handle on the dialog; the builder creates the instance
     * only when DialogUtils asks for it.
     */
    public static void showDialog(final FragmentManager fragmentManager,
                                   final String appraisalId,
                                   final String appraisalFeedbackName) {
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {

            @Override
            public DialogFragment build() {
                return newInstance(appraisalId, appraisalFeedbackName);
            }
        }, TAG);
    }

    private static DialogFragment newInstance(final String appraisalId,
                                               final String AppraisalFeedbackName) {
        OthersAppraisalOperateDialog fragment = new OthersAppraisalOperateDialog();
        Bundle args = new Bundle();
        args.putString(APPRAISAL_ID, appraisalId);
        args.putString(APPRAISAL_FEEDBACK_NAME, AppraisalFeedbackName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame, using the shared dialog style.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ApcComDialog);
    }

    @Override
    public void inject(AppComponent appComponent) {
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.apc_dialog_others_appraisal_operate, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A recreated dialog dismisses itself rather than rebuilding from saved state.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the sheet to the bottom edge at full screen width.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        getDialog().setCanceledOnTouchOutside(true);
        // initData must come before initEvent, whose report listener uses the id and name.
        initData();
        initView();
        initEvent();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys used for the arguments.
        outState.putString(APPRAISAL_ID,mAppraisalId);
        outState.putString(APPRAISAL_FEEDBACK_NAME,mAppraisalFeedbackName);
    }

    private void initData() {
        Bundle args = getArguments();
        mAppraisalId = args.getString(APPRAISAL_ID);
        mAppraisalFeedbackName = args.getString(APPRAISAL_FEEDBACK_NAME);
    }

    private void initView() {
        // With no view, the text views stay null.
        if (getView() == null){
            return;
        }
        mTvCancel = getView().findViewById(R.id.tv_cancel);
        mTvReport = getView().findViewById(R.id.tv_report);
    }

    private void initEvent() {
        // 取消
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 举报
        mTvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty feedback code shows a toast and leaves the dialog open, so the
                // user can still cancel.
                if(TextUtils.isEmpty(SdpConfigUtil.getFeedBackCode())) {
                    Toast.makeText(getContext(), getString(R.string.apc_feedback_code_null), Toast.LENGTH_SHORT).show();
                }else{
                    // The report click is recorded before the page is opened.
                    CloudAltasManager.vieweValReportClick(mAppraisalId);
                    FeedBackData feedBackData = new FeedBackData(APPRAISAL_FEEDBACK_TYPE, mAppraisalId, mAppraisalFeedbackName);
                    // For example, code "X" gives a page address whose feedbackCode is X and whose
                    // data is the FeedBackData text.
                    String cmp = String.format(ELEARNING_FEEDBACK_CMP, SdpConfigUtil.getFeedBackCode(), feedBackData.toString());
                    Log.e("appraisal_pro","cmp:" + cmp);
                    AppFactory.instance().getIApfPage().goPage(getContext(), cmp);
                    // Closes only after navigation has been requested.
                    dismiss();
                }
            }
        });
    }
}
