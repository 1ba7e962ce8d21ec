/*
 * Builds ClientResource objects that all carry the same tenant headers, retry settings and
 * connection timeout. Each build overload turns its argument into a string and passes it to the
 * String overload, which applies addCommonHeader.
 */
package com.nd.richeditor.sdk.http;

import com.nd.smartcan.core.restful.ClientResource;

public class RichEditorClientResourceFactory {
    public static final int DEFAULT_TENT_ID = 42012;
    public static final int DEFAULT_TIMEOUT_20S = 20000;
    public static final int DEFAULT_RETRY_DELAY_1S = 1000;

    private RichEditorClientResourceFactory() {
    }

    public static ClientResource build(String strUrl) {
        ClientResource cr = new ClientResource(strUrl);
        addCommonHeader(cr);
        return cr;
    }

    /**
     * Converts the builder to a string first, so later edits to the builder do not change the URL.
     */
    public static ClientResource build(StringBuilder stringBuilder) {
        String strUrl = stringBuilder.toString();
        return build(strUrl);
    }

    public static ClientResource build(StringBuffer strUrl) {
        String strUrl2 = strUrl.toString();
        return build(strUrl2);
    }

    /**
     * Does nothing for null. It sets the TENID and TENKEY headers, turns off retries and sets a
     * 20000 ms connection timeout.
     */
    public static void addCommonHeader(ClientResource cr) {
        if (cr == null) {
            return;
        }

        cr.setCustomRequestHead("TENID", Integer.toString(DEFAULT_TENT_ID));
        cr.setCustomRequestHead("TENKEY", "0");
        cr.setRetryAttempts(0);
        cr.setRetryDelay(DEFAULT_RETRY_DELAY_1S);
        cr.setConnectionTimeout(DEFAULT_TIMEOUT_20S);
    }
}
