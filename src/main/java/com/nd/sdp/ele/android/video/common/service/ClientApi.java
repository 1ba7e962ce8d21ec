package com.nd.sdp.ele.android.video.common.service;

import com.nd.sdp.ele.android.video.common.proxy.model.ResourceKeyVo;
import com.nd.sdp.ele.android.video.common.proxy.model.SignVo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 视频密钥服务接口(地址为 EleVideoHostHelper 的 video key host)
 */
public interface ClientApi {

    /**
     * 取资源的签名信息(一次性 nonce)
     *
     * @param resourceId 资源 id
     * @return 签名信息
     */
    @GET("/v1/resources/{resource_id}/sign")
    Observable<SignVo> getSignInfo(@Path("resource_id") String resourceId);

    /**
     * 取资源的密钥, 密钥用 key 加密(AES, Base64)后返回
     *
     * @param resourceId 资源 id
     * @param nonce      签名信息里的 nonce
     * @param key        由 nonce 和资源 id 算出的 16 位加密 key
     * @return 资源密钥
     */
    @GET("/v1/resources/{resource_id}/key")
    Observable<ResourceKeyVo> getKey(@Path("resource_id") String resourceId, @Query("nonce") String nonce,
                                     @Query("key") String key);
}
