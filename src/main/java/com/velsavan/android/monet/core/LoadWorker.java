package com.velsavan.android.monet.core;

import android.graphics.Bitmap;
import android.view.View;

import com.velsavan.android.monet.core.key.IKeyGenerator;
import com.velsavan.android.monet.core.target.NonTarget;

import java.io.File;

/**
 * Pluggable loading backend. WorkerManager holds the one installed instance and getLoadWorker
 * throws if none is set. get works only on NonTarget requests, sized in pixels, and may throw any
 * exception.
 */
public interface LoadWorker {

    /**
     * do request
     * @param request
     */
    void doRequest(LoadRequest request);

    /**
     * download the url to cache dir
     * @param request
     * @return
     */
    File downloadFile(LoadRequest request);

    /**
     * transform into Bitmap
     * @param request request from NonTarget
     * @param outWidth outWidth in px
     * @param outHeight outHeight in px
     * @return
     * @throws Exception any loading exception
     */
    Bitmap get(LoadRequest<NonTarget> request, int outWidth, int outHeight)  throws Exception;

    /**
     * get key generator
     * @return key generator
     */
    IKeyGenerator getKeyGenerator();

    /**
     * get disk cache to save cache files
     * @return
     */
    DiskCache getDiskCache();

    /**
     * get memory cache
     * @return
     */
    MemCache getMemCache();

    /**
     * do on trim memory
     * @param loadContext
     */
    void onTrimMemory(LoadContext loadContext);

    /**
     * get target class
     * @return
     */
    Class getTargetClass();

    int getPrior();

    /**
     * cancel the view
     * @param view target
     */
    void clear(View view);

    /**
     * set key generator
     * @param keyGenerator key generator
     */
    void setKeyGenerator(IKeyGenerator keyGenerator);
}
