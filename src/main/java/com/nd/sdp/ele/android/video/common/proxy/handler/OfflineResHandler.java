/*
 * Serves a local media file for a range request. The seek range comes from Util.getSeekWrapper
 * with false as its flag, and OfflineStreamUtil builds the body stream from the file stream and
 * that range. DecryptUtil supplies the length and Content-Range values, and a DecryptWrapper
 * carries the session, length and offsets with the stream. Seek requests get 206 Partial Content,
 * others get 200 OK.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptUtil;
import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptWrapper;
import com.nd.sdp.ele.android.video.common.proxy.model.ContentRangeWrapper;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;
import com.nd.sdp.ele.android.video.common.proxy.response.Status;
import com.nd.sdp.ele.android.video.common.proxy.util.FileTypeUtil;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;
import com.nd.sdp.ele.android.video.common.proxy.util.online.OfflineStreamUtil;
import com.nd.sdp.ele.android.video.common.proxy.util.online.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 提供离线文件读取本地解密Handler
 */
public class OfflineResHandler implements IProxyHandler {
    public static final String TAG = "OfflineResHandler";

    @Override
    public ResponseWrapper handle(IHTTPSession session) {
        SeekWrapper seek = Util.getSeekWrapper(session, false);

        String url = GetUrlUtil.get(session);
        File file = new File(url);
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                InputStream inputStream = OfflineStreamUtil.get(fis, seek);

                ContentRangeWrapper contentRange = DecryptUtil.getContentRange(session, seek);
                // The length passed is what available() reports for the stream at this point,
                // together with the seek offsets and whether the request runs to the end of the
                // file.
                DecryptWrapper decryptWrapper = new DecryptWrapper(session, inputStream.available(),
                        seek.getStartOffset(), seek.getEndOffset(), seek.isToEnd());

                Status status = seek.isSeek() ? Status.PARTIAL_CONTENT : Status.OK;
                return new ResponseWrapper(status,
                        FileTypeUtil.getMimeType(url),
                        inputStream,
                        contentRange.getRealLength(),
                        contentRange.getContentRange(),
                        decryptWrapper);
            } catch (FileNotFoundException e) {
                // A file that cannot be opened is logged and falls through to the null return.
                Logger.error(TAG, e.getMessage());
            } catch (IOException e) {
                Logger.error(TAG, e.getMessage());
                // After an I/O error the opened stream is closed before returning null, since no
                // response will take it over.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        return null;
    }
}
