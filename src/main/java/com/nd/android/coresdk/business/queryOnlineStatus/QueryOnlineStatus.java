package com.nd.android.coresdk.business.queryOnlineStatus;

import com.nd.android.coresdk.business.IBusiness;

import rx.Observable;

/**
 * Whether a user is online, and on which platforms.
 */
public interface QueryOnlineStatus extends IBusiness {
    Observable<UserOnlineInfo> getQueryOnlineStatusObservable(String uri);
}
