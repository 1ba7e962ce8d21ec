package com.nd.android.sdp.dm.processor;

import com.nd.android.sdp.dm.downloader.Downloader;

import java.io.File;
import java.util.Map;

/**
 * 把下载地址的数据写入文件
 */
public interface DataProcessor {

    /**
     * @return 是否完整写完（被取消时为 false）
     */
    boolean processData(String url, File file, Class<? extends Downloader> cls, Map<String, String> headers,
                        DataProcessorListener dataProcessorListener) throws Throwable;
}
