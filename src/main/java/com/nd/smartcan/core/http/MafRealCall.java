/*
 * Builds the ordered interceptor list for one request from a ClientResource and runs it through a
 * RealInterceptorChain starting at index 0. Application interceptors come first. After them come
 * either the network interceptors plus MafCallServerInterceptor, which performs the request, or a
 * MafVirtualLastInterceptor when network interceptors are turned off. When the options hold the
 * safe-mode key with the string "true", only IApfInterceptor instances whose flag has bit 1 set
 * are kept. The retry limit from SecurityDelegate is passed to the chain.
 */
package com.nd.smartcan.core.http;

import android.util.Log;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;

public class MafRealCall {
    private static final String TAG = "MafRealCall";

    /**
     * Options key for test safe mode; only a String value equal to "true" turns it on, so a
     * Boolean true does not.
     */
    static final String Apf_Private_Test_Safe_Mode = "apf-private-test-safe-mode";
    private final ClientResource clientResource;

    public MafRealCall(ClientResource clientResource) {
        this.clientResource = clientResource;
    }

    public HttpResponse getResponseWithInterceptorChain(NetworkRequest originalRequest,NetworkClient client,IExtendedRequestDelegate requestDelegate)
            throws ResourceException {
        // Build a full stack of interceptors.
        List<Interceptor> interceptors = new ArrayList<>();
        // A null interceptor list is skipped rather than added.
        if (clientResource.getInterceptors() != null) {
            interceptors.addAll(clientResource.getInterceptors());
        }
        if (clientResource.isUseNetworkInterceptor()) {
            if (clientResource.getNetworkInterceptors() != null) {
                interceptors.addAll(clientResource.getNetworkInterceptors());
            }
            // Added after everything else, so it runs last in the chain.
            interceptors.add(new MafCallServerInterceptor());
        }
        else
        {
            interceptors.add(new MafVirtualLastInterceptor());
        }

        if(clientResource.getOptions() != null)
        {
            // test safe mode
            Object testOption = clientResource.getOptions().get(Apf_Private_Test_Safe_Mode);
            if(testOption instanceof String && testOption.toString().equals("true")){
                Log.d(TAG, "enter safe-mode");
                List<Interceptor> _interceptors = new ArrayList<>();
                // Builds a filtered copy instead of removing from the list being iterated, and
                // keeps the original order.
                for(Interceptor interceptor : interceptors)
                {
                    // In safe mode, interceptors that are not IApfInterceptor are always dropped.
                    if(!(interceptor instanceof IApfInterceptor))
                    {
                        Log.d(TAG, "rm interceptor 111 :" + interceptor.getClass().getName());
                    }
                    else if( 0 <( ((IApfInterceptor)interceptor).getFlag() & 1))
                    {
                        // Kept because the flag has bit 1 set: for example, flag 3 & 1 = 1 is
                        // kept, while flag 2 & 1 = 0 is dropped.
                        _interceptors.add(interceptor);
                    }else{
                        Log.d(TAG, "rm interceptor 222 :" + interceptor.getClass().getName());
                    }
                }
                interceptors = _interceptors;
            }
        }

        // The retry limit is computed once per call and given to the chain constructor.
        int maxRetryTime = SecurityDelegate.get_retry_times(clientResource);
        // Call the first interceptor in the chain.
        RealInterceptorChain chain = new RealInterceptorChain(interceptors, 0, originalRequest,maxRetryTime,client,requestDelegate);
        return chain.proceed(originalRequest);
    }

}
