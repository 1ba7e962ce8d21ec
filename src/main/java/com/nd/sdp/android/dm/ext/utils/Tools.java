/*
 * Helpers for download entries: opening a local file with a viewer chosen by a shared helper,
 * picking an icon resource from the file extension, and formatting epoch milliseconds as a
 * date-and-minute string.
 */
package com.nd.sdp.android.dm.ext.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.sdp.android.dm.ext.R;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 工具类
 *
 */
public final class Tools {

    public static final String FILE_TYPE_DEFAULT = "unknown";

    private static final String FILE_TYPE_ICON_PREFIX="clouddisk_icon_";

    public static void openFile(Context context, String path) {
        // A null context or an empty path returns without showing any message.
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            if (!file.exists()) {
                Toast.makeText(context,
                        context.getString(R.string.ext_downloadmanager_file_no_found),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = com.nd.smartcan.commons.util.helper.Tools.getOpenFileIntent(context, file);
            // A null intent means no opener was found for the file; it gets the same
            // unsupported-type toast as any exception thrown while opening.
            if (intent != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context,
                        context.getString(R.string.ext_downloadmanager_not_support_file_type),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context,
                    context.getString(R.string.ext_downloadmanager_not_support_file_type),
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static int getFileTypeIcon(Context context, File file) {
        int defaultDrawableID = 0;
        if (context == null || file == null) {
            return defaultDrawableID;
        }
        try {
            String ext = com.nd.smartcan.commons.util.helper.Tools.fileExt(file.getAbsolutePath());
            if (TextUtils.isEmpty(ext)) {
                ext = FILE_TYPE_DEFAULT;
            }
            // The leading dot is dropped if present, so /sdcard/a.pdf looks up clouddisk_icon_pdf,
            // and a file with no extension looks up clouddisk_icon_unknown.
            String fileType = FILE_TYPE_ICON_PREFIX + (ext.startsWith(".") ? ext.substring(1) : ext);
            int typeDrawableID = context.getResources().getIdentifier(fileType, "drawable", context.getPackageName());
            // getIdentifier yields 0 when no drawable with that name exists in the app package;
            // the code then tries the generic icon, and finally the module's own mipmap.
            if (typeDrawableID > 0) {
                return typeDrawableID;
            }

            defaultDrawableID = context.getResources().getIdentifier(FILE_TYPE_ICON_PREFIX + FILE_TYPE_DEFAULT, "drawable", context.getPackageName());
            if (defaultDrawableID > 0) {
                return defaultDrawableID;
            }

            return R.mipmap.ext_downloadmanager_icon_file;
        } catch (Exception e) {
            Logger.e("getFileTypeIcon", e.getMessage());
            // A null input or a failure returns 0 rather than a resource id.
            return defaultDrawableID;
        }
    }

    /**
     * 将Long类型的date转成日期字符串
     * @param date
     * @return String 年月日 时分
     */
    public static String longToStringDate(long date) {
        try {
            //设置北京时区
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // The zone is fixed to GMT+8 whatever the device zone, so 0 formats as 1970-01-01
            // 08:00; a failure is logged and returns an empty string.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            return sdf.format(new Date(date));
        } catch (Exception e) {
            Logger.w("longToStringDate", e.getMessage());
            return "";
        }
    }
}
