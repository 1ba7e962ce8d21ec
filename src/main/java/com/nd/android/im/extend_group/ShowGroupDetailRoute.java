/*
 * Shows a group's detail by trying each service-loaded IShowGroupDetail in the order set by
 * getFromServiceLoaderAndSort, stopping at the first whose show returns true.
 */
package com.nd.android.im.extend_group;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ShowGroupDetailRoute {

    private static final List<IShowGroupDetail> mRoutes = new ArrayList<>();

    static {
        List<IShowGroupDetail> actions = ServiceLoaderUtils.getFromServiceLoaderAndSort(IShowGroupDetail.class);
        mRoutes.addAll(actions);
    }

    public static void showGroupDetail(Context context, long gid, boolean hideGroupSetting, HashMap<String, Object> extra) {
        // With no routes the method just returns; it also returns silently if every route returns
        // false.
        if (mRoutes.isEmpty())
            return;
        Iterator<IShowGroupDetail> each = mRoutes.iterator();
        while (each.hasNext()) {
            IShowGroupDetail next = each.next();
            // Every route receives the same extra map, so a route that declines but changes the
            // map affects the routes after it.
            if (next.show(context, gid, hideGroupSetting, extra)) {
                return;
            }
        }
    }
}
