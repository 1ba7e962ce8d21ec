package com.nd.ele.android.barrier.data.service.manager;

import com.nd.ele.android.barrier.data.model.BusinessCourseLevelGame;
import com.nd.ele.android.barrier.data.model.PagerContainer;
import com.nd.ele.android.barrier.data.service.DataLayer;

import rx.Observable;

public class BusinessCourseGatewayManager extends BaseManager implements DataLayer.BusinessCourseGatewayService {

    /**
     * 获取指定战场的便利店关卡列表
     *
     * @param courseId 课件ID
     * @param page     页数
     * @param size     每页大小
     * @param sort     排序规则
     * @return 返回分页数据
     */
    @Override
    public Observable<PagerContainer<BusinessCourseLevelGame>> getLevelGameList(String courseId, int page, int size, String sort) {
        // The extra "pager" argument is fixed here, so callers never pick the result format and
        // always get a PagerContainer.
        return getBusinessCourseGateway().getLevelGameList(courseId, page, size, sort, "pager");
    }

}
