package com.nd.sdp.uc.nduc.interceptor.imp.exchangeorg;

import com.nd.sdp.uc.nduc.mld.MldController;

import rx.Observable;

/**
 * One way of moving from the person account to an org account: the step ends when the returned
 * stream completes.
 */
public interface SwitchModeStrategy {

    Observable<Object> switchOrgAccountObservable(MldController mldController);
}
