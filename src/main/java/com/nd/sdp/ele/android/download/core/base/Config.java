/*
 * Holds fixed strings for naming unfinished download files and the download process; the private
 * constructor blocks instantiation.
 */
package com.nd.sdp.ele.android.download.core.base;

public class Config {

    private Config() {
    }

    /**
     * 临时文件后缀
     */
    public static final String TEMP_SUFFIX = ".download";

    public static final String DOWNLOAD_PROCESS_SUFFIX = ":hy_download";
}
