/*
 * Exception that carries a response header, a response body and a cause message, with chaining
 * setters, and turns the video and stored response into an UploadErrorMessage.
 */
package com.nd.sdp.ele.android.video.exception;

import android.content.Context;

import com.nd.hy.android.error.log.model.ErrorType;
import com.nd.hy.android.error.log.model.RequestMessage;
import com.nd.hy.android.error.log.model.ResourceType;
import com.nd.hy.android.error.log.model.UploadErrorMessage;
import com.nd.hy.android.error.log.util.MessageBuilder;
import com.nd.sdp.ele.android.video.core.model.Video;

public class VideoCheckException extends Exception {

    /**
     * These fields start null, so an unset header or body goes into the request message as null.
     */
    private String responseHeader;

    private String responseBody;

    private String causeMessage;


    public String getCauseMessage() {
        return causeMessage;
    }

    public VideoCheckException setCauseMessage(String causeMessage) {
        this.causeMessage = causeMessage;
        return this;
    }

    public String getResponseHeader() {
        return responseHeader;
    }

    public VideoCheckException setResponseHeader(String responseHeader) {
        this.responseHeader = responseHeader;
        return this;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public VideoCheckException setResponseBody(String responseBody) {
        this.responseBody = responseBody;
        return this;
    }

    public UploadErrorMessage getErrorMessage(Context context, Video video) {
        UploadErrorMessage uploadErrorMessage = null;
        try {
            uploadErrorMessage = new UploadErrorMessage();
            // The error part is fixed to RESOURCE_NOT_FOUND with an empty detail; causeMessage is
            // not included in the message built here.
            uploadErrorMessage.errorMessage = MessageBuilder.buildErrorMessage(context
                    , ErrorType.RESOURCE_NOT_FOUND, "");
            uploadErrorMessage.resourceMessage = MessageBuilder.buildResourceMessage(ResourceType.VIDEO
                    , video.getTitle()
                    , video.getVideoId()
                    , video.getVideoUrl());
            uploadErrorMessage.requestMessage = getRequestMessage(video);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building, such as a null video, is printed and null is returned
            // instead of a partial message.
            return null;
        }
        return uploadErrorMessage;
    }

    /**
     * Public and uncaught here, so a null video throws NullPointerException when called directly
     * rather than through getErrorMessage.
     */
    public RequestMessage getRequestMessage(Video video) {
        RequestMessage requestMessage = new RequestMessage();
        requestMessage.request = video.getVideoUrl();
        requestMessage.responseHeader = responseHeader;
        requestMessage.responseBody = responseBody;
        return requestMessage;
    }
}
