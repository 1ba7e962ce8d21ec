/*
 * Gives store subclasses access to the my-study REST client interfaces. Each getter builds a new
 * EleMyStudyServiceManager and returns one of its API clients, so no client is cached in this
 * class and every call goes through the manager's own setup.
 */
package com.nd.hy.android.elearning.mystudy.store.base;

import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.android.elearning.mystudy.request.EleMyStudyServiceManager;
import com.nd.hy.android.elearning.mystudy.request.EnrollClientApi;
import com.nd.hy.android.elearning.mystudy.request.LiveGatewayClientApi;
import com.nd.hy.android.elearning.mystudy.request.ServiceClientApi;
import com.nd.hy.android.elearning.mystudy.request.TaskClientApi;

public abstract class BaseMyStudyStore {

    protected ClientApi getClientApi() {
        return new EleMyStudyServiceManager().getClientApi();
    }

    protected ServiceClientApi getServiceClientApi(){
        return new EleMyStudyServiceManager().getmServiceClientApi();
    }

    protected EnrollClientApi getEnrollClientApi(){
        return new EleMyStudyServiceManager().getmEnrollClientApi();
    }

    protected TaskClientApi getTaskClientApi(){
        return new EleMyStudyServiceManager().getTaskClientApi();
    }

    protected LiveGatewayClientApi getGatewayClientApi() {
        return new EleMyStudyServiceManager().getLiveGatewayClientApi();
    }
}
