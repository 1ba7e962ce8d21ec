package com.nd.hy.android.elearning.mystudy.util.policy.facade.impl;

import android.app.Activity;

import com.nd.hy.android.elearning.mystudy.util.ActivityUtils;
import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;
import com.nd.smartcan.frame.util.AppContextUtils;

@Deprecated
public class ModuleFacadeMutual extends ModuleFacadeAbs {
    @Override
    public void buildMethods() {
        //排行榜
        ranklist = new MethodProtocol() {
            @Override
            public String getCmpUri() {
                return "cmp://com.nd.pbl.pblrankinglist/rankingList?rank_id=learnHoursSumTabs&project_id=";
            }
        };
        //问答后台Route
        questionAnswer = new MethodProtocol() {
            // Logs through super, then starts the question-answer activity from the application
            // context. A null URI means this target works only through this call.
            @Override
            public void doAPICall(String... params) {
                super.doAPICall(params);
                ActivityUtils.toStartQaActivity(AppContextUtils.getContext());
            }

            @Override
            public String getCmpUri() {
                return null;
            }
        };
        //全部下载后台cmp
        downloadManager = new MethodProtocol() {
            @Override
            public String getCmpUri() {
                return "cmp://com.nd.hy.elearning/alldownloadlist";
            }
        };
        //课程学习CMP
        courseStudy = new MethodProtocol() {
            @Override
            public String getCmpUri() {
                // Unlike the Common facade, this course URI is a constant and does not read the
                // configured course domain.
                return "cmp://com.nd.hy.elearning/ecourse?egoPageName=HYCLCourseMainViewController&courseId=";
            }
        };
        //课程学习CMP
        courseStudyAutoPlay = new MethodProtocol() {
            @Override
            public String getCmpUri() {
                // Same as courseStudy, with auto_play=true inserted before courseId.
                return "cmp://com.nd.hy.elearning/ecourse?egoPageName=HYCLCourseMainViewController&auto_play=true&courseId=";
            }
        };
        //培训证书列表
        trainCertification = new MethodProtocol() {
            @Override
            public String getCmpUri() {
                return "cmp://com.nd.hy.elearning/etraincert?egoPageName=ELTrainMainViewController&trainId=";
            }
        };
        //智币证书列表
        coinCertificate = new MethodProtocol() {
            // Only delegates to super, so this behaves the same as the base method.
            @Override
            public void doAPICallWithActivity(Activity activity, String... params) {
                super.doAPICallWithActivity(activity, params);
            }

            @Override
            public String getCmpUri() {
                return "cmp://com.nd.sdp.component.elearning-coin-certificate/my";
            }
        };
        //考试准备
        examReady = new MethodProtocol() {
            @Override
            public String getCmpUri() {
                // The exam parameter is named examId here, while the Common facade uses exam_id.
                return "cmp://com.nd.hy.elearning/eexam?egoPageName=ELExamPrepareViewController&examId=";
            }
        };


    }
}
