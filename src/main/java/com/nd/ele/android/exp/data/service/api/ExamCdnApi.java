package com.nd.ele.android.exp.data.service.api;

import com.nd.ele.android.exp.data.model.PrepareVo;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit 2 interface, unlike the Retrofit 1 interfaces beside it.
 */
public interface ExamCdnApi {

    @GET
    Observable<PrepareVo> getPrepare(@Url String url);

}
