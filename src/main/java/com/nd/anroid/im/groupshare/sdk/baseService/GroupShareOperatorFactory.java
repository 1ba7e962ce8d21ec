/*
 * Eagerly created singleton whose only method, getFileDownloader, returns null in every case, so
 * callers must handle a null downloader.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import com.nd.android.im.filecollection.sdk.transferer.download.ICSFileDownloader;

public class GroupShareOperatorFactory {
    private static GroupShareOperatorFactory ourInstance = new GroupShareOperatorFactory();

    public static GroupShareOperatorFactory getInstance() {
        return ourInstance;
    }

    private GroupShareOperatorFactory() {
    }

    public ICSFileDownloader getFileDownloader(){
        return null;
    }
}
