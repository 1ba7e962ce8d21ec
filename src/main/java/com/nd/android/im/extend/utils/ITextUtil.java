/*
 * Contract for adding a span to a Spannable, starting at an offset and covering a length.
 */
package com.nd.android.im.extend.utils;

import android.content.Context;
import android.text.Spannable;

public interface ITextUtil {

    Spannable appendSpan(Context mContext, Spannable spannable, int start, int length);
}
