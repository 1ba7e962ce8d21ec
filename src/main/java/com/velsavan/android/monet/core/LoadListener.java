package com.velsavan.android.monet.core;

/**
 * LoadRequest posts onProgress to the main thread but calls onFinish and onException on the
 * calling thread.
 */
public interface LoadListener {

    /**
     * on progress
     * @param current
     * @param total
     */
    void onProgress(long current, long total);

    /**
     * on finish, loaded
     * @param result
     */
    void onFinish(LoadResult result);

    /**
     * on exception
     * @param loadException
     */
    void onException(LoadException loadException);
}
