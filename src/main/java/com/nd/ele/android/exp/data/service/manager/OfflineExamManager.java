/*
 * Adds users to an offline exam, and adds or removes users in a room for an exam session, by
 * passing the ids and user id lists straight to the inherited offline exam API.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.List;

import rx.Observable;

public class OfflineExamManager extends BaseManager implements DataLayer.OfflineExamService{

    /**
     * The Void type means there is no result object to read. Callers rely on the completion or
     * error signal.
     */
    @Override
    public Observable<Void> addExamUser(String examId, List<Long> userIds) {
        return getOfflineExamApi().addExamUser(examId,userIds);
    }

    @Override
    public Observable<Void> addRoomUser(String roomId, String examSessionId, List<Long> userIds) {
        return getOfflineExamApi().addRoomUser(roomId,examSessionId,userIds);
    }

    @Override
    public Observable<Void> removeRoomUser(String roomId, String examSessionId, List<Long> userIds) {
        return getOfflineExamApi().removeRoomUser(roomId,examSessionId,userIds);
    }
}
