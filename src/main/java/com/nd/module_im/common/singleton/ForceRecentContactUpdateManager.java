/*
 * Broadcasts a payload-free signal that forces a recent-contact refresh: update pushes null into a
 * PublishSubject. Subscribers to getForceUpdateObs receive only the signals sent after they
 * subscribe, and a lagging subscriber keeps only the newest pending one.
 */
package com.nd.module_im.common.singleton;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ForceRecentContactUpdateManager {
    private static final ForceRecentContactUpdateManager ourInstance = new ForceRecentContactUpdateManager();

    public static ForceRecentContactUpdateManager getInstance() {
        return ourInstance;
    }

    private PublishSubject<Void> mUpdateSubject = PublishSubject.create();

    private ForceRecentContactUpdateManager() {
    }

    public void update() {
        mUpdateSubject.onNext(null);
    }

    public Observable<Void> getForceUpdateObs() {
        return mUpdateSubject.asObservable().onBackpressureLatest();
    }

}
