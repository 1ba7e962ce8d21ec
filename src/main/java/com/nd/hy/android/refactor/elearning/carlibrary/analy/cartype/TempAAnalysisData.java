/*
 * Handler for template code "Temp03" that maps a data object into a TempAModel for the TempA view
 * type. Each content slot is read from the data through AnalyUtils using the template's content
 * map. The shared base then picks the final mobile URL.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempAViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TempAAnalysisData extends AbaseTempAnalysisData {
    public static final String TEMP_CODE = "Temp03";
    public static final String TAG = TempDAnalysisData.class.getName();

    @Override
    public List<String> getTempCodes() {
        // The factory registers this handler under this single code.
        return Arrays.asList(TEMP_CODE);
    }

    @Override
    public int genTempId() {
        return TempAViewBuilder.VIEW_TYPE_TEMP_A;
    }

    @Override
    public TempViewModel getViewTempModel(Object data, TempData tempData) {
        // tempData must be non-null, because getContent is called here before the base class's
        // null check.
        TempAModel.Builder builder = new TempAModel.Builder();

        Map<String, Object> content = tempData.getContent();
        // With null or empty content no fields are set, but the base step still runs and the model
        // is built mostly empty.
        if (content != null && !content.isEmpty()) {
            builder.mImage01(AnalyUtils.getValue(data, "image01", content));
            builder.mImage02(AnalyUtils.getValue(data, "image02", content));
            // Labels go through getLabel, while images and the container use getValue.
            builder.mLabel01(AnalyUtils.getLabel(data, "label01", content));
            builder.mLabel02(AnalyUtils.getLabel(data, "label02", content));
            builder.mLabel03(AnalyUtils.getLabel(data, "label03", content));
            builder.mLabel04(AnalyUtils.getLabel(data, "label04", content));
            builder.mLabel05(AnalyUtils.getLabel(data, "label05", content));
            builder.mLabel06(AnalyUtils.getLabel(data, "label06", content));
            builder.mLabel07(AnalyUtils.getLabel(data, "label07", content));
            builder.mLabel08(AnalyUtils.getLabel(data, "label08", content));
            builder.mContainer01(AnalyUtils.getValue(data, "container01", content));
            // Progress is read as an Integer, not a string.
            builder.mProgress01(AnalyUtils.getValueInteger(data, "progress01", content));
            builder.mMobileUrl(AnalyUtils.getObjectValue(data, tempData.getMobileUrl()));
            String projectId = AnalyUtils.getObjectValue(data, tempData.getProjectId());
            builder.scenesCode(tempData.getScenesCode());
            builder.resType(tempData.getResType());
            builder.mTypeId(genTempId());
            builder.mTemp(tempData.getTemplateCode());
            builder.mExpandTemps(tempData.getTemplateExpandCodes());
            builder.mProjectId(projectId);
            builder.mObject(data);
        }
        // Must run after the fields above, because it may replace the mMobileUrl set earlier and
        // blanks mMobileUrl2.
        getViewTempModel(builder, data, tempData);
        return builder.build();
    }
}
