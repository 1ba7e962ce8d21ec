/*
 * Declares a download manager keyed by file URL. It is initialised with a Context, registers and
 * removes listeners, and starts, pauses, pauses all or cancels downloads. It also reads download
 * info or the saved file, either directly or as RxJava Observables. Info lookups take the
 * IDownloadInfo class to return, and the direct versions declare IllegalAccessException and
 * InstantiationException.
 */
package com.nd.android.sdp.dm;

import android.content.Context;
import android.util.Pair;

import androidx.collection.ArrayMap;

import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.processor.DataProcessor;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

import rx.Observable;

/**
 * Extending Serializable puts every implementation under Java serialization rules, so its
 * non-transient fields must be serializable too.
 */
public interface IDownloadManager extends Serializable {

    /**
     * Initialises with the Context alone; the overload below also names a DataProcessor type.
     */
    void init(Context context);

    /**
     * Takes a Class bounded to DataProcessor subtypes, so the caller passes a type, not an
     * instance.
     */
    void init(Context context, Class<? extends DataProcessor> dataProcessorClass);

    /**
     * 注册下载监听
     */
    void registerDownloadListener(Context context, DownloadObserver.OnDownloadLisener listener);

    /**
     * 取消监听
     */
    void unregisterDownloadListener(DownloadObserver.OnDownloadLisener listener);

    /**
     * 开始下载
     * @param url 文件路径
     */
    void start(Context context, String url, DownloadOptions options);

    /**
     * 开始下载
     * @param url 文件路径
     * @param savePath 保存地址
     */
    void start(Context context, String url, String savePath, DownloadOptions options);

    /**
     * 暂停下载
     * @param url 文件路径
     */
    void pause(Context context, String url);

    /**
     * 暂停所有下载
     */
    void pauseAll(Context context);

    /**
     * 取消下载
     * @param url 文件路径
     */
    void cancel(Context context, String url);

    /**
     * 获取下载信息
     * @param url 文件路径
     */
    IDownloadInfo getDownloadInfo(Context context, Class<? extends IDownloadInfo> obj, String url) throws IllegalAccessException, InstantiationException;

    /**
     * 获取下载信息
     * @param urls 文件路径
     */
    ArrayMap<String, IDownloadInfo> getDownloadInfos(Context context, Class<? extends IDownloadInfo> obj, String... urls) throws IllegalAccessException, InstantiationException;

    /**
     * 获取本地文件
     */
    File getDownloadedFile(Context context, String url);

    /**
     * 获取下载信息
     * @param url 文件路径
     */
    Observable<Pair<Boolean, IDownloadInfo>> getDownloadInfoObs(Context context, Class<? extends IDownloadInfo> obj, String url);

    /**
     * 获取下载信息
     * @param urls 文件路径
     */
    Observable<Map<String, IDownloadInfo>> getDownloadInfosObs(Context context, Class<? extends IDownloadInfo> obj, String... urls);

    /**
     * 获取本地文件
     */
    Observable<Pair<Boolean, File>> getDownloadedFileObs(Context context, String url);
}
