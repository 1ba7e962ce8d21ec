package com.nd.hy.ele.android.search.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.hy.android.configs.data.model.TenantInfo;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.module.Resource4GlobalVo;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * com：组装cmp工具类
 */
public class CmpUtils {
    public static String montageCmpParam(String base, Map<String, String> params) {
        String finalCmp = base;

        // 组装参数
        if (null != params && !params.isEmpty()) {
            StringBuilder cmpBuilder = new StringBuilder(base);

            // The counter only tells the first entry from the rest, so the separator changes from
            // ? to & after the first pass.
            int i = 0;
            for (String key : params.keySet()) {
                if (0 == i) {
                    cmpBuilder.append("?");
                } else {
                    cmpBuilder.append("&");
                }

                cmpBuilder.append(key).append("=");
                String temp = params.get(key);
                if (TextUtils.isEmpty(temp)) {
                    temp = "";
                }
                cmpBuilder.append(temp);

                i++;
            }

            finalCmp = cmpBuilder.toString();
        }

        return finalCmp;
    }

    /**
     * Opens the page for one search result. Any exception inside is caught at the end and only
     * printed, so neither a page nor the toast appears in that case. This includes a null
     * resource, or a null resource type reaching the string switch.
     */
    public static void goPage(
            Context context,
            Resource4GlobalVo resource) {
        try {
            // 资源type
            String resourceType = resource.getResourceType();

            // 应用主键id
            String uniqueId = resource.getUnitId();

            // 针对每种Route，此处需根据业务需求进行设置。
            int resType = -1;


            // Translates the resource type string into the numeric code that the route switch
            // below works on. The code is a local value, so its numbers mean nothing outside this
            // method, and types that share one route still get distinct codes here.
            switch (resourceType) {
                case "standard_exam"://标准考试
                    resType = 1;
                    break;
                case "custom_exam"://无要素考试
                    resType = 2;
                    break;
                case "design_methodlogy_exam"://设计方法论考试
                    resType = 3;
                    break;
                case "design_methodlogy_exercise"://设计方法论训练
                    resType = 4;
                    break;
                case "competition"://竞赛
                    resType = 0;
                    break;
                case "pk"://pk赛
                    resType = 5;
                    break;
                case "barrier"://超越赏金
                    resType = 6;
                    break;
                case "level_game"://情景闯关
                    resType = 7;
                    break;
                case "online_exam"://在线考试
                    resType = 8;
                    break;
                case "offline_exam"://离线考试
                    resType = 9;
                    break;
                case "open-course"://公开课
                    resType = 10;
                    break;
                case "business_course"://公共精品课
                    resType = 11;
                    break;
                case "opencourse_2"://公开课（新） 调用项目内部
                    resType = 12;
                    break;
                case "exercise_course"://训练课
                    resType = 13;
                    break;
                case "live_course"://直播课
                    resType = 14;
                    break;
                case "offline_course"://线下课
                    resType = 15;
                    break;
                case "teaching_course"://精品课
                    resType = 16;
                    break;
                case "ability_exam"://素质测试
                    resType = 17;
                    break;
                case "auxo-train"://行政干部训练
                    resType = 18;
                    break;
                case "plan"://专项课
                    resType = 19;
                    break;
                case "e-certificate"://电子证书
                    resType = 20;
                    break;
                case "lecturer"://大讲堂
                    resType = 21;
                    break;
                case "lecturer_new"://大讲堂新版
                    resType = 22;
                    break;
                case "qa"://问答
                    resType = 23;
                    break;
                case "note"://笔记
                    resType = 24;
                    break;
                case "app"://应用（-版）
                    resType = 25;
                    break;
                case "app_new"://应用（新版）
                    resType = 26;
                    break;
                case "community"://社区
                    resType = 27;
                    break;
                case "questionnaire"://问卷
                    resType = 28;
                    break;

                // Unknown types get -1, which the route switch sends to its default case and so to
                // the toast.
                default:
                    resType = -1;
                    break;
            }

            String cmpPath = "";
            // Builds the route for each code; several cases fall through so that they share one
            // route string.
            switch (resType) {
                // Codes 1 to 4, the four exam kinds, fall through to the same exam preparation
                // route keyed by exam_id.
                case 1:
                    // 考试

                case 2:
                    // 考试

                case 3:
                    // 考试

                case 4:
                    // 考试
                    cmpPath = "cmp://com.nd.hy.e-exam/exam_preparation?exam_id=" + uniqueId;
                    break;


                case 0:
                    // 竞赛
                    cmpPath = "cmp://com.nd.elearning.exam-center/competition_prepare?exam_id=" + uniqueId;
                    break;

                case 5:
                    // PK
                    cmpPath = "cmp://com.nd.sdp.component.elearning-exam-player/pk_prepare?pk_id=" + uniqueId;
                    break;

                // The barrier route takes the title, with em tags stripped by TextUtil and then
                // URI-encoded, as one parameter. It also carries the exam answering and exam
                // report routes as two more parameters, inserted without encoding.
                case 6:
                    // 超越赏金

                    String exam_page = "cmp://com.nd.hy.e-exam/exam_response";

                    // 考试报告页面
                    String exam_analyse_page = "cmp://com.nd.hy.e-exam/exam_analyse";

                    // 赏金吧

                    cmpPath = String.format("cmp://com.nd.sdp.component.barrier/barrier_items?barrier_project_id=%1$s&barrier_project_name=%2$s&exam_page=%3$s&exam_analyse_page=%4$s", uniqueId, Uri.encode(TextUtil.replaceEmTagString(resource.getTitle())), exam_page, exam_analyse_page);

                    break;

                case 7:
                    // 情景训练赏金吧
                    cmpPath = "cmp://com.nd.sdp.component.elearning-barrier/barrier_map?barrier_map_id=" + resource.getUnitId();
                    break;

                case 20:
                    // 电子证书
                    cmpPath = "cmp://com.nd.sdp.component.ele-certificate/detail?id=" + uniqueId;
                    break;
                case 8:
                    // 在线考试
                    cmpPath = "cmp://com.nd.sdp.component.elearning-exam-player/online_exam?online_exam_id=" + uniqueId;
                    break;

                case 9:
                    // 离线考试
                    cmpPath = "cmp://com.nd.sdp.component.elearning-exam-player/offline_exam?offline_exam_id=" + uniqueId;
                    break;

                // Codes 10 and 11 share the ecourse route keyed by courseId.
                case 10:
                    // 课件（公共库公开课组件）
                case 11:
                    cmpPath = "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=" + uniqueId;
                    break;
                // Codes 12 to 16, the course kinds from the first switch, share the business
                // course route keyed by course_id; the order of these labels does not matter.
                case 14:
                case 15:
                case 16:
                case 12:
                case 13:
                    cmpPath = "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=" + uniqueId;
                    break;
                case 17:
                    // 素质测试
                    cmpPath = "cmp://com.nd.sdp.component.elearning-exam-player/ability_prepare?ability_exam_id=" + uniqueId;
                    break;

                case 18:
                    // 行政训练
                    cmpPath = "cmp://com.nd.elearning.train/etraincert?trainId=" + uniqueId;
                    break;

                case 19:
                    // es专项课
                    cmpPath = "cmp://com.nd.sdp.component.ele-specialty-course/detail?planId=" + uniqueId;
                    break;

                case 21:
                    // 大讲堂
                    cmpPath = "cmp://com.nd.sdp.elearning.component.lecture-management/lectureHomepage?lectureId=" + uniqueId;
                    break;

                case 22:
                    // 大讲堂新版
                    cmpPath = "cmp://com.nd.sdp.component.lecture-management2/lectureHomepageV2?lectureId=" + uniqueId;
                    break;

                case 23:
                    // 问答
                    cmpPath = "cmp://com.nd.sdp.component.ele-qa/question_detail?question_id=" + uniqueId;
                    break;

                // The note route needs both the note id and the note's creator, which comes from
                // getCreateUser.
                case 24:
                    // 笔记
                    cmpPath = "cmp://com.nd.sdp.component.ele-note/view_note_detail?note_id=" + uniqueId + "&user_id=" + resource.getCreateUser();
                    break;

                case 25:
                case 26:
                    // 应用（-版 以及 新版）
                    // 使用react调用
                    cmpPath = "react://com.nd.sdp.component.app-market-biz/detail?id=" + uniqueId;
                    break;

                // Community results are opened through goRoutePage with a TenantInfo built from
                // the unit id and the extra's secret app key. They return early, so the generic
                // goPage call below is skipped. When getExtra is null, cmpPath is still empty
                // here, so the log prints an empty route and the toast is shown.
                case 27:
                    // 社区
                    if(null != resource.getExtra()){
                        String communityName = Uri.encode(TextUtil.replaceEmTagString(resource.getTitle()));
                        cmpPath = "cmp://com.nd.sdp.component.ele-create-community/communityMain?" + "&communityId=" + uniqueId + "&communityName=" + communityName;
                        TenantInfo info = new TenantInfo(uniqueId, null, resource.getExtra().getSecretAppkey());
                        //外部平台跳转
                        EleAppFactory.getInstance().goRoutePage(cmpPath, info);
                        return;
                    }
                    Logger.i("EleSearch","cmp=" + cmpPath);
                    break;
                case 28:
                    // 问卷
                    cmpPath = "cmp://com.nd.sdp.component.elearning-exam-player/questionnaire_prepare?questionnaire_id=" + uniqueId;
                    break;
                default:
                    cmpPath = "";
                    break;
            }

            // Only a non-empty route is opened. An empty one, from the default case or from a
            // community result without extra data, shows the cannot-show toast.
            if (!TextUtils.isEmpty(cmpPath)) {
                EleAppFactory.getInstance().goPage(context, cmpPath);
            } else {
                Toast.makeText(context, R.string.ele_mysearch_cannot_show, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
