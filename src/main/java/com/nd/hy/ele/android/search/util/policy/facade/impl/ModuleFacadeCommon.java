/*
 * Fills every module protocol of the facade with component URIs for the case where each component
 * is deployed on its own. Most entries return a fixed URI, and several end in a parameter name
 * such as trainId= or exam_id= so a value can be appended. The two course entries build their URI
 * through buildCmpUri from the course domain, which is read from AppFactoryConfWrapper on every
 * getCmpUri call.
 */
package com.nd.hy.ele.android.search.util.policy.facade.impl;

import android.app.Activity;

import com.nd.hy.ele.android.search.util.AppFactoryConfWrapper;
import com.nd.hy.ele.android.search.util.policy.base.MethodProtocol;

/**
 * 各组件独立部署下的模块统一接口
 */
public class ModuleFacadeCommon extends ModuleFacadeAbs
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
                // Question answer has no URI in this mode, so callers get null from getCmpUri.
                return null;
            }

            @Override
            public void doAPICall(String... params)
            {

                // This override only reaches the base class, which logs the call and does nothing
                // else.
                super.doAPICall(params);
            }
        };

        // 下载管理
        downloadManager = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                return "cmp://com.nd.sdp.component.elearning-course/alldownloadlist";
            }
        };
        // 课程学习
        courseStudy = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                return buildCmpUri(AppFactoryConfWrapper.get().getCourseDomain(), "courseId=");
            }
        };
        // 课程自动播放
        courseStudyAutoPlay = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                return buildCmpUri(AppFactoryConfWrapper.get().getCourseDomain(), "auto_play=true&courseId=");
            }
        };
        // 培训认证
        trainCertification = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                return "cmp://com.nd.elearning.train/etraincert?trainId=";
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

                // The base class stores the activity and logs it, and this override adds nothing
                // more.
                super.doAPICallWithActivity(a, params);
            }
        };
        // 考试中心
        examReady = new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                return "cmp://com.nd.hy.e-exam/exam_preparation?exam_id=";
            }
        };
        //易测练
        barrierReady =  new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                // Unlike the other entries, this URI holds four positional placeholders that are
                // filled by formatting rather than by appending a value at the end.
                return "cmp://com.nd.sdp.component.barrier/barrier_items?barrier_project_id=%1$s&barrier_project_name=%2$s&exam_page=%3$s&exam_analyse_page=%4$s";
            }
        };
        competitionReady =new MethodProtocol()
        {
            @Override
            public String getCmpUri()
            {
                return "cmp://com.nd.elearning.exam-center/competition_prepare?exam_id=";
            }
        };
    }

    /**
     * @param params 类似1=2&3=4的组件参数
     * @return 构造出完整的组件调用URI
     */
    private String buildCmpUri(String domain, String params)
    {
        if (domain == null)
        {
            domain = "";
        }
        else
        {
            if (domain.endsWith("/"))
            {
                domain = domain.substring(0, domain.length() - 1);
            }
        }
        StringBuffer sb = new StringBuffer();
        sb.append("cmp://").append(domain).append("?").append(params);
        return sb.toString();
    }


}
