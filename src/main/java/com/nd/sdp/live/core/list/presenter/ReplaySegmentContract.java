package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;
import com.nd.sdp.live.core.play.entity.ReplaySegment;
import java.util.List;

/**
 * 回看片段列表
 */
public class ReplaySegmentContract {

    public interface Presenter extends BaseContractPresenter {
        /**
         * offset 为 0 时是刷新，否则加载下一页
         */
        void requestSegmentList(int offset);
    }

    public interface View extends BaseContractView {
        void setSegmentList(List<ReplaySegment> segmentList);

        void addSegmentList(List<ReplaySegment> segmentList);

        void notifyNoMore();

        void requestListError();
    }
}
