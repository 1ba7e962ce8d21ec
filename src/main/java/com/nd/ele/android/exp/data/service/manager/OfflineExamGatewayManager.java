/*
 * Forwards offline-exam gateway calls to the inherited gateway API, adding nothing to the
 * arguments or results. These calls cover the action rules for an exam and session, the exam
 * detail, and a page of rooms.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ActionRules;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;
import com.nd.ele.android.exp.data.model.period.OfflineExamRoomPagerResult;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

public class OfflineExamGatewayManager extends BaseManager implements DataLayer.OfflineExamGatewayService {


    @Override
    public Observable<ActionRules> getActionRule(String examId, String examSessionId) {
        return getOfflineExamGatewayApi().getActionRule(examId,examSessionId);
    }

    @Override
    public Observable<OfflineExamDetail> getOfflineExamDetail(String examId) {
        return getOfflineExamGatewayApi().getOfflineExamDetail(examId);
    }

    @Override
    public Observable<OfflineExamRoomPagerResult> getOfflineRooms(String examId, boolean isSelectExamSession, boolean isSelectAllroom, int pageIndex, int pageSize) {
        // Both boolean flags and the paging values go to the API unchanged and in the same order.
        // This layer sets no defaults and does no range checks.
        return getOfflineExamGatewayApi().getOfflineRooms(examId, isSelectExamSession, isSelectAllroom, pageIndex, pageSize);
    }

}
