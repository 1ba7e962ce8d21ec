package com.nd.android.coresdk.message.body.impl;

/**
 * A body of a content type this client does not know: kept as received (the raw content) so it
 * can be shown as unsupported and read again by a newer client.
 */
public class UnknownMessageBody extends BaseBody {
    private static final long serialVersionUID = 1L;

    public UnknownMessageBody() {
        mContentType = "unknown";
    }

    @Override
    public String getPushContent(String... strings) {
        return "[localizable:unknown]";
    }
}
