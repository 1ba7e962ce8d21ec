/*
 * Forwards the DataLayer.PkService calls for PK listing, action rules, prediction and share link
 * to the inherited getPkApi(). The only change it makes is a fixed pager flag on the listing call.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRuleBody;
import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.pk.PkInfo;
import com.nd.ele.android.exp.data.model.pk.PkPrediction;
import com.nd.ele.android.exp.data.model.pk.PkShareLink;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

/**
 * Pk 数据服务
 */
public class PkManager extends BaseManager implements DataLayer.PkService {

    @Override
    public Observable<PagerContainer<PkInfo>> getPks(String query_course_id, int page, int item_per_page, String exam_type) {
        // As in the periodic list query, the fifth argument is fixed to "pager", and the other
        // four come from the caller.
        return getPkApi().getPks(query_course_id, page, item_per_page, exam_type, "pager");
    }

    @Override
    public Observable<ActionRules> actionRules(ActionRuleBody actionRuleBody) {
        // The caller builds the whole ActionRuleBody, and it goes to the API untouched.
        return getPkApi().actionRules(actionRuleBody);
    }

    @Override
    public Observable<PkPrediction> getPkPrediction(String pkId, long competitorId, long winner) {
        // competitorId and winner are primitive longs, so neither can be null here.
        return getPkApi().getPkPrediction(pkId, competitorId, winner);
    }

    @Override
    public Observable<PkShareLink> getPkShareLink(String channel) {
        return getPkApi().getPkShareLink(channel);
    }

}
