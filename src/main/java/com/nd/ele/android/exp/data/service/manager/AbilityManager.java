/*
 * Serves ability exam lists by forwarding to the ability API injected into BaseManager and
 * returning its Observables unchanged.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.ability.AbilityExam;
import com.nd.ele.android.exp.data.model.ability.PagerResultUserAbilityExam;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

public class AbilityManager extends BaseManager implements DataLayer.AbilityService{


    @Override
    public Observable<PagerContainer<AbilityExam>> getAbilityExam(String type, int page, int pageSize, String keyWords) {
        // The trailing "pager" argument is fixed here, so callers only choose the type, page, page
        // size and keywords; AnswerManager passes the same constant for its paged answer list.
        return getAbilityApi().getAbilityExam(type, page, pageSize, keyWords,"pager");
    }

    @Override
    public Observable<PagerResultUserAbilityExam> getUserAbilityExams(long userId, String studentIds, long startTime, long endTime) {
        return getAbilityApi().getUserAbilityExams(userId,studentIds,startTime,endTime);
    }

}
