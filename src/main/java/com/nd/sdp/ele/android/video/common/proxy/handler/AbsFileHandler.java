/*
 * Serves a local file whole: the URL taken from the session is used directly as a file path, and
 * subclasses supply only the MIME type sent with the stream.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;
import com.nd.sdp.ele.android.video.common.proxy.response.Status;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 提供文件读取的Handler
 */
public abstract class AbsFileHandler implements IProxyHandler {
    @Override
    public ResponseWrapper handle(IHTTPSession session) {
        String url = GetUrlUtil.get(session);
        File file = new File(url);
        // If the file is missing or cannot be opened, the method returns null instead of a
        // response.
        if (file.exists()) {
            try {
                FileInputStream fis = new FileInputStream(file);
                return new ResponseWrapper(Status.OK,
                        getMimeType(), fis);
            } catch (FileNotFoundException e) {
                return null;
            }
        }

        return null;
    }

    /**
     * 获取mime类型
     * @return mime类型
     */
    protected abstract String getMimeType();
}
