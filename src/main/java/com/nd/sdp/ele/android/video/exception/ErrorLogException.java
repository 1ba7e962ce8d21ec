/*
 * Base exception that collects HTTP response header, body and a cause exception, then packs them
 * with video details into an UploadErrorMessage for the error-log library. Subclasses supply only
 * the error type, and the get-prefixed setters return this so calls can chain.
 */
package com.nd.sdp.ele.android.video.exception;

import android.content.Context;

import com.nd.hy.android.error.log.model.ErrorType;
import com.nd.hy.android.error.log.model.ResourceType;
import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.hy.android.error.log.util.MessageBuilder;
import com.nd.sdp.ele.android.video.common.exception.ExceptionMessage;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.net.HttpURLConnectionUtil;
import com.nd.sdp.ele.android.video.core.model.Video;

import java.io.InputStream;
import java.net.HttpURLConnection;

public abstract class ErrorLogException extends Exception {

    /**
     * Defaults to an empty string, so an unset header or body reaches the request message as ""
     * rather than null.
     */
    protected String responseHeader = "";

    protected String responseBody = "";

    protected Exception mCauseException;

    /**
     * Combines the subclass error type with the cause detail, the video title, id and URL, and a
     * request part made of the URL, an empty string and the stored header and body.
     */
    public UploadErrorMessage getErrorMessage(Context context, Video video) {
        UploadErrorMessage message = null;
        try {
            message = UploadErrorMessage.builder()
                    .errorMessage(MessageBuilder.buildErrorMessage(context,
                            getErrorType(),
                            ExceptionMessage.getDetail(mCauseException,
                                    1000)))
                    .resourceMessage(MessageBuilder.buildResourceMessage(ResourceType.VIDEO,
                            video.getTitle(),
                            video.getVideoId(),
                            video.getVideoUrl()))
                    .requestMessage(MessageBuilder.buildRequestMessage(video.getVideoUrl(),
                            "",
                            responseHeader,
                            responseBody))
                    .build();
        } catch (Exception e) {
            // Any failure while building, such as a null video, is logged, and null is returned to
            // the caller.
            Logger.printStackTrace(e);
        }
        return message;
    }

    protected abstract ErrorType getErrorType();

    /**
     * Despite the name, this stores the header text read from conn and returns this, e.g. new
     * X().getException(e).getResponseHeaderValue(conn).
     */
    public ErrorLogException getResponseHeaderValue(HttpURLConnection conn) {
        responseHeader = HttpURLConnectionUtil.getResponseHeaderValue(conn);
        return this;
    }

    public ErrorLogException getResponseBodyValue(InputStream inputStream) {
        responseBody = HttpURLConnectionUtil.getResponseBodyValue(inputStream);
        return this;
    }

    /**
     * Stores the cause used by getErrorMessage; without this call, getDetail receives null.
     */
    public ErrorLogException getException(Exception exception) {
        mCauseException = exception;
        return this;
    }

}
