/*
 * Bottom-anchored dialog where the user types a short appraisal comment and sends it through
 * AddAppraisalPresenter. showDialog creates the fragment with a serializable Config in its
 * arguments, and onActivityCreated then sizes the window and runs initData, initView and initEvent
 * in that order. Pressing send reads the text, runs it through the editor's asynchronous censor
 * check when that check is enabled, and passes it with the Config's appraisal id to the presenter.
 * The presenter answers through sendSuccess, which notifies the optional AddAppraisalListener and
 * dismisses, or through sendFail, which shows a toast.
 */
package com.nd.sdp.android.appraise.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.android.social.audiorecorder.util.common.ToastUtils;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiDialogFragment;
import com.nd.sdp.android.appraise.censor.GlobalCensorDelegate;
import com.nd.sdp.android.appraise.constract.AddAppraisalView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.model.appraisal.AppraisalInfo;
import com.nd.sdp.android.appraise.presenter.AddAppraisalPresenter;
import com.nd.sdp.android.appraise.utils.DialogUtils;
import com.nd.sdp.android.appraise.utils.InputMethodUtils;
import com.nd.sdp.android.appraise.utils.component.SdpConfigUtil;

import java.io.Serializable;

public class AddAppraisalDialog extends CustomLemonMvpDiDialogFragment<AddAppraisalView, AddAppraisalPresenter>
        implements AddAppraisalView {
    /**
     * Tag given to the FragmentManager when the dialog is shown.
     */
    private static final String TAG = "AddAppraisalDialog";
    private TextView mTvSend;
    private CensorTextEditor mEtInput;
    private AddAppraisalListener mAddAppraisalListener;
    private Config mConfig;

    /**
     * Holds the text as read on the send click, so the asynchronous censor callback sends that
     * snapshot and not any later edit.
     */
    private String mInputContent;

    /**
     * Returns the instance even when DialogUtils does not show it, so callers can attach a
     * listener either way.
     */
    public static AddAppraisalDialog showDialog(FragmentManager fragmentManager, final Config config) {
        final AddAppraisalDialog addAppraisalDialog = newInstance(config);
        DialogUtils.safeShowDialogFragment(fragmentManager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return addAppraisalDialog;
            }
        }, TAG);
        return addAppraisalDialog;
    }

    private static final int MAX_INPUT_LENGTH = 100;

    /**
     * Stores the Config under the key "config". initData reads it back under the same key.
     */
    private static AddAppraisalDialog newInstance(Config config) {
        AddAppraisalDialog addAppraisalDialog = new AddAppraisalDialog();
        Bundle args = new Bundle();
        args.putSerializable("config", config);
        addAppraisalDialog.setArguments(args);
        return addAppraisalDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ApcComDialog);
    }

    @Override
    public void inject(AppComponent appComponent) {
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // window's width and gravity are set in onActivityCreated instead.
        return inflater.inflate(R.layout.apc_dialog_add_comment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After a recreation the dialog closes itself at once, so the init steps below run only on
        // a fresh show.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        // Docks the dialog to the bottom of the screen at full width, and a touch outside cancels
        // it.
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);
        getDialog().setCanceledOnTouchOutside(true);

        // initData must come before initEvent, because sending reads mConfig. initView must also
        // come before initEvent, because the listeners are attached to the views it finds.
        initData();
        initView();
        initEvent();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "config" key used in the arguments.
        outState.putSerializable("config", mConfig);
    }

    private void initData() {
        mConfig = (Config) getArguments().getSerializable("config");
    }

    private void initView() {
        // With no view there are no widgets to find, so setup stops before any lookups.
        if (getView() == null) {
            return;
        }
        mTvSend = (TextView) getView().findViewById(R.id.tv_send);
        mEtInput = (CensorTextEditor) getView().findViewById(R.id.et_input);
        mEtInput.setHint(R.string.apc_add_appraisal_hint);
        mEtInput.setCensorActionDelegate(GlobalCensorDelegate.INSTANCE().getDefault());
        mEtInput.setCheckStragtegy(17);
        mEtInput.setCensorHighlightTextColor(SdpConfigUtil.getCensorHighlightColor());
        requestEditorFocus();
    }
    /**
     * Makes the editor focusable and focused at once, then opens the soft keyboard after a 400 ms
     * delay. The delayed task checks mEtInput again when it runs.
     */
    protected void requestEditorFocus() {
        if (mEtInput != null) {
            mEtInput.setFocusable(true);
            mEtInput.setFocusableInTouchMode(true);
            mEtInput.setCursorVisible(true);
            mEtInput.requestFocus();
           mEtInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mEtInput != null){
                        InputMethodUtils.openSoftInput(getContext(), mEtInput);
                    }
                }
            }, 400);
        }
    }

    private void initEvent() {
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInputContent = mEtInput.getText().toString();
                // Whitespace-only input such as "   " fails this check after trim, shows a toast
                // and sends nothing.
                if (TextUtils.isEmpty(mInputContent.trim())) {
                    showToast(getString(R.string.apc_send_null_comments));
                    return;
                }
                censorHandler();
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Worked case: if the text reaches 101 characters, it is cut to the first 100, the
                // cursor moves to the end and a toast shows the limit of 100. The send button's
                // enabled state is not touched in that pass. Lengths from 1 to 100 enable send,
                // and 0 disables it.
                int inputLength = mEtInput.getText().toString().length();
                if (inputLength > MAX_INPUT_LENGTH) {
                    mEtInput.setText(mEtInput.getText().toString().substring(0, MAX_INPUT_LENGTH));
                    mEtInput.setSelection(mEtInput.length());
                    showToast(getString(R.string.apc_add_comment_max_length_tip, MAX_INPUT_LENGTH));
                } else if (inputLength > 0) {
                    mTvSend.setEnabled(true);
                } else if (inputLength <= 0) {
                    mTvSend.setEnabled(false);
                }
            }
        });
    }

    private void censorHandler() {
        // When censoring is switched off, the snapshot is sent straight away with no check.
        if (SdpConfigUtil.isCensorCheckEnable()){
            mEtInput.getEditDataWithCensorCheckAsync(new CensorProgressListener() {
                @Override
                public void onCensorStart() {

                }

                @Override
                public void onCensorResult(CensorResult result) {
                    // Content is sent only when the result does not intercept it. On
                    // onCensorFailure nothing is sent and an error message is shown.
                    if (!result.isShouldIntercept()) {
                        onSend(mInputContent);
                    }else {
                        ToastUtils.display(getContext(),getResources().getString(R.string.apc_censor_check_error));
                    }
                }

                @Override
                public void onCensorFailure(Throwable throwable) {
                    ToastUtils.display(getContext(),getResources().getString(R.string.apc_censor_check_error));
                }
            });

        }else {
            onSend(mInputContent);
        }
    }


    private void onSend(String content) {
        // The result comes back through sendFail or sendSuccess, and the same appraisal id is used
        // again in sendSuccess.
        mPresenter.send(mConfig.getAppraisalId(), content);
    }

    @Override
    public void sendFail(String content) {
        // The presenter's string is shown as given.
        showToast(content);
    }

    private void showToast(String content) {
        Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendSuccess(String content) {
        // The listener is optional, but the dialog is dismissed whether or not one is set.
        if (mAddAppraisalListener != null) {
            AppraisalInfo appraisalInfo = new AppraisalInfo(mConfig.getAppraisalId(), content);
            mAddAppraisalListener.addAppraisalSuccess(appraisalInfo);
        }
        dismiss();
    }

    public void setAddAppraisalListener(AddAppraisalListener addAppraisalListener) {
        mAddAppraisalListener = addAppraisalListener;
    }

    public interface AddAppraisalListener {
        void addAppraisalSuccess(AppraisalInfo appraisalInfo);
    }

    /**
     * Serializable so it can travel in the argument Bundle and the saved state. It carries only
     * the appraisal id.
     */
    public static class Config implements Serializable {
        private String mAppraisalId;

        public String getAppraisalId() {
            return mAppraisalId;
        }

        public static class Builder {
            private String mAppraisalId;

            public Builder setAppraisalId(String appraisalId) {
                mAppraisalId = appraisalId;
                return this;
            }

            /**
             * Each build returns a new Config holding the id currently set on the Builder, which
             * may be null if setAppraisalId was never called.
             */
            public Config build() {
                Config config = new Config();
                config.mAppraisalId = mAppraisalId;
                return config;
            }
        }
    }
}
