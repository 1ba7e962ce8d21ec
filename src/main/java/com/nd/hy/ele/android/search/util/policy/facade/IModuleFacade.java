package com.nd.hy.ele.android.search.util.policy.facade;

import com.nd.hy.ele.android.search.util.policy.base.MethodProtocol;

/**
 * 我的学习调用的其他组件（排行、问答、下载、课程学习、培训、兑换券、考试、闯关、竞赛）
 */
public interface IModuleFacade {

    MethodProtocol getRanklist();

    MethodProtocol getQuestionAnswer();

    MethodProtocol getDownloadManager();

    MethodProtocol getCourseStudy(boolean isAutoPlay);

    MethodProtocol getTrainCertification();

    MethodProtocol getCoinCertificate();

    MethodProtocol getExamReady();

    MethodProtocol getBarrierReady();

    MethodProtocol getCompetitionReady();
}
