/*
 * Groups the presenter and View for two live tools, attendance sign-in and answer information,
 * each keyed by vid and aid. Each request has its own success and failure callback. Attendance
 * failures carry a Throwable, while answer-info failures carry only an int code.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.base.presenter.BaseContractPresenter;
import com.nd.sdp.live.core.base.presenter.BaseContractView;

import java.util.Map;

public class LiveToolContract {

    public interface Presenter extends BaseContractPresenter {
        /**
         * 签到
         *
         * @param vid
         * @param aid
         */
        void activeAttendance(String vid, String aid);

        /**
         * 拿到答题语
         *
         * @param vid
         * @param aid
         */
        void requestAnswerInfo(String vid, String aid);
    }

    public interface View extends BaseContractView {
        /**
         * 加载答题语
         *
         */
        void requestAnswerInfoSuccess(Map map);

        /**
         * 签到成功
         */
        void activeAttendanceSuccess();

        /**
         * 错误提示
         *
         * @param throwable
         */
        void activeAttendanceFail(Throwable throwable);

        /**
         * 错误提示
         *
         */
        void requestAnswerInfoFail(int error);

    }
}
