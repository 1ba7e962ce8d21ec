/*
 * Singleton wrapper that exposes RemarkHelper remarks as Observables: one emits the current remark
 * once, the other merges it with later change events delivered on the Android main thread.
 */
package com.nd.module_im.common.helper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 该类提供实时获取Remark的类
 */
public class RealRemarkHelper {

    private static final RealRemarkHelper ourInstance = new RealRemarkHelper();

    public static RealRemarkHelper getInstance() {
        return ourInstance;
    }

    private RealRemarkHelper() {
    }

    private String getRemark(String uid){
        return RemarkHelper.getInstance().getRemark(uid);
    }

    /**
     * 获取Remark Obs
     * @param uid uid
     */
    public Observable<CharSequence> getRemarkObs(String uid){
        // getRemark runs when this method is called, not on subscribe, and can emit null when no
        // remark provider exists.
        return Observable.just(getRemark(uid));
    }

    public Observable<CharSequence> getRemarkObsWithUpdateListener(String uid){
        return Observable.merge(getRemarkObs(uid), RemarkHelper.getInstance().getRemarkNameChangeObs(uid)
                .observeOn(AndroidSchedulers.mainThread()));
    }
}
