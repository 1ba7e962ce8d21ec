/*
 * Fetches an exercise result from the client API for one parameter object and caches nothing.
 * network() forwards the stored BreakExerciseResultParam to getBreakExerciseResult.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.BreakExerciseResult;
import com.nd.hy.android.lesson.data.model.BreakExerciseResultParam;

import rx.Observable;

/**
 * 断点补课结果Store
 *
 */
public class BreakExerciseResultStore extends BaseCourseStore<BreakExerciseResult> {

    private BreakExerciseResultParam mBreakExerciseResultParam;

    private BreakExerciseResultStore(BreakExerciseResultParam param) {
        mBreakExerciseResultParam = param;
    }

    public static BreakExerciseResultStore get(BreakExerciseResultParam param) {
        return new BreakExerciseResultStore(param);
    }

    @Override
    public Observable<BreakExerciseResult> bind() {
        return null;
    }

    @Override
    public Observable<BreakExerciseResult> query() {
        return null;
    }

    /**
     * Each subscriber's value comes straight from the server, and saveToDisk() is empty, so
     * nothing is kept locally.
     */
    @Override
    public Observable<BreakExerciseResult> network() {
        return getClientApi().getBreakExerciseResult(mBreakExerciseResultParam);
    }

    @Override
    public void saveToDisk(BreakExerciseResult value) {

    }
}
