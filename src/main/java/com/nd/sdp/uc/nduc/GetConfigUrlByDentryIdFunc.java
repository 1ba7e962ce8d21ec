/*
 * RxJava function that maps a dentry id to a download URL from CSClient, on the server that
 * ConfigPropertyHelper names; any exception is printed and yields null.
 */
package com.nd.sdp.uc.nduc;

import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.smartcan.content.obj.CSClient;

import rx.functions.Func1;

public class GetConfigUrlByDentryIdFunc implements Func1<String, String> {
    @Override
    public String call(String dentryId) {
        try {
            return CSClient.getDownloadUrlByDentryId(ConfigPropertyHelper.getCsServerName(), dentryId, 0, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
