/*
 * Shared, lazily created network interceptor that takes the ele101_dns header off a request and
 * turns DNS optimization off when its value is "false", then continues the chain.
 */
package com.nd.sdp.android.uc.client;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.hy.android.commons.util.Ln;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 根据请求头 ele101_dns 决定是否关闭 DNS 优化
 */
public class UcClientNetInterceptor implements Interceptor{

    private UcClientNetInterceptor(){}

    private static volatile UcClientNetInterceptor mUcClientNetInterceptor;

    /**
     * Double-checked locking: the volatile field lets the unlocked check see a fully built
     * instance, and the check inside the lock stops two threads from each creating one.
     */
    public static UcClientNetInterceptor getInstance(){
        if(mUcClientNetInterceptor == null){
            synchronized (UcClientNetInterceptor.class){
                if(mUcClientNetInterceptor == null){
                    mUcClientNetInterceptor = new UcClientNetInterceptor();
                }
            }
        }
        return mUcClientNetInterceptor;
    }

    @Override
    public HttpResponse intercept(Chain chain) throws ResourceException {
        //修改request
        NetworkRequest networkRequest = chain.getNetworkRequest();
        String optimizeDns = getUserAgent(networkRequest);
        if(optimizeDns != null && optimizeDns.equals("false")){
            Ln.d("UcClientNetInterceptor:nds:false");
            networkRequest.optimizeDns(false);
        }
        return chain.proceed(networkRequest);
    }

    /**
     * Returns the ele101_dns value and removes only the first match from the getHeaders list,
     * returning at once after the removal. The comparison in intercept is exact, so "False" keeps
     * optimization on.
     */
    private String getUserAgent(NetworkRequest networkRequest){
        List<Header> headers = networkRequest.getHeaders();
        if(headers != null){
            for(Header header:headers){
                if(header.getName().equals("ele101_dns")){
                    headers.remove(header);
                    return header.getValue();
                }
            }
        }
        return null;
    }
}
