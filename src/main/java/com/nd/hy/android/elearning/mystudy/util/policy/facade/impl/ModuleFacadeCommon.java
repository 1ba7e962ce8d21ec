package com.nd.hy.android.elearning.mystudy.util.policy.facade.impl;

import android.app.Activity;

import com.nd.hy.android.elearning.mystudy.util.ActivityUtils;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;
import com.nd.smartcan.frame.util.AppContextUtils;

public class ModuleFacadeCommon extends ModuleFacadeAbs {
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
            // Logs through super first, then starts the question-answer activity from the
            // application context instead of routing through a URI.
            @Override
            public void doAPICall(String... params) {
                super.doAPICall(params);
                ActivityUtils.toStartQaActivity(AppContextUtils.getContext());
            }

            @Override
            public String getCmpUri() {
                // This target has no URI, so it works only through doAPICall.
                return null;
            }
        };
        //全部下载后台cmp
        downloadManager = new MethodProtocol() {
            @Override
            public String getCmpUri() {
                return "cmp://com.nd.sdp.component.elearning-course/alldownloadlist";
            }
        };

        //课程学习CMP
        courseStudy = new MethodProtocol() {
            @Override
            public String getCmpUri() {
                // The course domain is read on every call, so a configuration change shows up in
                // the next URI.
                return buildCmpUri(AppFactoryConfWrapper.get().getCourseDomain(), "courseId=");
            }
        };
        //课程学习CMP
        courseStudyAutoPlay = new MethodProtocol() {
            @Override
            public String getCmpUri() {
                return buildCmpUri(AppFactoryConfWrapper.get().getCourseDomain(), "auto_play=true&courseId=");
            }
        };
        //培训证书列表
        trainCertification = new MethodProtocol() {
            @Override
            public String getCmpUri() {
                return "cmp://com.nd.elearning.train/etraincert?trainId=";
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
                return "cmp://com.nd.hy.e-exam/exam_preparation?exam_id=";
            }
        };


    }

    private String buildCmpUri(String cmpDomain, String params) {
        String domain = cmpDomain == null ? "" : cmpDomain;
        if (domain.endsWith("/")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        StringBuffer sb = new StringBuffer("cmp://");
        return sb.append(domain).append("?").append(params).toString();
    }
}
