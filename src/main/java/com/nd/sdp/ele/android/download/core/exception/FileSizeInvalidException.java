package com.nd.sdp.ele.android.download.core.exception;

import com.nd.sdp.ele.android.download.core.base.Constants;

/**
 * 文件大小无效(无 Content-Length 且非 chunked 传输)
 */
public class FileSizeInvalidException extends DownloadException {

    public FileSizeInvalidException() {
        super(Constants.EXCEPTION_FILE_SIZE_ERROR);
    }
}
