package com.nd.ele.android.barrier.data.service.manager;

import com.nd.ele.android.barrier.data.model.PagerContainer;
import com.nd.ele.android.barrier.data.model.TrainLevelGame;
import com.nd.ele.android.barrier.data.service.DataLayer;

import rx.Observable;

public class TrainGatewayManager extends BaseManager implements DataLayer.TrainGatewayService {

    /**
     * 获取指定战场的便利店关卡列表
     *
     * @param appId 战场ID
     * @param page  页数
     * @param size  每页大小
     * @param sort  排序规则
     * @return 返回分页数据
     */
    @Override
    public Observable<PagerContainer<TrainLevelGame>> getLevelGameList(String appId, int page, int size, String sort) {
        // Same pattern as the course-ware list: "pager" is always passed, so results come back
        // paged.
        return getTrainGateway().getLevelGameList(appId, page, size, sort, "pager");
    }
}
