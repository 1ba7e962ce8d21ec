/*
 * Opens the enrollment page for a unit by building a cmp URL and passing it to
 * CourseV5AppFactory.goPage, which ignores a null context.
 */
package com.nd.sdp.android.efv.utils;

import android.content.Context;

public class CmpLaunchUtil {

    public static void cmpLaunchEnroll(final Context context, final String unitId) {
        CourseV5AppFactory.goPage(context, "cmp://com.nd.sdp.component.elearn-enroll/enroll" + "?&unit_id=" + unitId);
    }
}
