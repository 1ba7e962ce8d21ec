/*
 * Groups the presenter and View for an answer session keyed by vid. The View either reports that
 * no answer notes were obtained, loads an H5 page, forwards a map of values to that page, or shows
 * a failure.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;

import java.util.Map;

public class LiveAnswerContract {


    public interface Presenter extends BaseContractPresenter {
        /**
         * 打开答题语
         *
         * @param vid
         */
        void getAnswer(String vid);

    }


    public interface View extends BaseContractView {

        /**
         * 未拿到答题注意事项
         */
        void noAnswerInfo();

        /**
         * 加载H5
         */
        void loadH5();

        /**
         * 错误提示
         *
         * @param throwable
         */
        void loadAnswerFail( Throwable throwable);

        /**
         * 发送消息给H5
         *
         * @param map
         */
        void sendMessageToH5(Map map);


    }
}
