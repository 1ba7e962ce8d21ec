/*
 * Keeps ExoPlayer SimpleCache instances, one per folder name under the app's external cache
 * directory, and builds cache-backed data source factories over the "ex-cache" folder. The map of
 * caches and the two lazily built factories are shared state. release() frees every cache and
 * drops both factories, so the next call builds fresh ones. Upstream data comes either from
 * ExoPlayer's default source factory or from an OkHttp-based one, chosen by a flag.
 */
package com.nd.sdp.android.common.ui.gallery.page.exovideo.cache;

import android.content.Context;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSinkFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class ExoDownloadCache {
    private final String EXO_FOLDER_NAME = "ex-cache";//exoplayer缓存文件夹名
    private final String EXO_TRANS_FOLDER_NAME = "ex-trans-cache";//exoplayer转换视频格式临时存放文件夹名

    /**
     * Created eagerly when the class loads. The constructor is public too, so other instances can
     * exist, each with its own cache map.
     */
    private static ExoDownloadCache _instance = new ExoDownloadCache();

    public static ExoDownloadCache getInstance(){
        return _instance;
    }

    /**
     * Keyed by folder name relative to getExternalCacheDir(). Reusing the entry keeps a single
     * SimpleCache per folder for this instance.
     */
    private Map<String, SimpleCache> mDownloadCaches = new HashMap<>();

    public ExoDownloadCache(){

    }

    public SimpleCache getDownloadCache(Context context, String cacheFolder){
        SimpleCache simpleCache = mDownloadCaches.get(cacheFolder);

        if (null == simpleCache){
            File rootCacheFolder = new File(context.getExternalCacheDir(), cacheFolder);

            File cacheHome = createFile(rootCacheFolder.getAbsolutePath());

            // NoOpCacheEvictor never removes content, so the folder grows until release() or
            // something outside this class clears it.
            NoOpCacheEvictor noOpCacheEvictor = new NoOpCacheEvictor();

            simpleCache =  new SimpleCache(cacheHome, noOpCacheEvictor);
            // Registering the new cache makes later calls with the same folder name return this
            // instance instead of opening the folder again.
            mDownloadCaches.put(cacheFolder, simpleCache);
        }

        return simpleCache;
    }

    public SimpleCache getIMDownloadCache(Context context){
        return getDownloadCache(context, EXO_FOLDER_NAME);
    }

    /**
     * Only builds the path to the "ex-trans-cache" folder; unlike getDownloadCache, it neither
     * creates the folder nor opens a cache there.
     */
    public File getExTransCache(Context context){
        return new File(context.getExternalCacheDir(), EXO_TRANS_FOLDER_NAME);
    }


    /**
     * Both factories wrap caches that are released here, so they are nulled as well. The next
     * getIMCacheDataSourceFactory call then rebuilds them over a new SimpleCache.
     */
    public void release(){
        //释放所有已创建的SimpleCache
        for (SimpleCache simpleCache:mDownloadCaches.values()) {
            simpleCache.release();
        }
        mDownloadCaches.clear();
        defaultDataSourceFactory = null;
        httpDataSourceFactory = null;
    }

    /**
     * Creates the folder and any missing parents when it is absent. It returns the File whether or
     * not mkdirs succeeded.
     */
    private static File createFile(String folder)
    {
        File folderFile = new File(folder);

        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        return folderFile;
    }

    /**
     * Both factories are built on first use by getIMCacheDataSourceFactory and cleared by
     * release().
     */
    private CacheDataSourceFactory defaultDataSourceFactory;
    private CacheDataSourceFactory httpDataSourceFactory;

    /**
     * Both variants read from and write to the IM cache; the flag only picks the upstream source.
     * Each factory is built once and reused until release(), so the context passed on later calls is
     * ignored.
     */
    public CacheDataSourceFactory getIMCacheDataSourceFactory(Context context, boolean isUseDefaultFactory) {
        SimpleCache simpleCache = getIMDownloadCache(context);

        if (isUseDefaultFactory) {
            if (defaultDataSourceFactory == null){
                DataSource.Factory upstreamFactory =
                        buildDataSourceFactory(context, true);
                // A maximum file size of Long.MAX_VALUE means each cached span is written as a
                // single file, never split into fragments.
                CacheDataSinkFactory cacheDataSinkFactory = new CacheDataSinkFactory(simpleCache, Long.MAX_VALUE);
                defaultDataSourceFactory =
                        new CacheDataSourceFactory(simpleCache, upstreamFactory,
                                new FileDataSourceFactory(),
                                cacheDataSinkFactory,
                                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                                null);
            }

            return defaultDataSourceFactory;
        }else {
            if (httpDataSourceFactory == null){
                DataSource.Factory upstreamFactory =
                        buildDataSourceFactory(context, false);
                CacheDataSinkFactory cacheDataSinkFactory = new CacheDataSinkFactory(simpleCache, Long.MAX_VALUE);
                httpDataSourceFactory =
                        new CacheDataSourceFactory(simpleCache, upstreamFactory,
                                new FileDataSourceFactory(),
                                cacheDataSinkFactory,
                                CacheDataSource.FLAG_BLOCK_ON_CACHE | CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                                null);
            }
            return httpDataSourceFactory;
        }
    }

    /**
     * Builds a new DefaultBandwidthMeter on each call. If isLocal is true it returns a
     * DefaultDataSourceFactory, which covers local files and content URIs as well as http.
     * Otherwise it returns an OkHttpDataSourceFactory over a new OkHttpClient. Both use a user
     * agent built from the package name.
     */
    protected DataSource.Factory buildDataSourceFactory(Context context, boolean isLocal) {

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();

        if (isLocal){
            return new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getPackageName()), bandwidthMeter);
        }else {
            return new OkHttpDataSourceFactory(new OkHttpClient(), Util.getUserAgent(context, context.getPackageName()), bandwidthMeter);
        }
    }
}
