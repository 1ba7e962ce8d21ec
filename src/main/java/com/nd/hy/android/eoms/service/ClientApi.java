package com.nd.hy.android.eoms.service;

import com.nd.hy.android.eoms.model.SyncUserInfo;

import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

/**
 * EOMS 服务接口
 */
public interface ClientApi {

    @POST(ApiUrl.USER_SYNC)
    Observable<SyncUserInfo> userSync(@Path(ApiField.USER_ID) long userId);
}
