/*
 * Records a wrong question by passing the request body unchanged to the inherited exercise course
 * API and returning the WrongQuestion Observable it produces.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.exercise.WrongQuestion;
import com.nd.ele.android.exp.data.model.exercise.WrongQuestionBody;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

public class ExerciseCourseManager extends BaseManager implements DataLayer.ExerciseCourseService {

    @Override
    public Observable<WrongQuestion> addWrongQuestion(WrongQuestionBody body) {
        return getExerciseCourseApi().addWrongQuestion(body);
    }
}
