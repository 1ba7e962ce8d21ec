/*
 * Password row that copies every edit of its field into a ParamPasswd. initEvent caps input at the
 * parameter's length and restores any saved password. isValid then requires the stored password to
 * be exactly that many digits, showing a toast when it is empty or malformed.
 */
package com.nd.module_im.group.views.groupJoin.param.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.views.groupJoin.param.ParamBaseView;
import com.nd.module_im.group.views.groupJoin.param.SimpleWatcher;

import nd.sdp.android.im.group_joinpolicy.R;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.impl.ParamPasswd;

public class ParamPasswordView extends ParamBaseView {

    private EditText mEtPassword;

    private ParamPasswd mParamPasswd;

    /**
     * Required password length taken from the parameter. It serves both as the input cap and as
     * the exact digit count checked in isValid.
     */
    private int mLength;

    public ParamPasswordView(Context context) {
        super(context);
    }

    @Override
    public boolean isValid() {
        if (mParamPasswd == null){
            return false;
        }

        if (TextUtils.isEmpty(mParamPasswd.getPassword())) {
            ToastUtils.display(mContext, R.string.im_chat_group_join_password_empty);
            return false;
        } else if (!mParamPasswd.getPassword().matches("^\\d{" + mLength + "}$")) {
            String message = String.format(mContext.getResources().getString(R.string.im_chat_group_join_password_length),mLength);
            ToastUtils.display(mContext, message);
            return false;
        }

        return true;
    }

    @Override
    protected void initView() {
        this.setBackgroundColor(ContextCompat.getColor(mContext, R.color.im_chat_white));
        this.setOrientation(LinearLayout.HORIZONTAL);

        mInflater.inflate(R.layout.im_chat_list_item_group_join_param_password, this, true);
        mEtPassword = (EditText) this.findViewById(R.id.et_password);
    }

    @Override
    protected void initEvent() {
        if (mParam instanceof ParamPasswd) {
            mParamPasswd = (ParamPasswd) mParam;
            mLength = mParamPasswd.getPassLength();
            mEtPassword.setHint(R.string.im_chat_group_join_password_hint);
            // The LengthFilter only stops typing past mLength. Shorter or non-digit text still
            // reaches the parameter and is caught only by isValid.
            mEtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});

            // The saved text is restored before the watcher is attached, so this does not call
            // setPassword again.
            if (!TextUtils.isEmpty(mParamPasswd.getPassword())) {
                mEtPassword.setText(mParamPasswd.getPassword());
            }
            mEtPassword.addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Stored without trimming, unlike the other rows, so spaces count toward the
                    // length and fail the digit pattern.
                    mParamPasswd.setPassword(editable.toString());
                }
            });
        }
    }
}
