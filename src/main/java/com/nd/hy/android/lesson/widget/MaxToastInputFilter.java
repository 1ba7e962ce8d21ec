/*
 * An InputFilter that caps text length at a fixed count. It shows a short toast with the limit
 * when an edit brings more characters than fit, and cuts the insert down to what fits.
 */
package com.nd.hy.android.lesson.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.R;
import com.nd.hy.ele.common.widget.util.ToastUtil;

/**
 * Description :字数限制
 */
public class MaxToastInputFilter implements InputFilter {

    private int mMaxLength;

    public MaxToastInputFilter(int max) {
        mMaxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // keep is the room left once the replaced range is removed. Example: max 10 with 8 chars
        // present and 2 replaced gives 10 - (8 - 2) = 4, so a 6-char paste shows the toast and
        // keeps only its first 4 chars.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        CharSequence subText = null;

        if ((end - start) > keep) {
            ToastUtil.showShort(AppContextUtil.getString(R.string.ele_lesson_note_limit, mMaxLength));
        }
        // Returning "" drops the input and returning null accepts it unchanged.
        if (keep <= 0) {
            subText = "";
        } else if (keep >= end - start) {
            return null;// 保留原源字符串
        } else {
            subText = source.subSequence(start, start + keep);
        }
        return subText;
    }


}
