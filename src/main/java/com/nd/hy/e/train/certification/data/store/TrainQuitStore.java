/*
 * Quits a user from a training through the training API, using the training id and the user id
 * given to get.
 */
package com.nd.hy.e.train.certification.data.store;

import rx.Observable;

public class TrainQuitStore extends BaseTrainStore<Void> {

    private String mTrainId;

    private long mUserId;

    /**
     * 退出培训
     *
     * @param trainId 所属培训ID
     */
    public static TrainQuitStore get(String trainId, long userId) {
        return new TrainQuitStore(trainId, userId);
    }

    private TrainQuitStore(String trainId, long userId) {
        mTrainId = trainId;
        mUserId = userId;
    }

    /**
     * bind and query both return network's observable. All three therefore lead to the same
     * quitLearning request, and none of them reads local storage.
     */
    @Override
    public Observable<Void> bind() {
        return network();
    }

    @Override
    public Observable<Void> query() {
        return network();
    }

    @Override
    public Observable<Void> network() {
        return getTrainApi().quitLearning(mTrainId, mUserId);
    }

    @Override
    public void saveToDisk(Void data) {

    }
}
