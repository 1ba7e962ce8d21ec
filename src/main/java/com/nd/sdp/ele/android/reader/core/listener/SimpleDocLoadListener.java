/*
 * Forwards each document-loading event unchanged to the NotificationService found by the app id
 * given at construction, so callers can pass this listener wherever a loader expects one.
 */
package com.nd.sdp.ele.android.reader.core.listener;

import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.model.Document;

/**
 * 简单的{@link OnDocLoadingListener}
 */
public class SimpleDocLoadListener implements OnDocLoadingListener {

    /**
     * Key for NotificationService.get, which is called again on every event instead of keeping the
     * service.
     */
    private String mAppId;

    public SimpleDocLoadListener(String appId) {
        mAppId = appId;
    }

    @Override
    public void onDocLoadingStart() {
        NotificationService.get(mAppId).onDocLoadingStart();
    }

    @Override
    public void onDocLoading(int curImageIndex) {
        NotificationService.get(mAppId).onDocLoading(curImageIndex);
    }

    @Override
    public void onDocLoadingFailed(Exception e) {
        NotificationService.get(mAppId).onDocLoadingFailed(e);
    }

    @Override
    public void onDocLoadingComplete(Document doc) {
        NotificationService.get(mAppId).onDocLoadingComplete(doc);
    }
}
