/*
 * Loads the prepare data for an exam session by passing its id to the inherited CDN API and
 * returning the resulting Observable as it is.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.PrepareVo;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

public class ExamCdnManager extends BaseManager implements DataLayer.ExamCdnService{

    @Override
    public Observable<PrepareVo> getPrepare(String examSessionId) {
        return getExamCdnApi().getPrepare(examSessionId);
    }

}
