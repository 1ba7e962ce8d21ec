/*
 * Picks the download task class from the builder subtype that CSDownloadBuilder's dentryId,
 * tempUrl or path calls return.
 */
package com.nd.smartcan.content.obj;

import com.nd.smartcan.content.obj.task.IDownloadTask;

/**
 * 下载任务工厂
 * @class CSTaskFactory
 */
public class CSTaskFactory {

    /**
     * 根据构造器类型获取下载任务
     * @param builder builder
     * @return IDownloadTask
     */
    public static IDownloadTask getDownloadTask(CSDownloadBuilder builder) {
        // Checked in order dentry, temp URL, path; a plain builder matches none and yields null.
        if(builder instanceof DentryDownloadTask.CSDentryDownloadBuilder) {
            return new DentryDownloadTask(builder);
        }
        if(builder instanceof TempUrlDownloadTask.CSTempUrlDownloadBuilder) {
            return new TempUrlDownloadTask((TempUrlDownloadTask.CSTempUrlDownloadBuilder) builder);
        }
        if(builder instanceof PathDownloadTask.CSPathDownloadBuilder) {
            return new PathDownloadTask(builder);
        }
        return null;
    }
	
}
