/*
 * Caches the last state-query response as Gson JSON, together with the time it was written. It
 * reads that response back as a QueryStateResp and reports when the write is more than a day old,
 * so callers know to refresh it.
 */
package com.nd.pluto.apm.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.apm.ApmContext;
import com.nd.apm.utils.SPUtils;
import com.nd.pluto.apm.net.resp.QueryStateResp;

public class LoaderState {

    private static String KAY_LOADER_STATE_CONTENT = "KAY_LOADER_STATE_CONTENT";
    private static String KAY_LOADER_STATE_WRITE_MILLIS = "KAY_LOADER_STATE_WRITE_MILLIS";


    /**
     * Writes the JSON before the timestamp, so a failure while writing the JSON leaves the old
     * timestamp in place; every error is printed and swallowed.
     */
    public static void syncContent(Context context, QueryStateResp resp) {
        try {
            Gson gson = new Gson();
            String content = gson.toJson(resp);
            SPUtils.put(ApmContext.adapter(context), KAY_LOADER_STATE_CONTENT, content);
            SPUtils.put(ApmContext.adapter(context), KAY_LOADER_STATE_WRITE_MILLIS, System.currentTimeMillis());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored or the JSON cannot be parsed.
     */
    public static QueryStateResp readContent(Context context) {
        String content = (String) SPUtils.get(ApmContext.adapter(context), KAY_LOADER_STATE_CONTENT, "");
        if (!TextUtils.isEmpty(content)) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(content, QueryStateResp.class);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

        return null;
    }

    public static boolean isOutOfTime(Context context) {
        long writeMillis = (Long) SPUtils.get(ApmContext.adapter(context), KAY_LOADER_STATE_WRITE_MILLIS, 0L);
        // Stale once more than 86,400,000 ms (24 hours) have passed; a missing write time defaults
        // to 0, so a first run counts as stale.
        return (System.currentTimeMillis() - writeMillis) > 24 * 60 * 60 * 1000;
    }
}
