/*
 * Shared base for group-join request screens. onCreate inflates the subclass layout, then runs
 * initView, initData and initEvent in that order, so overrides of later hooks can rely on views
 * found in initView. It holds the request text field, a remaining-character counter capped at 255,
 * and the group id and hint that subclasses fill in before calling super.onCreate. It also holds a
 * progress dialog shown while a request runs. Success and failure callbacks show a toast, and
 * success also closes the screen.
 */
package com.nd.module_im.group.verification.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_im.common.activity.BaseIMCompatActivity;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.LengthFilterWithCallback;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ExceptionUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.group_joinpolicy.R;

public abstract class GroupVerificationBaseActivity extends BaseIMCompatActivity {

    public static final String PARAM_GROUP_INPUT_MESSAGE = "PARAM_GROUP_INPUT_MESSAGE";
    public static final String PARAM_GROUP_HINT_MSG = "PARAM_GROUP_HINT_MSG";
    public static final String PARAM_GROUP_ID = "PARAM_GROUP_ID";

    /* message max length */
    public static final int MAX_LENGTH = 255;

    /**
     * Progress dialog for a running request; showPending replaces it with a new one each time.
     */
    protected MaterialDialog mMaterialDialog;
    protected EmotionAppcompatEditText mReqMessage = null;
    protected TextView mTvCount = null;

    /**
     * Text that subclasses restore from saved state; empty on a fresh start.
     */
    protected String mInputMessage = "";
    protected String mHint = "";

    protected long mGroupID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initEvent attaches listeners to the field that initView looks up.
        setContentView(getLayoutResID());
        initView();
        initData();
        initEvent();
    }

    protected abstract int getLayoutResID();

    protected abstract int getTitleResID();

    protected void initView() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getTitleResID());
        }
        setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mReqMessage = (EmotionAppcompatEditText) findViewById(R.id.et_msg);
        mReqMessage.setHint(R.string.im_chat_group_verification_input_hint);

        mTvCount = (TextView) findViewById(R.id.tv_txt_count);
        // The counter starts at the full limit and is kept current by the watcher added in
        // initEvent.
        mTvCount.setText(String.valueOf(MAX_LENGTH));
    }

    protected void initData() {

    }

    public void showPending() {

        // No dialog is shown or cancelled once the activity is finishing; any other error is
        // caught and only printed.
        if (isFinishing()) {
            return;
        }

        try {
            // Any earlier dialog is cancelled first so only one progress dialog is up at a time.
            hidePending();
            this.mMaterialDialog = ImMaterialDialogUtil.createMaterialProgressDialog(this, null,
                    getString(R.string.im_chat_group_verify_requesting));
            if (!mMaterialDialog.isShowing()) {
                mMaterialDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hidePending() {

        if (isFinishing()) {
            return;
        }

        try {
            if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
                mMaterialDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getMessage() {
        // The result is trimmed, e.g. "  hi " gives "hi" and "   " gives "", which callers treat
        // as no message.
        if (TextUtils.isEmpty(mReqMessage.getText().toString())) {
            return "";
        } else {
            return mReqMessage.getText().toString().trim();
        }
    }


    public long getGroupID() {
        return mGroupID;
    }

    public void doRequestFailed(Throwable error) {
        ToastUtils.display(this, ExceptionUtils.getDisplayMessage(this, error));
    }

    public void doRequestSuccess() {
        ToastUtils.display(this, R.string.im_chat_group_verification_post_msg_success);
        finish();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the raw, untrimmed text and the hint so subclasses can read them back after
        // recreation.
        outState.putString(PARAM_GROUP_INPUT_MESSAGE, mReqMessage.getText().toString());
        outState.putString(PARAM_GROUP_HINT_MSG, mHint);
        super.onSaveInstanceState(outState);
    }

    protected void initEvent() {
        mReqMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = (editable == null ? 0 : editable.length());
                // Shows the characters left, e.g. 200 typed gives 255 - 200 = 55.
                mTvCount.setText(String.valueOf(MAX_LENGTH - len));
            }
        });

        initInputFilter();
    }

    /**
     * Rebuilds the field's filter array. Every existing LengthFilter is dropped so only the
     * callback filter limits length, while other filters keep their order ahead of it.
     */
    private void initInputFilter() {
        List<InputFilter> filters = new ArrayList<>();
        InputFilter[] existedInputFilters = mReqMessage.getFilters();
        if(existedInputFilters != null && existedInputFilters.length > 0) {
            for(InputFilter f : existedInputFilters) {
                if(!(f instanceof InputFilter.LengthFilter)) {
                    filters.add(f);
                }
            }
        }
        // Caps input at MAX_LENGTH and shows a toast when an edit would go past it.
        filters.add(new LengthFilterWithCallback(MAX_LENGTH, new LengthFilterWithCallback.LengthBeyond() {
            @Override
            public void onLengthBeyond() {
                        ToastUtils.display(GroupVerificationBaseActivity.this, R.string.im_chat_group_verification_more_than_255_words);
            }
        }));

        InputFilter[] newFilters = new InputFilter[filters.size()];
        filters.toArray(newFilters);
        mReqMessage.setFilters(newFilters);
    }
}
