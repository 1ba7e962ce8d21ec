package com.nd.sdp.ele.android.video.tools;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * 播放时间的显示格式
 */
public class StringFormat {

    /**
     * "当前时间{separator}总时长", 当前时间加粗 (时间已格式化, 见 engine.tools.TimeUtils)
     */
    public static SpannableStringBuilder formatTime(Context context, String position, String total, String separator) {
        SpannableStringBuilder builder = new SpannableStringBuilder(position);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, position.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(separator).append(total);
        return builder;
    }
}
