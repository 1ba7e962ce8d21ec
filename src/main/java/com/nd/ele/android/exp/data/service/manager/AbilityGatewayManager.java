/*
 * Adapts the ability gateway API to the DataLayer ability gateway service: each method forwards
 * its arguments unchanged to the gateway API injected into BaseManager and returns that API's
 * Observable as it is. No caching, retry or thread switching is added, so requests run as the
 * returned Observable defines and errors reach subscribers through it.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.model.ability.AbilityExamDetail;
import com.nd.ele.android.exp.data.model.ability.AbilityResult;
import com.nd.ele.android.exp.data.model.ability.Overview;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

public class AbilityGatewayManager extends BaseManager implements DataLayer.AbilityGatewayService {

    @Override
    public Observable<AbilityExamDetail> getAbilityExamDetail(String examId) {
        return getAbilityGatewayApi().getAbilityExamDetail(examId);
    }

    @Override
    public Observable<Prepare> getPrepare(String examId) {
        return getAbilityGatewayApi().getPrepare(examId);
    }

    @Override
    public Observable<ContinuePrepare> getContinuePrepare(String resultId) {
        return getAbilityGatewayApi().getContinuePrepare(resultId);
    }

    @Override
    public Observable<AbilityResult> getResult(String recordId, Long timeLinePos){
        // timeLinePos is a boxed Long, so a null passes straight through to the API instead of
        // being unboxed here.
        return getAbilityGatewayApi().getResult(recordId, timeLinePos);
    }

    @Override
    public Observable<ActionRules> actionRules(String examId, String actionRules) {
        return getAbilityGatewayApi().actionRules(examId, actionRules);
    }

    @Override
    public Observable<Overview> getOverviewInfo() {
        return getAbilityGatewayApi().getOverviewInfo();
    }
}
