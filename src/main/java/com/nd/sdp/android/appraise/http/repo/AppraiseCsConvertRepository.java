/*
 * Retrofit service that posts a raw string body as a conversion task, with the caller supplying
 * the Authorization header.
 */
package com.nd.sdp.android.appraise.http.repo;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AppraiseCsConvertRepository {

    @POST("v0.1/tasks")
    Observable<String> convertAmrToMp3(@Body String body, @Header("Authorization") String token);

}
