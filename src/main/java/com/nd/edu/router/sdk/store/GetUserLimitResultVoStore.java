/*
 * Queries the access-limit state for a user by returning the shared client API's observable
 * unchanged; get builds a fresh instance on every call because the constructor is private.
 */
package com.nd.edu.router.sdk.store;

import com.nd.edu.router.sdk.module.UserLimitQueryVo;
import com.nd.edu.router.sdk.module.UserLimitResultVo;
import com.nd.edu.router.sdk.store.base.BaseCreateCommunityStore;

import rx.Observable;

/**
 * 用户是否通过的查询
 */

public class GetUserLimitResultVoStore extends BaseCreateCommunityStore {


    public static GetUserLimitResultVoStore get() {
        return new GetUserLimitResultVoStore();
    }

    private GetUserLimitResultVoStore() {

    }

    public Observable<UserLimitResultVo> getUserLimitResultVo(UserLimitQueryVo userLimitQueryVo){
        return getClientApi().getUserLimitResultVo(userLimitQueryVo);
    }
}
