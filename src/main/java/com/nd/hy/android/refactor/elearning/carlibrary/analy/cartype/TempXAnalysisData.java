/*
 * Builds the TempAModel for TempXViewBuilder.VIEW_TYPE_TEMP_X from a source object and its
 * template. It is the only class here that sets no image, filling six labels instead. getTempCodes
 * returns "Temp12" and "qa". getViewTempModel fills the builder only for a non-empty content map.
 * It then always runs the base class's three-argument getViewTempModel before build.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempXViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 问答
 * </P>
 * Packag: com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype
 */
public class TempXAnalysisData extends AbaseTempAnalysisData {

    public static final String TAG = TempXAnalysisData.class.getName();
    public static final String TEMP_CODE = "Temp12";

    /**
     * Fixed-size list holding TEMP_CODE and "qa".
     */
    @Override
    public List<String> getTempCodes() {
        return Arrays.asList(TEMP_CODE,"qa");
    }

    @Override
    public int genTempId() {
        return TempXViewBuilder.VIEW_TYPE_TEMP_X;
    }

    /**
     * Calling getContent on a null temp throws NullPointerException. A null or empty map means the
     * base-class call gets a builder with no field from the block set.
     */
    @Override
    public TempViewModel getViewTempModel(Object obj, TempData temp) {
        TempAModel.Builder builder = new TempAModel.Builder();
        Map<String, Object> content = temp.getContent();
        if (content != null && !content.isEmpty()) {
            // All six labels use getLabel, and there are no image reads.
            builder.mLabel01(AnalyUtils.getLabel(obj, "label01", content));
            builder.mLabel02(AnalyUtils.getLabel(obj, "label02", content));
            builder.mLabel03(AnalyUtils.getLabel(obj, "label03", content));
            builder.mLabel04(AnalyUtils.getLabel(obj, "label04", content));
            builder.mLabel05(AnalyUtils.getLabel(obj, "label05", content));
            builder.mLabel06(AnalyUtils.getLabel(obj, "label06", content));
            builder.mMobileUrl(AnalyUtils.getObjectValue(obj, temp.getMobileUrl()));
            builder.scenesCode(temp.getScenesCode());
            builder.resType(temp.getResType());
            // pid comes from getObjectValue with obj and the template's project id, the same
            // lookup used for the mobile url.
            String pid = AnalyUtils.getObjectValue(obj, temp.getProjectId());
            builder.mTypeId(genTempId());
            builder.mProjectId(pid);
            builder.mTemp(temp.getTemplateCode());
            builder.mExpandTemps(temp.getTemplateExpandCodes());
            builder.mObject(obj);
        }

        // Runs on every path, after the content block and before build.
        getViewTempModel(builder,obj,temp);

        return builder.build();
    }
}
