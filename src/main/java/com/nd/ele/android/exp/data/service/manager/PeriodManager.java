/*
 * Forwards the periodic exam list query to the inherited getPeriodApi(), adding one fixed argument
 * and keeping no state.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.period.PeriodicExam;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Observable;

/**
 * 间隔阶梯考试资源获取
 */
public class PeriodManager extends BaseManager implements DataLayer.PeriodService {
    @Override
    public Observable<PagerContainer<PeriodicExam>> getPeriodicExam(String query_course_id, int page, int item_per_page, String exam_type) {
        // The fifth argument is always the literal "pager", so callers cannot change it. Course
        // id, page, page size and exam type pass through unchanged.
        return getPeriodApi().getPeriodicExam(query_course_id, page, item_per_page, exam_type, "pager");
    }
}
