/*
 * Builds small Bundle payloads that each hold one value under a fixed key (SELECT, OPEN or
 * STATUS), so a receiver can read the key to tell which kind of change the payload carries.
 */
package com.nd.sdp.android.coursev5.utils;

import android.os.Bundle;

public class CatalogDiffUtil {

    /**
     * 选中 改变
     */
    public static Object getSelectPayload(boolean isSelect) {
        Bundle payload = new Bundle();
        payload.putBoolean("SELECT", isSelect);
        return payload;
    }

    /**
     * 展开 收缩
     */
    public static Object getOpenPayload(int isOpen) {
        // Unlike the select payload, the open state is passed as an int, not a boolean.
        Bundle payload = new Bundle();
        payload.putInt("OPEN", isOpen);
        return payload;
    }

    /**
     * 完成状态 改变
     */
    public static Object getStatusPayload(int isStatus) {
        Bundle payload = new Bundle();
        payload.putInt("STATUS", isStatus);
        return payload;
    }
}
