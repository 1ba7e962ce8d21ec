/*
 * Builds Retrofit service proxies that all share one setup: a JSON converter over the shared
 * object mapper, the UcClient HTTP client and a common error handler.
 */
package com.nd.hy.ele.common.widget.api;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.ele.common.widget.util.CommonJsonConverter;
import com.nd.hy.ele.common.widget.util.CommonRetrofitErrorHandler;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RestAdapter;

public class ApiBuilder {

    public static <T> T build(String apiAddress, Class<T> clazz) {
        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setEndpoint(apiAddress);
        builder.setConverter(new CommonJsonConverter(ObjectMapperUtils.getMapperInstance()));
        builder.setClient(new UcClient());
        builder.setErrorHandler(new CommonRetrofitErrorHandler());
        // Each call builds a fresh adapter; nothing is cached between calls.
        RestAdapter restAdapter = builder.build();
        return restAdapter.create(clazz);
    }
}
