/*
 * Builds the TempAModel for TempWViewBuilder.VIEW_TYPE_TEMP_W from a source object and its
 * template. getTempCodes lists "Temp13" and "note", and genTempId gives the view type that is also
 * written as the model's type id. getViewTempModel reads one image and six labels from the content
 * map through AnalyUtils. It then copies the template's own fields and hands the builder to the
 * base class's three-argument getViewTempModel before build.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempWViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * note
 * </P>
 * Packag: com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype
 */
public class TempWAnalysisData extends AbaseTempAnalysisData {

    public static final String TAG = TempWAnalysisData.class.getName();
    public static final String TEMP_CODE = "Temp13";

    /**
     * Returns a fixed-size list of two codes, TEMP_CODE and "note".
     */
    @Override
    public List<String> getTempCodes() {
        return Arrays.asList(TEMP_CODE,"note");
    }

    @Override
    public int genTempId() {
        return TempWViewBuilder.VIEW_TYPE_TEMP_W;
    }

    /**
     * temp must not be null. With a null or empty content map, no setter in the block runs, but
     * the builder is still passed on and built.
     */
    @Override
    public TempViewModel getViewTempModel(Object obj, TempData temp) {
        TempAModel.Builder builder = new TempAModel.Builder();
        Map<String, Object> content = temp.getContent();
        if (content != null && !content.isEmpty()) {
            builder.mImage01(AnalyUtils.getValue(obj, "image01", content));
            // Every label here, label01 included, goes through getLabel.
            builder.mLabel01(AnalyUtils.getLabel(obj, "label01", content));
            builder.mLabel02(AnalyUtils.getLabel(obj, "label02", content));
            builder.mLabel03(AnalyUtils.getLabel(obj, "label03", content));
            builder.mLabel04(AnalyUtils.getLabel(obj, "label04", content));
            builder.mLabel05(AnalyUtils.getLabel(obj, "label05", content));
            builder.mLabel06(AnalyUtils.getLabel(obj, "label06", content));
            // The mobile url and pid are both produced by getObjectValue from obj and the matching
            // template field.
            builder.mMobileUrl(AnalyUtils.getObjectValue(obj, temp.getMobileUrl()));
            builder.scenesCode(temp.getScenesCode());
            builder.resType(temp.getResType());
            String pid = AnalyUtils.getObjectValue(obj, temp.getProjectId());

            builder.mTemp(temp.getTemplateCode());
            builder.mExpandTemps(temp.getTemplateExpandCodes());
            builder.mTypeId(genTempId());
            builder.mProjectId(pid);
            builder.mObject(obj);
        }

        // Always called after the content block, so it receives the builder in whatever state the
        // block left it.
        getViewTempModel(builder,obj,temp);

        return builder.build();
    }
}
