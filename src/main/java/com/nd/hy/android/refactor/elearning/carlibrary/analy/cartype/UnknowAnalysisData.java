/*
 * Builds the view model for a card whose template falls back to the unknown view type.
 * getTempCodes names the one template code this parser answers to, and genTempId gives its view
 * type id. getViewTempModel looks up fields on the resource object through the template content
 * map and copies them into a TempAModel builder. It then hands the builder to the three-argument
 * getViewTempModel overload before building.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.UnknownViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Class Description 未知卡片数据解析类
 */
public class UnknowAnalysisData extends AbaseTempAnalysisData {
    public static final String TAG       = UnknowAnalysisData.class.getName();
    public static final String TEMP_CODE = "Temp_unknow";

    @Override
    public List<String> getTempCodes() {
        return Arrays.asList(TEMP_CODE);
    }

    @Override
    public int genTempId() {
        return UnknownViewBuilder.VIEW_TYPE_UNKNOWN;
    }

    @Override
    public TempViewModel getViewTempModel(Object resourceObj, TempData tempData) {
        TempAModel.Builder builder = new TempAModel.Builder();
        Map<String, Object> content = tempData.getContent();
        // With a null or empty content map, none of these fields are set, including the mobile
        // URL, template code and resource object.
        if (content != null && !content.isEmpty()) {
            String image01 = AnalyUtils.getValue(resourceObj, "image01", content);
            builder.mImage01(image01);
            String label01 = AnalyUtils.getValue(resourceObj, "label01", content);
            builder.mLabel01(label01);
            String label02 = AnalyUtils.getValue(resourceObj, "label02", content);
            builder.mLabel02(label02);
            String mobileUrl = AnalyUtils.getObjectValue(resourceObj, tempData.getMobileUrl());
            builder.mMobileUrl(mobileUrl);
            builder.mTemp(tempData.getTemplateCode());
            builder.mExpandTemps(tempData.getTemplateExpandCodes());
            builder.mObject(resourceObj);
        }
        // This is set outside the check, so even an empty template yields a model with the unknown
        // view type.
        builder.mTypeId(genTempId());
        getViewTempModel(builder, resourceObj, tempData);
        return builder.build();
    }
}
