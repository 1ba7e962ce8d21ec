/*
 * Opens the question-and-answer centre page through the app factory page router, using a fixed
 * component URI.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;

import com.nd.hy.android.frame.EleAppFactory;

public class ActivityUtils {

    /**
     * 跳转到问答中心
     */
    public static void toStartQaActivity(Context context) {
        EleAppFactory.getInstance().goPage(context, "cmp://com.nd.sdp.component.ele-qa/qacenter");
    }
}
