package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.sdp.android.appraise.R;

/**
 * 自定义分数输入：只保留数字，超出 [min, max] 时改为最大值并提示范围
 */
public class PointLimitWatcher implements TextWatcher {

    private final Context mContext;
    private final int mMin;
    private final int mMax;
    private final EditText mEditText;

    public PointLimitWatcher(Context context, int min, int max, EditText editText) {
        mContext = context;
        mMin = min;
        mMax = max;
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String digits = text.replaceAll("[^0-9]", "");
        if (!digits.equals(text)) {
            setText(digits);
            return;
        }
        long value;
        try {
            value = Long.parseLong(digits);
        } catch (NumberFormatException e) {
            value = Long.MAX_VALUE;
        }
        if (value > mMax) {
            // 小于最小值时不改，留给用户继续输入（如最小 10 时先输入 1）；提交时再校验
            setText(String.valueOf(mMax));
            Toast.makeText(mContext, mContext.getString(R.string.apc_please_enter) + mMin + "-" + mMax
                    + mContext.getString(R.string.apc_points_between), Toast.LENGTH_SHORT).show();
        }
    }

    private void setText(String text) {
        mEditText.setText(text);
        mEditText.setSelection(text.length());
    }
}
