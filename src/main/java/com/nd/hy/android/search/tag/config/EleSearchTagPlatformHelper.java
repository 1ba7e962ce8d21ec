/*
 * Drives the tag component's lifecycle. onInit publishes the platform settings when they are
 * given, then hands the context to EleSearchTagComponent and initializes it. afterInit and
 * onDestroy forward to the same shared component.
 */
package com.nd.hy.android.search.tag.config;

import android.content.Context;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.search.tag.EleSearchTagComponent;

public class EleSearchTagPlatformHelper {

    public static void onInit(Context context,EleSearchTagPlatform eleSearchTagPlatform) {

        // With a null platform, publishing is skipped but the component is still initialized, and
        // any previously set instance is kept.
        if(eleSearchTagPlatform != null) {
            EleSearchTagPlatform.setInstance(eleSearchTagPlatform);
            Ln.d("EleSearchTagPlatformHelper onInit. eleSearchTagPlatform is " + eleSearchTagPlatform.toString());
        }
        EleSearchTagComponent.getInstance().setCtx(context);
        EleSearchTagComponent.getInstance().onInit();
    }

    public static void afterInit() {
        Ln.d("EleSearchTagPlatformHelper afterInit");
        EleSearchTagComponent.getInstance().afterInit();
    }

    public static void onDestroy() {
        EleSearchTagComponent.getInstance().onDestroy();
    }

}
