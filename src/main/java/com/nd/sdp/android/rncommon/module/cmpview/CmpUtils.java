/*
 * Turns a cmp address string into an event id and a parameter map, fires that event synchronously
 * through AppFactory and returns the "page" entry of the first result; getPage is the entry point
 * and calls the other two in turn.
 */
package com.nd.sdp.android.rncommon.module.cmpview;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class CmpUtils {

    public static String getEventId(String cmp) {
        return cmp.substring(cmp.indexOf("://") > 0 ? cmp.indexOf("://") + 3 : 0,
                (cmp.indexOf("?") > 0 ? cmp.indexOf("?") : cmp.length()));
    }

    public static MapScriptable getParams(String cmp) {
        MapScriptable params = new MapScriptable();
        params.put("cmp", cmp);
        String query = "";
        if (cmp.indexOf("?") > 0 && !cmp.endsWith("?")) {
            query = cmp.substring(cmp.indexOf("?") + 1, cmp.length());
        }
        String[] items = query.split("&");
        for (String item : items) {
            String[] parts = item.split("=");
            // Pieces with no "=" are skipped, an empty query included; for "a=b=c" only "b" is
            // stored under "a".
            if (parts.length >= 2) {
                params.put(parts[0], parts[1]);
            }
        }
        return params;
    }

    public static Object getPage(Context context, String cmp) {
        if (cmp == null) {
            return null;
        }
        String eventId = getEventId(cmp);
        MapScriptable params = getParams(cmp);
        MapScriptable[] res = AppFactory.instance().triggerEventSync(context, eventId, params);
        if (res != null && res.length > 0) {
            if (res[0].containsKey("page")) {
                return res[0].get("page");
            }
        }
        return null;
    }
}
