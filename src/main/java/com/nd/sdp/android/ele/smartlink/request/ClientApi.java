/*
 * Retrofit service interface for the smart-link backend: it looks up inner links for a link,
 * creates smart links, fetches portal products by id and reads two app config addresses. Most
 * calls return an RxJava Observable; createSmartLink2 returns the body directly, so it runs on the
 * calling thread.
 */
package com.nd.sdp.android.ele.smartlink.request;

import com.nd.sdp.android.ele.smartlink.modal.AppDownAddress;
import com.nd.sdp.android.ele.smartlink.modal.BundleKey;
import com.nd.sdp.android.ele.smartlink.modal.InnerLinkResult;
import com.nd.sdp.android.ele.smartlink.modal.ProductVo;
import com.nd.sdp.android.ele.smartlink.modal.SmartLlinkInfo;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 服务请求接口
 */
public interface ClientApi {

	/**
	 * @param url 我们的跳转地址，根据业务进行跳转
	 * @param sdpAppId sdp appid
	 * @param type 环境
	 */
	@GET("/v1/inner_links")
	Observable<InnerLinkResult> getInnerLinks(@Query(BundleKey.LINK) String url, @Query(BundleKey.CONSUMER_CODE) String sdpAppId, @Query("env") String type);

	/**
	 * 需要code呀
	 * @param isShort true : 返回短链  false：返回长链
	 * @param linkParamBody 动态链接参数
	 */
	@POST("/v1/smart_links")
	SmartLlinkInfo createSmartLink2(@Query(BundleKey.PRODUCTOR_CODE) String productorCode, @Query(BundleKey.SHORT) Boolean isShort, @Body Object linkParamBody);
	/**
	 * Same endpoint and parameters as createSmartLink2 but delivered through an Observable; the
	 * body is typed Object, so any object the configured converter can write may be posted.
	 */
	@POST("/v1/smart_links")
	Observable<SmartLlinkInfo> createSmartLink(@Query(BundleKey.PRODUCTOR_CODE) String productorCode, @Query(BundleKey.SHORT) Boolean isShort, @Body Object linkParamBody);



	@GET("/v1/portal_app/products/{sdp_id}")
	Observable<ProductVo> getPortalAppProducts(@Path("sdp_id") String sdp_id);

	/**
	 * appKey	string	业务key
	 */
	@GET("/v1/cfg_center/app_config?config_key=h5_login_page&config_key=product_download_page_url")
	Observable<AppDownAddress> getAppDownAddress(@Query("sdp-app-id") String appKey);
}
