/*
 * Shows a full-width, bottom-anchored dialog where the user types a comment or a reply and sends
 * it. The target ids and the optional reply name travel in a serializable Config kept in the
 * fragment arguments, which are read in onActivityCreated before the views are set up. A send
 * click rejects blank text, optionally runs an asynchronous censor check on the editor, then shows
 * a loading dialog and hands the text to the presenter. The presenter reports back through
 * sendSuccess, which notifies the registered CommentListener and closes the dialog, while a text
 * watcher caps input at MAX_INPUT_LENGTH and toggles the send button.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.nd.android.social.audiorecorder.util.common.ToastUtils;
import com.nd.module_texteditor.framework.censor.action.CensorProgressListener;
import com.nd.module_texteditor.framework.censor.result.CensorResult;
import com.nd.module_texteditor.ui.CensorTextEditor;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.base.CustomLemonMvpDiDialogFragment;
import com.nd.sdp.android.appraise.censor.GlobalCensorDelegate;
import com.nd.sdp.android.appraise.constract.AddCommentView;
import com.nd.sdp.android.appraise.di.AppComponent;
import com.nd.sdp.android.appraise.di.AppComponentFactory;
import com.nd.sdp.android.appraise.model.appraisal.CommentList;
import com.nd.sdp.android.appraise.presenter.AddCommentPresenter;
import com.nd.sdp.android.appraise.utils.DialogUtils;
import com.nd.sdp.android.appraise.utils.InputMethodUtils;
import com.nd.sdp.android.appraise.utils.component.SdpConfigUtil;

import java.io.Serializable;

/**
 * 添加评论的对话框
 */
