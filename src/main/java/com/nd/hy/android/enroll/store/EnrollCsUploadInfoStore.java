/*
 * Fetches upload information from EnrollApi with no arguments; bind and query delegate to network.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.CsUploadInfoVo;

import rx.Observable;

public class EnrollCsUploadInfoStore extends BaseEnrollStore<CsUploadInfoVo> {

    private EnrollCsUploadInfoStore() {
    }

    /**
     * The store holds no state, so every instance returned here makes the same parameterless
     * getUploadInfo call.
     */
    public static EnrollCsUploadInfoStore get(){
        return new EnrollCsUploadInfoStore();
    }

    @Override public Observable<CsUploadInfoVo> bind() {
        return network();
    }

    @Override
    public Observable<CsUploadInfoVo> query() {
        return network();
    }

    @Override
    public Observable<CsUploadInfoVo> network() {
        return getEnrollApi().getUploadInfo();
    }

    @Override
    public void saveToDisk(CsUploadInfoVo resArticle) {

    }
}
