/*
 * Caps edited text at a fixed length and shows a short toast naming the limit whenever an edit
 * would pass it, keeping only the part of the inserted text that still fits.
 */
package com.nd.hy.android.course.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.nd.hy.android.course.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;

public class MaxToastInputFilter implements InputFilter {
    private int mMaxLength;

    public MaxToastInputFilter(int maxLength) {
        mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // keep is the room left once the replaced span is removed: with limit 10, dest length 8
        // and 2 characters replaced, keep is 4.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        int newNum = end - start;
        if (keep < newNum) {
            ToastUtil.showShort(AppContextUtil.getString(R.string.ele_course_note_limit, mMaxLength));
        }

        if (keep <= 0) {
            return "";
        } else if (keep >= newNum) {
            return null; // keep original
        } else {
            return source.subSequence(start, start + keep);
        }
    }

}
