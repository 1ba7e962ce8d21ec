/*
 * Builds the view model for the unknown-card variant used when a page's card data cannot be
 * fetched. It follows the same path as the plain unknown parser: content fields are read from the
 * resource object into a TempAModel builder and the view type id is added. The three-argument
 * getViewTempModel overload then sees the builder before it is built. Unlike that parser, it also
 * carries the scenes code and resource type from the template data.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.UnknownS30ViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * Class Description 拿不到卡片的页面数据需要单独处理的情况数据解析类
 */
public class UnknowS30AnalysisData extends AbaseTempAnalysisData {
    public static final String TAG                = UnknowS30AnalysisData.class.getName();
    public static final String TEMP_CODE_SCENES30 = "Temp_unknow_Scenes30";


    @Override
    public List<String> getTempCodes() {
        return Arrays.asList(TEMP_CODE_SCENES30);
    }

    @Override
    public int genTempId() {
        return UnknownS30ViewBuilder.VIEW_TYPE_UNKNOWN_S30;
    }

    @Override
    public TempViewModel getViewTempModel(Object resourceObj, TempData tempData) {
        TempAModel.Builder builder = new TempAModel.Builder();
        Map<String, Object> content = tempData.getContent();
        // Only a non-empty content map fills the builder; otherwise the model holds just the type
        // id plus whatever the overload adds.
        if (content != null && !content.isEmpty()) {
            String image01 = AnalyUtils.getValue(resourceObj, "image01", content);
            builder.mImage01(image01);
            String label01 = AnalyUtils.getValue(resourceObj, "label01", content);
            builder.mLabel01(label01);
            String label02 = AnalyUtils.getValue(resourceObj, "label02", content);
            builder.mLabel02(label02);
            String mobileUrl = AnalyUtils.getObjectValue(resourceObj, tempData.getMobileUrl());
            builder.mMobileUrl(mobileUrl);
            // The scenes code and resource type come straight from the template data, not from the
            // resource object.
            String scenesCode = tempData.getScenesCode();
            builder.scenesCode(scenesCode);
            String resType = tempData.getResType();
            builder.resType(resType);
            builder.mTemp(tempData.getTemplateCode());
            builder.mExpandTemps(tempData.getTemplateExpandCodes());
            builder.mObject(resourceObj);
        }
        builder.mTypeId(genTempId());
        getViewTempModel(builder, resourceObj, tempData);
        return builder.build();
    }
}
