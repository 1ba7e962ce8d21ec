package com.nd.anroid.im.groupshare.ui.base;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.nd.android.im.filecollection.ui.base.utils.CommonUiUtils;
import com.nd.android.im.filecollection.ui.base.widget.RoundedBackgroundSpan;
import com.nd.anroid.im.groupshare.R;

/**
 * 群文件行的标签：加密文件的“加密”标签，加密且置顶时“加密”在前、“置顶”在后
 */
public final class GSCommonUiUtils {

    private static final float PADDING_DIP = 3.0F;
    private static final float CORNER_DIP = 2.0F;

    private GSCommonUiUtils() {
    }

    public static CharSequence generateSecretTag(Context context) {
        String text = context.getString(R.string.group_share_secret);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text).append(" ");
        float density = context.getResources().getDisplayMetrics().density;
        RoundedBackgroundSpan span = new RoundedBackgroundSpan(
                context.getResources().getColor(R.color.group_share_tag_secret_bg_color),
                context.getResources().getColor(R.color.group_share_tag_secret_text_color));
        span.setPadding((int) (PADDING_DIP * density + 0.5f));
        span.setCornerRadius((int) (CORNER_DIP * density + 0.5f));
        // 末尾空格不在背景内，用来和后面的文字隔开
        builder.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static CharSequence generateSecretAndTopTag(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(generateSecretTag(context));
        builder.append(CommonUiUtils.generateTopTag(context));
        return builder;
    }
}
