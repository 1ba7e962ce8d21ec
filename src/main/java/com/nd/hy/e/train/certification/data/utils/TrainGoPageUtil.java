/*
 * Thin wrappers that hand a context and page URI to the two navigation methods of EleAppFactory,
 * without checking or changing either.
 */
package com.nd.hy.e.train.certification.data.utils;

import android.content.Context;

import com.nd.hy.android.frame.EleAppFactory;

public class TrainGoPageUtil {

    public static void goPage(Context context, String pageUri) {
        EleAppFactory.getInstance().goPage(context, pageUri);
    }

    public static void goPageWithContext(Context context, String pageUri) {
        EleAppFactory.getInstance().goPageWithContext(context, pageUri);
    }
}
