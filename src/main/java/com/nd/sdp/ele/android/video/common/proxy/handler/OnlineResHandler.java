/*
 * Proxies a remote media resource for a range request. The seek range from Util.getSeekWrapper is
 * widened by its start and end offsets into a DataSpec, and the bytes are fetched through
 * OnlineStreamUtil. The stream is returned with the server's content type, the length and range
 * values from DecryptUtil, and a DecryptWrapper holding the offsets. Seek requests are answered
 * with 206 Partial Content.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import android.net.Uri;

import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptUtil;
import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptWrapper;
import com.nd.sdp.ele.android.video.common.proxy.model.ContentRangeWrapper;
import com.nd.sdp.ele.android.video.common.proxy.model.ResponseWrapper;
import com.nd.sdp.ele.android.video.common.proxy.response.Status;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;
import com.nd.sdp.ele.android.video.common.proxy.util.online.DataSpec;
import com.nd.sdp.ele.android.video.common.proxy.util.online.HttpDataSourceException;
import com.nd.sdp.ele.android.video.common.proxy.util.online.OnlineStreamUtil;
import com.nd.sdp.ele.android.video.common.proxy.util.online.StreamWrapper;
import com.nd.sdp.ele.android.video.common.proxy.util.online.Util;

/**
 * 提供在线播放解密Handler
 */
public class OnlineResHandler implements IProxyHandler {
    public static final String TAG = "OnlineResHandler";

    /**
     * Created on the first request and reused by later calls on the same handler instance.
     */
    private OnlineStreamUtil onlineStreamUtil;

    @Override
    public ResponseWrapper handle(IHTTPSession session) {
        SeekWrapper seek = Util.getSeekWrapper(session, true);

        if (onlineStreamUtil == null) {
            onlineStreamUtil = new OnlineStreamUtil();
        }

        StreamWrapper inputStream;
        Uri uri = Uri.parse(GetUrlUtil.get(session));
        try {
            // Example: position 100 with startOffset 4 and end 199 with endOffset 8 asks for bytes
            // from 96 with length 112; an open-ended request passes length -1.
            DataSpec dataSpec = new DataSpec(uri, seek.getRealStart(), seek.getRealLength(), null);
            inputStream = onlineStreamUtil.getInputStream(dataSpec);

            ContentRangeWrapper contentRange = DecryptUtil.getContentRange(session, seek);
            DecryptWrapper decryptWrapper = new DecryptWrapper(session, inputStream.getContentLength(),
                    seek.getStartOffset(), seek.getEndOffset(), seek.isToEnd());

            Status status = seek.isSeek() ? Status.PARTIAL_CONTENT : Status.OK;
            return new ResponseWrapper(status,
                    inputStream.getContentType(),
                    inputStream.getInputStream(),
                    contentRange.getRealLength(),
                    contentRange.getContentRange(),
                    decryptWrapper);
        } catch (HttpDataSourceException e) {
            // HTTP failures are logged and yield null; other exceptions are not caught here.
            Logger.error(TAG, e.getMessage());
            return null;
        }
    }
}
