/*
 * Fills every module protocol of the facade with fixed component URIs for unified deployment, with
 * no configuration lookup. The download, course, training and exam entries share a single host,
 * and all but download carry an egoPageName query value. The ranking, certificate, barrier and
 * competition URIs, and the null question-answer URI, are the same as in the common facade.
 */
package com.nd.hy.ele.android.search.util.policy.facade.impl;

import android.app.Activity;

import com.nd.hy.ele.android.search.util.policy.base.MethodProtocol;

/**
 * 统一部署下的模块统一接口
 */
public class ModuleFacadeMutual extends ModuleFacadeAbs
{
    @Override
    public void buildMethods()
    {
        // 排行榜
        ranklist = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                return "cmp://com.nd.pbl.pblrankinglist/rankingList?rank_id=learnHoursSumTabs&project_id=";
            }
        };

        // 问答
        questionAnswer = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                // Question answer has no URI in this mode either, so callers get null.
                return null;
            }

            @Override
            public void doAPICall(String... params)
            {
                super.doAPICall(params);

            }
        };

        // 下载管理
        downloadManager = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                // This uses the same host as the course, training and exam entries below, whereas
                // the common facade uses a separate host for each.
                return "cmp://com.nd.hy.elearning/alldownloadlist";
            }
        };
        // 课程学习
        courseStudy = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                return "cmp://com.nd.hy.elearning/ecourse?egoPageName=HYCLCourseMainViewController&courseId=";
            }
        };
        // 课程自动播放
        courseStudyAutoPlay = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                // This differs from courseStudy only by the auto_play=true pair placed before
                // courseId=.
                return "cmp://com.nd.hy.elearning/ecourse?egoPageName=HYCLCourseMainViewController&auto_play=true&courseId=";
            }
        };
        // 培训认证
        trainCertification = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                return "cmp://com.nd.hy.elearning/etraincert?egoPageName=ELTrainMainViewController&trainId=";
            }
        };
        // 证书中心
        coinCertificate = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                return "cmp://com.nd.sdp.component.elearning-coin-certificate/my";
            }

            @Override
            public void doAPICallWithActivity(Activity a, String... params)
            {
                super.doAPICallWithActivity(a, params);
            }
        };
        // 考试中心
        examReady = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                // The key here is examId, while the common facade's exam URI ends in exam_id=. A
                // caller that appends an id therefore produces a different key depending on the
                // policy.
                return "cmp://com.nd.hy.elearning/eexam?egoPageName=ELExamPrepareViewController&examId=";
            }
        };

        //易测练
        barrierReady = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                // These are the same four positional placeholders as in the common facade, and
                // they must be filled by formatting.
                return "cmp://com.nd.sdp.component.barrier/barrier_items?barrier_project_id=%1$s&barrier_project_name=%2$s&exam_page=%3$s&exam_analyse_page=%4$s";
            }
        };

        //竞赛开卷考试
        competitionReady = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                return "cmp://com.nd.elearning.exam-center/competition_prepare?exam_id=";
            }
        };
    }
}
