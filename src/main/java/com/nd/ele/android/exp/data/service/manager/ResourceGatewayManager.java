/*
 * Forwards the reference path, question and paper lookups of DataLayer.ResourceGatewayService to
 * the inherited getResourceApi(). Despite the gateway interface, every call here goes through that
 * one API object.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.RefPath;
import com.nd.ele.android.exp.data.model.ResourceParam;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.List;

import rx.Observable;

public class ResourceGatewayManager extends BaseManager implements DataLayer.ResourceGatewayService {

    @Override
    public Observable<RefPath> getRefPath() {
        return getResourceApi().getRefPath();
    }

    /**
     * The list of ResourceParam is passed whole. The question action, question stem and paper
     * calls each take the same kind of list and return one list of results per call.
     */
    @Override
    public  Observable<List<Question>> getQuestionActionList(List<ResourceParam> param) {
        return getResourceApi().getQuestionActionList(param);
    }

    @Override
    public  Observable<List<Question>> getQuestionStemList(List<ResourceParam> param) {
        return getResourceApi().getQuestionStemList(param);
    }

    @Override
    public  Observable<List<Paper>> getPapers(List<ResourceParam> param) {
        return getResourceApi().getPapers(param);
    }
}
