/*
 * Builds the TempAModel for TempYViewBuilder.VIEW_TYPE_TEMP_Y from a source object and its
 * template. getTempCodes lists three codes, and genTempId supplies the view type that doubles as
 * the model's type id. getViewTempModel reads two images and six labels from the content map
 * through AnalyUtils. It then copies the template's mobile url, project id, scene code, resource
 * type and template codes. Last, it passes the builder to the base class's getViewTempModel
 * overload before build.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempYViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 问卷
 * </P>
 * Packag: com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype
 */
public class TempYAnalysisData extends AbaseTempAnalysisData {

    public static final String TAG = TempYAnalysisData.class.getName();
    public static final String TEMP_CODE = "Temp11";


    /**
     * Returns a fixed-size list of TEMP_CODE ("Temp11"), "community" and "questionnaire".
     */
    @Override
    public List<String> getTempCodes() {
        return Arrays.asList(TEMP_CODE,"community","questionnaire");
    }

    @Override
    public int genTempId() {
        return TempYViewBuilder.VIEW_TYPE_TEMP_Y;
    }

    /**
     * temp must be non-null. A null or empty content map skips the whole block, but the builder is
     * still passed to the base-class call and built.
     */
    @Override
    public TempViewModel getViewTempModel(Object obj, TempData temp) {
        TempAModel.Builder builder = new TempAModel.Builder();
        Map<String, Object> content = temp.getContent();
        if (content != null && !content.isEmpty()) {
            builder.mImage01(AnalyUtils.getValue(obj, "image01", content));
            builder.mImage02(AnalyUtils.getValue(obj, "image02", content));
            // All labels, label01 included, use getLabel; the two images use getValue.
            builder.mLabel01(AnalyUtils.getLabel(obj, "label01", content));
            builder.mLabel02(AnalyUtils.getLabel(obj, "label02", content));
            builder.mLabel03(AnalyUtils.getLabel(obj, "label03", content));
            builder.mLabel04(AnalyUtils.getLabel(obj, "label04", content));
            builder.mLabel05(AnalyUtils.getLabel(obj, "label05", content));
            builder.mLabel06(AnalyUtils.getLabel(obj, "label06", content));
            builder.mMobileUrl(AnalyUtils.getObjectValue(obj, temp.getMobileUrl()));
            builder.scenesCode(temp.getScenesCode());
            builder.resType(temp.getResType());
            // pid is resolved by getObjectValue from obj and the template's project id, mirroring
            // the mobile url lookup.
            String pid = AnalyUtils.getObjectValue(obj, temp.getProjectId());
            builder.mTypeId(genTempId());
            builder.mProjectId(pid);
            builder.mTemp(temp.getTemplateCode());
            builder.mExpandTemps(temp.getTemplateExpandCodes());
            builder.mObject(obj);
        }

        // Called after the content block on every path, so it sees any fields set above.
        getViewTempModel(builder,obj,temp);

        return builder.build();
    }
}
