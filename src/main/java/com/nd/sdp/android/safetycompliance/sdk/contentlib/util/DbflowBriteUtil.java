/*
 * Saves a DBFlow model through DbflowBrite and swallows any exception, logging only its message at
 * debug level, so callers get no signal that a save failed.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.util;

import android.util.Log;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.velsavan.android.brite.dbflow.DbflowBrite;

public class DbflowBriteUtil {

    /**
     * 保存记录，异常时捕获并记录日志
     * @param record
     * @param <T>
     */
    public static <T extends BaseModel> void save(T record) {
        try {
            DbflowBrite.save(record);
        } catch (Exception e) {
            Log.d("DbflowBriteUtil", String.valueOf(e.getMessage()));
        }
    }
}
