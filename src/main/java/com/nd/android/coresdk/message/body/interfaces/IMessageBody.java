package com.nd.android.coresdk.message.body.interfaces;

import java.io.Serializable;

/**
 * The body of a message: its content type (e.g. "text/plain", "img/xml"), its content as
 * received, the content to send (encode) and the text it is found by in search.
 */
public interface IMessageBody extends Serializable {
    String getContentType();

    String getContent();

    String encode();

    String getSearchText();
}