public class AddCommentDialog extends CustomLemonMvpDiDialogFragment<AddCommentView, AddCommentPresenter>
        implements AddCommentView {

    private static final String TAG = "AddCommentDialog";

    /**
     * Counted in Java chars, that is UTF-16 code units, as returned by String.length() in the text
     * watcher.
     */
    private static final int MAX_INPUT_LENGTH = 200;

    private TextView mTvSend;   // 发送按钮
    private CensorTextEditor mEtInput; // 输入框
    private Config mConfig;
    private CommentListener mCommentListener;

    /**
     * Builds the dialog with its Config and shows it through DialogUtils under TAG; the instance
     * is returned so the caller can register a CommentListener on it, because the listener lives
     * only in a field and is not put into the arguments.
     */
    public static AddCommentDialog showDialog(FragmentManager manager, final Config config) {
        final AddCommentDialog addCommentDialog = newInstance(config);

        DialogUtils.safeShowDialogFragment(manager, new DialogUtils.IDialogBuilder<DialogFragment>() {
            @Override
            public DialogFragment build() {
                return addCommentDialog;
            }
        }, TAG);
        return addCommentDialog;
    }

    private static AddCommentDialog newInstance(Config config) {
        AddCommentDialog addCommentDialog = new AddCommentDialog();
        Bundle args = new Bundle();
        args.putSerializable("config", config);
        addCommentDialog.setArguments(args);
        return addCommentDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ApcComDialog);
    }

    @Override
    public void inject(AppComponent component) {
        AppComponentFactory.getAppComponent(getContext()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.apc_dialog_add_comment, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the fragment is recreated from saved state it dismisses at once instead of
        // configuring the window and views, so a restored dialog is never shown.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM; // 显示在屏幕底部
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置全宽
        window.setAttributes(wlp);
        getDialog().setCanceledOnTouchOutside(true); // 点窗口外关闭

        // Order matters: initView reads mConfig for the reply hint, and initEvent attaches
        // listeners to the views that initView looks up.
        initData();
        initView();
        initEvent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("config", mConfig);
    }

    private void initData() {
        // The cast relies on newInstance having stored a Config under "config"; a dialog created
        // without those arguments fails here.
        mConfig = (Config) getArguments().getSerializable("config");
    }

    private void initView() {
        if (getView() == null) {
            return;
        }
        mTvSend = (TextView) getView().findViewById(R.id.tv_send);
        mEtInput = (CensorTextEditor) getView().findViewById(R.id.et_input);
        mEtInput.setCensorActionDelegate(GlobalCensorDelegate.INSTANCE().getDefault());
        mEtInput.setCheckStragtegy(17);
        mEtInput.setCensorHighlightTextColor(SdpConfigUtil.getCensorHighlightColor());

        // isEmpty covers both null and "", so a Config built without setReplayUserName keeps the
        // layout's own hint; otherwise the hint reads the reply prefix string, then the name, then
        // a colon.
        if (!TextUtils.isEmpty(mConfig.getReplayUserName())) {
            mEtInput.setHint(getString(R.string.apc_comment_replay) + mConfig.getReplayUserName() + ":");
        }
        requestEditorFocus();
    }

    /**
     * Gives the editor focus right away but opens the soft keyboard only 400 ms later through
     * postDelayed; the posted runnable checks mEtInput again before using it.
     */
    protected void requestEditorFocus() {
        if (mEtInput != null) {
            mEtInput.setFocusable(true);
            mEtInput.setFocusableInTouchMode(true);
            mEtInput.setCursorVisible(true);
            mEtInput.requestFocus();
            mEtInput.postDelayed(new Runnable(){
                @Override
                public void run() {
                    if (mEtInput != null) {
                        InputMethodUtils.openSoftInput(getContext(), mEtInput);
                    }
                }}, 400);
        }
    }

    private void initEvent() {
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The untrimmed text is what gets sent; trimming only decides whether it counts as
                // blank, so "  hi " goes out with its spaces.
                final String content = mEtInput.getText().toString();
                // The text is trimmed before the empty check, so whitespace-only input is not
                // sent.
                if (TextUtils.isEmpty(content.trim())) {
                    showToast(getString(R.string.apc_send_null_comments));
                    return;
                }
                censorHandler(content);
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
                // Calling setText below fires this watcher again, and that nested pass sees
                // exactly MAX_INPUT_LENGTH chars and enables the send button. Example: pasting 250
                // chars into an empty editor gives length 250, the text is cut to its first 200,
                // the cursor moves to the end and the limit toast shows once.
                int length = mEtInput.getText().toString().length();
                if (length > MAX_INPUT_LENGTH) {
                    mEtInput.setText(mEtInput.getText().toString().substring(0, MAX_INPUT_LENGTH));
                    mEtInput.setSelection(mEtInput.length());
                    showToast(getString(R.string.apc_add_comment_max_length_tip, MAX_INPUT_LENGTH));
                } else if (length > 0) {
                    // Send is enabled for any non-empty text, including whitespace only, which the
                    // click handler then rejects with a toast.
                    mTvSend.setEnabled(true);
                } else if (length <= 0) {
                    mTvSend.setEnabled(false);
                }

            }
        });
    }

    /**
     * With censoring enabled, sending waits for the asynchronous check: the content goes out only
     * when the result says not to intercept, while an intercepting result and a check failure both
     * show the same censor error toast and send nothing. With censoring disabled the text is sent
     * at once.
     */
    private void censorHandler(final String content) {
        if (SdpConfigUtil.isCensorCheckEnable()) {
            mEtInput.getEditDataWithCensorCheckAsync(new CensorProgressListener() {
                @Override
                public void onCensorStart() {

                }

                @Override
                public void onCensorResult(CensorResult censorResult) {
                    if (!censorResult.isShouldIntercept()) {
                        onSend(content);
                    } else {
                        ToastUtils.display(getContext(), getResources().getString(R.string.apc_censor_check_error));
                    }
                }

                @Override
                public void onCensorFailure(Throwable throwable) {
                    ToastUtils.display(getContext(), getResources().getString(R.string.apc_censor_check_error));
                }
            });
        } else {
            onSend(content);
        }
    }

    /**
     * The parameter named context carries the comment text; the loading dialog is shown first,
     * then the presenter receives the appraisal id, the target id and that text.
     */
    private void onSend(String context) {
        showLoadingDialog();
        mPresenter.send(mConfig.getAppraisalId(), mConfig.getId(), context);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendSuccess(CommentList.Item item) {
        if (mCommentListener != null) {
            mCommentListener.sendCommentSuccess(item);
        }
        dismiss();
    }

    public void setCommentListener(CommentListener commentListener) {
        this.mCommentListener = commentListener;
    }

    public interface CommentListener {
        void sendCommentSuccess(CommentList.Item item);
    }

    /**
     * Serializable so it can be stored in the fragment's argument Bundle and in
     * onSaveInstanceState.
     */
    public static class Config implements Serializable {

        private String mAppraisalId;        // 点评ID
        private String mId;                 // 目标ID
        private String mReplayUserId;       // 回复用户ID
        private String mReplayUserName;     // 回复用户名

        public String getAppraisalId() {
            return mAppraisalId;
        }

        public String getId() {
            return mId;
        }

        public String getReplayUserId() {
            return mReplayUserId;
        }

        public String getReplayUserName() {
            return mReplayUserName;
        }

        public static class Builder {
            private String mAppraisalId;        // 点评ID
            private String mId;                 // 目标ID
            private String mReplayUserId;       // 回复用户ID
            private String mReplayUserName;     // 回复用户名

            public Builder setAppraisalId(String appraisalId) {
                mAppraisalId = appraisalId;
                return Builder.this;
            }

            public Builder setId(String id) {
                mId = id;
                return Builder.this;
            }

            public Builder setReplayUserId(String replayUserId) {
                mReplayUserId = replayUserId;
                return Builder.this;
            }

            public Builder setReplayUserName(String replayUserName) {
                mReplayUserName = replayUserName;
                return Builder.this;
            }

            /**
             * Copies the four builder fields into a new Config; any setter that was not called
             * leaves its field null.
             */
            public Config build() {
                Config config = new Config();
                config.mAppraisalId = mAppraisalId;
                config.mId = mId;
                config.mReplayUserId = mReplayUserId;
                config.mReplayUserName = mReplayUserName;
                return config;
            }
        }
    }
}
