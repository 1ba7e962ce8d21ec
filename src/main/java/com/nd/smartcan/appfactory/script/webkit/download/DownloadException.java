/*
 * Checked exception for download failures that carries an integer code alongside the message, read
 * back through getCode.
 */
package com.nd.smartcan.appfactory.script.webkit.download;

public class DownloadException extends Exception
{
    private static final long serialVersionUID = 1L;
    private int mCode = 0;

    public DownloadException(int code, String detailMessage)
    {
        super(detailMessage);
        this.mCode = code;
    }

    public int getCode()
    {
        return mCode;
    }

}
