/*
 * Base for service managers. The constructor injects through the DataComponent singleton, which
 * sets the static ClientApi and TrainApi shared by all managers and a log on each instance. So
 * getApi and getTrainApi return null until some manager has been constructed.
 */
package com.nd.hy.e.train.certification.data.service.manager;

import com.nd.hy.e.train.certification.data.inject.component.DataComponent;
import com.nd.hy.e.train.certification.data.service.api.ClientApi;
import com.nd.hy.e.train.certification.data.service.api.TrainApi;

import javax.inject.Inject;

import retrofit.RestAdapter;

public class BaseManager {
    @Inject
    public static TrainApi mTrainApi;
    @Inject
    public static ClientApi mApi;
    @Inject
    RestAdapter.Log mLog;

    public static ClientApi getApi() {
        return mApi;
    }

    public static TrainApi getTrainApi() {
        return mTrainApi;
    }

    public void log(String content) {
        mLog.log(content);
    }

    public BaseManager() {
        DataComponent.Instance.get().inject(this);
    }
}
