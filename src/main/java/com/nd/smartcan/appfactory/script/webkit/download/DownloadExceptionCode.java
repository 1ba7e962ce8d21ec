package com.nd.smartcan.appfactory.script.webkit.download;

public final class DownloadExceptionCode
{
    private DownloadExceptionCode(){}

    /**
     * DownloadException code, 文件路径为空
     */
    public final static int EMPTY_PATH = 0x0000;

    /**
     * DownloadException code, 文件创建失败
     */
    public final static int FILE_CANNOT_CREATE = EMPTY_PATH | 0x0001;
    /**
     * DownloadException code, Context为空
     */
    public final static int EMPTY_CONTEXT = EMPTY_PATH | 0x0002;
}
