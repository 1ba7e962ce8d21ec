/*
 * Reads and imports marks for user exam sessions through the inherited mark API. Most methods
 * forward their arguments as they are. The search call fixes its last argument to "pager", and the
 * import call skips the API entirely when there are no marks.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.ele.android.exp.data.model.UserQuestionMark;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.List;

import rx.Observable;

public class MarkManager extends BaseManager implements DataLayer.MarkService {

    @Override
    public Observable<UserQuestionMark> getUserQuestionMark(String userExamSessionId, String questionId, long timestamp) {
        return getMarkApi().getUserQuestionMark(userExamSessionId, questionId, timestamp);
    }

    @Override
    public Observable<PagerContainer<UserQuestionMark>> getUserQuestionMarkSearch(String userExamSessionId, int pageIndex, int pageSize) {
        // The literal "pager" is always sent as the last argument. pageIndex and pageSize pass
        // through unchecked.
        return getMarkApi().getUserQuestionMarkSearch(userExamSessionId, pageIndex, pageSize, "pager");
    }

    @Override
    public Observable<List<UserPaperMark>> getUserPaperMarks(List<String> userExamSessionIds) {
        return getMarkApi().getUserPaperMarks(userExamSessionIds);
    }

    @Override
    public Observable<UserQuestionMark> getUserQuestionMarkForMock(String userExamSessionId, String questionId) {
        return getMarkApi().getUserQuestionMarkForMock(userExamSessionId, questionId);
    }

    @Override
    public Observable<List<UserQuestionMark>> putUserQuestionMarkImport(String userExamSessionId, String source, List<UserQuestionMark> marks) {
        // For a null or empty list no request is made, and the Observable emits a single null
        // item. Subscribers must therefore accept a null list here, not an empty one.
        if (marks == null || marks.isEmpty()){
           return Observable.just(null);
        }
        return getMarkApi().putUserQuestionMarkImport(userExamSessionId, source, marks);
    }

}
