/*
 * Forwards each of the four document-loading callbacks unchanged to the NotificationService
 * returned for the app id given at construction, so loading start, progress, failure and
 * completion all reach that service. The service is fetched again on every callback rather than
 * held by the listener.
 */
package com.nd.hy.android.reader.core.listener;

import com.nd.hy.android.reader.core.NotificationService;
import com.nd.hy.android.reader.core.model.Document;

public class SimpleDocLoadListener implements OnDocLoadingListener {
    private String mAppId;

    public SimpleDocLoadListener(String appId) {
        mAppId = appId;
    }

    @Override
    public void onDocLoadingStart() {
        NotificationService.get(mAppId).onDocLoadingStart();
    }

    @Override
    public void onDocLoading(int progress) {
        NotificationService.get(mAppId).onDocLoading(progress);
    }

    @Override
    public void onDocLoadingFailed(Exception e) {
        NotificationService.get(mAppId).onDocLoadingFailed(e);
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        NotificationService.get(mAppId).onDocLoadingComplete(document);
    }
}
