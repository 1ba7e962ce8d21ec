/*
 * Creates an exam session by forwarding the exam id to the exam API inherited from BaseManager.
 */
package com.nd.ele.android.barrier.data.service.manager;

import com.nd.ele.android.barrier.data.model.UserExamSession;
import com.nd.ele.android.barrier.data.service.DataLayer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ExamManager extends BaseManager implements DataLayer.ExamService {

    /**
     * 新建一次考试。
     *
     * @param examId 考试Id
     * @return 用户考试会话
     */
    @Override
    public Observable<UserExamSession> createUserExamSession(String examId) {
        // A fresh empty map is sent as the request data on every call.
        Map<String, String> data = new HashMap<String, String>();
        return getExamApi().createUserExamSession(examId, data);
    }

}
