/*
 * Formats byte counts as localized KB, MB or GB strings with at most one decimal, and builds
 * progress and remaining-space texts from them.
 */
package com.nd.hy.android.course.download.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.nd.hy.android.course.download.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.ele.android.download.ui.utils.StoreUtil;

import java.text.DecimalFormat;

public class SpaceUtil {

    public static String formatSize2Str(double fileS) {

        // Negative sizes are shown as zero.
        fileS = fileS < 0 ? 0 : fileS;

        String fileSizeString;
        DecimalFormat df = new DecimalFormat("#.#");
        // Thresholds are 1024*1024 and 1024^3 bytes; for example 1536 gives 1.5 in the KB string
        // and 5242880 gives 5 in the MB string, since "#.#" drops a trailing zero.
        if (fileS < 1048576) {
            fileSizeString = AppContextUtil.getString(R.string.ele_cd_size_kb, df.format(fileS / 1024));

        } else if (fileS >= 1048576 && fileS < 1073741824) {
            fileSizeString = AppContextUtil.getString(R.string.ele_cd_size_mb, df.format(fileS / 1048576));
        } else {
            fileSizeString = AppContextUtil.getString(R.string.ele_cd_size_gb, df.format(fileS / 1073741824));
        }
        return fileSizeString;
    }

    public static String formatCurAndTotal(double totalSizeByteNum, int progress) {
        double totalSizeByteNumFinal = totalSizeByteNum > 0 ? totalSizeByteNum : 0;

        // Progress is capped at 100 so the current size never exceeds the total; for example a
        // total of 2097152 with progress 50 gives 1048576, formatted as 1 in the MB string.
        int progressFinal = Math.min(progress, 100);

        double currentSizeByteNum = totalSizeByteNumFinal * progressFinal / 100;

        String currentSizeString = SpaceUtil.formatSize2Str(currentSizeByteNum);
        String totalSizeString = SpaceUtil.formatSize2Str(totalSizeByteNumFinal);
        return AppContextUtil.getString(R.string.ele_cd_size_slash, currentSizeString, totalSizeString);
    }


    public static SpannableStringBuilder getSpannable() {
        long remainSpaceSizeByteNum = StoreUtil.getAvailable();
        String remainSpaceSizeStr = formatSize2Str(remainSpaceSizeByteNum);
        String all = AppContextUtil.getString(R.string.ele_cd_remain_spaces, remainSpaceSizeStr);
        SpannableStringBuilder sp = new SpannableStringBuilder(all);
        // Colors the first occurrence of the size text inside the localized sentence, so the span
        // follows wherever the translation places it.
        int remainSpaceSizeNumIndex = all.indexOf(remainSpaceSizeStr);
        int remainSpaceSizeNumEndIndex = remainSpaceSizeNumIndex + remainSpaceSizeStr.length();
        sp.setSpan(new ForegroundColorSpan(AppContextUtil.getColor(R.color.ele_cd_color_1e62ec)),
                remainSpaceSizeNumIndex, remainSpaceSizeNumEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

}
