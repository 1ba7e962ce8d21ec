/*
 * Fetches a TokenParam from EnrollApi for a given TokenEntity; bind and query delegate to network,
 * so all three return the same request.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.TokenEntity;
import com.nd.hy.android.enroll.model.TokenParam;

import rx.Observable;

public class EnrollCsTokenStore extends BaseEnrollStore<TokenParam> {
    /**
     * Passed to getToken unchanged. It is set once in the constructor and has no setter, so a
     * different entity needs a new store from get.
     */
    private TokenEntity tokenEntity;

    private EnrollCsTokenStore(TokenEntity tokenEntity) {
        this.tokenEntity = tokenEntity;
    }

    public static EnrollCsTokenStore get(TokenEntity tokenEntity){
        return new EnrollCsTokenStore(tokenEntity);
    }

    @Override public Observable<TokenParam> bind() {
        return network();
    }

    @Override
    public Observable<TokenParam> query() {
        return network();
    }

    @Override
    public Observable<TokenParam> network() {

        return getEnrollApi().getToken(tokenEntity);
    }

    @Override
    public void saveToDisk(TokenParam resArticle) {

    }

}
