/*
 * Lazily created singleton, using double-checked locking on a volatile field, whose init gives the
 * CsImageLoader singleton a new ICsManagerImpl so image loading can resolve download hosts through
 * CsManager. The Context argument is not used.
 */
package com.nd.smartcan.selfimageloader;

import android.content.Context;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 轻应用图片加载库
 *
 */
public class CsSelfImageLoader {
    private static volatile CsSelfImageLoader instance;

    public static CsSelfImageLoader getInstance() {
        if (instance == null) {
            synchronized (CsSelfImageLoader.class) {
                if (instance == null) {
                    instance = new CsSelfImageLoader();
                }
            }
        }
        return instance;
    }

    public synchronized void init (Context context){
        CsImageLoader.getInstance().setICsManager(new ICsManagerImpl());
        Logger.e("CsSelfImageLoader", "setICsManager()");
    }
}
