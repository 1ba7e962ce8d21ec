/*
 * Builds a TempAModel for template code Temp05. When content is present, it reads one image
 * through getValue, ten labels through getLabel, and an integer progress01 through
 * getValueInteger, each with the source entity. It then copies the mobile URL, scene code,
 * resource type, project id, and template codes from the item, and sets the view type from
 * genTempId and the source entity. The builder then goes through the base class overload and is
 * built.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempHViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 项目多模板支持 兼容Temp05
 */
public class TempHAnalysisData extends AbaseTempAnalysisData {
    public static final String TAG = TempHAnalysisData.class.getName();
    public static final String TEMP_CODE="Temp05";
    public static final  String OFFLINE_COURSE="offline_course";//线下课程
    public static final   String LIVE_COURSE="live_course";//直播
    public static final   String OPEN_COURSE_2="opencourse_2";//公开课
    public static final   String TEACHING_COURSE="teaching_course";//教学管理（备课）
    public static final   String EXERCISE_COURSE="exercise_course";
    public static final   String COMPATIBLE_TYPE_ID="auxo-open-course";//公开课

    /**
     * Returns a fixed-size list holding only Temp05.
     */
    @Override
    public List<String> getTempCodes() {
        return Arrays.asList(TEMP_CODE);
    }

    /**
     * Also stored in mTypeId, which binds the model to the Temp-H view builder.
     */
    @Override
    public int genTempId() {
        return TempHViewBuilder.VIEW_TYPE_TEMP_H;
    }

    /**
     * A null item fails on the first read; null or empty content skips every step below except the
     * base hook and build().
     */
    @Override
    public TempViewModel getViewTempModel(Object sourceEntity, TempData item) {
        TempAModel.Builder builder = new TempAModel.Builder();
        Map<String, Object> content = item.getContent();
        if (content!=null&&!content.isEmpty()){
            builder.mImage01(AnalyUtils.getValue(sourceEntity,"image01",content));
            // Labels label01 to label10 use getLabel, while the single image uses getValue.
            builder.mLabel01(AnalyUtils.getLabel(sourceEntity,"label01",content));
            builder.mLabel02(AnalyUtils.getLabel(sourceEntity,"label02",content));
            builder.mLabel03(AnalyUtils.getLabel(sourceEntity,"label03",content));
            builder.mLabel04(AnalyUtils.getLabel(sourceEntity,"label04",content));
            builder.mLabel05(AnalyUtils.getLabel(sourceEntity,"label05",content));
            builder.mLabel06(AnalyUtils.getLabel(sourceEntity,"label06",content));
            builder.mLabel07(AnalyUtils.getLabel(sourceEntity,"label07",content));
            builder.mLabel08(AnalyUtils.getLabel(sourceEntity,"label08",content));
            builder.mLabel09(AnalyUtils.getLabel(sourceEntity,"label09",content));
            builder.mLabel10(AnalyUtils.getLabel(sourceEntity,"label10",content));
            //学习进度
            builder.mProgress01(AnalyUtils.getValueInteger(sourceEntity,"progress01",content));
            String mobileUrl = AnalyUtils.getObjectValue(sourceEntity, item.getMobileUrl());
            builder.mMobileUrl(mobileUrl);
            builder.scenesCode(item.getScenesCode());
            builder.resType(item.getResType());
            // The project id is resolved with the source entity; the template codes, scene code
            // and resource type are copied as they are.
            String courseId = AnalyUtils.getObjectValue(sourceEntity, item.getProjectId());
            builder.mTemp(item.getTemplateCode());
            builder.mExpandTemps(item.getTemplateExpandCodes());
            builder.mTypeId(genTempId());
            builder.mProjectId(courseId);
            builder.mObject(sourceEntity);

        }
        // Reached on both paths, so the base class always gets the builder before build().
        getViewTempModel(builder,sourceEntity,item);
        return builder.build();
    }
}
