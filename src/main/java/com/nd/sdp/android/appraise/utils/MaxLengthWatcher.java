package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 限制输入长度：超出 maxLen 的部分被截掉并提示
 */
public class MaxLengthWatcher implements TextWatcher {

    private final Context mContext;
    private final int mMaxLen;
    private final EditText mEditText;
    private final String mTip;

    public MaxLengthWatcher(Context context, int maxLen, EditText editText, String tip) {
        mContext = context;
        mMaxLen = maxLen;
        mEditText = editText;
        mTip = tip;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mMaxLen > 0 && s.length() > mMaxLen) {
            // 截掉超出的部分；delete 会再次触发本方法，此时长度已合规
            s.delete(mMaxLen, s.length());
            if (mEditText != null) {
                mEditText.setSelection(s.length());
            }
            Toast.makeText(mContext, mTip, Toast.LENGTH_SHORT).show();
        }
    }
}
