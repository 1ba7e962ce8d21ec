/*
 * Base for the service managers. Its constructor asks the shared DataComponent to inject gateways
 * for level games, business courses and training, an exam API and a Retrofit log, and subclasses
 * reach these through the getters.
 */
package com.nd.ele.android.barrier.data.service.manager;

import com.nd.ele.android.barrier.data.inject.component.DataComponent;
import com.nd.ele.android.barrier.data.service.api.BusinessCourseGateway;
import com.nd.ele.android.barrier.data.service.api.ExamApi;
import com.nd.ele.android.barrier.data.service.api.LevelGameGateway;
import com.nd.ele.android.barrier.data.service.api.TrainGateway;

import javax.inject.Inject;

import retrofit.RestAdapter;

public class BaseManager {

    @Inject
    LevelGameGateway mLevelGameGateway;

    @Inject
    BusinessCourseGateway mBusinessCourseGateway;

    @Inject
    TrainGateway mTrainGateway;

    @Inject
    ExamApi mExamApi;

    @Inject
    RestAdapter.Log mLog;

    /**
     * Injection runs inside this constructor, so a subclass's fields are already filled before its
     * own constructor body runs.
     */
    public BaseManager() {
        DataComponent.Instance.get().inject(this);
    }

    public LevelGameGateway getLevelGameGateway() {
        return mLevelGameGateway;
    }

    public BusinessCourseGateway getBusinessCourseGateway() {
        return mBusinessCourseGateway;
    }

    public TrainGateway getTrainGateway() {
        return mTrainGateway;
    }

    public ExamApi getExamApi() {
        return mExamApi;
    }

    public void log(String message) {
        mLog.log(message);
    }

}
