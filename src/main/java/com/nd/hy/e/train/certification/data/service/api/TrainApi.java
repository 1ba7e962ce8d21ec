package com.nd.hy.e.train.certification.data.service.api;

import retrofit.http.DELETE;
import retrofit.http.Path;
import rx.Observable;

/**
 * 培训接口 (the train api host, TrainCertificationPlatform.getTrainApiUrl())
 */
public interface TrainApi {

    /** 退出培训: removes the user from the train's trainees */
    @DELETE("/v1/trains/{train_id}/trainees/{user_id}")
    Observable<Void> quitLearning(@Path(ApiField.TRAIN_ID) String trainId, @Path("user_id") long userId);
}
