package com.nd.sdp.im.transportlayer.Utils;

import java.util.Collection;

/**
 * The transport layer's log. UploadLog* lines go to IMLogger, whose strategy keeps them in the
 * log files that are uploaded for diagnosis; I/E are short lines under the tag "TransportLayer".
 */
public final class TransportLogUtils {

    private static final String TAG = "TransportLayer";

    private TransportLogUtils() {
    }

    public static void UploadLogI(String tag, String msg) {
        IMLogger.i(tag, msg);
    }

    public static void UploadLogW(String tag, String msg) {
        IMLogger.w(tag, msg);
    }

    public static void UploadLogE(String tag, String msg) {
        IMLogger.e(tag, msg);
    }

    public static void I(String msg) {
        IMLogger.i(TAG, msg);
    }

    public static void E(String msg) {
        IMLogger.e(TAG, msg);
    }

    /**
     * "[a, b, c]" from the items' toString(); "null" for a null collection.
     */
    public static String getListString(Collection<?> list) {
        if (list == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (Object item : list) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(item);
            first = false;
        }
        return sb.append(']').toString();
    }
}
