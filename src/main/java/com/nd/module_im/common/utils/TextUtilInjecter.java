/*
 * Implements ITextUtil by passing each appendSpan call straight to CommonUtils.appendSpan and
 * returning its result.
 */
package com.nd.module_im.common.utils;

import android.content.Context;
import android.text.Spannable;

import com.nd.android.im.extend.utils.ITextUtil;

public class TextUtilInjecter implements ITextUtil {
    @Override
    public Spannable appendSpan(Context context, Spannable spannable, int start, int end) {
        return CommonUtils.appendSpan(context, spannable, start, end);
    }
}
