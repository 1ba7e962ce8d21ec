/*
 * Handler for template code "TempBx" that produces a TempAModel for the chanel-B-x view type. Its
 * field mapping matches the TempB handler slot for slot: four images, eighteen labels read with
 * getValue, URLs, unit and project ids, and scene and resource codes. Only the registered code and
 * the view-type id differ. When an item lists both TempB and TempBx as expand codes, the one later
 * in the list decides which handler is used.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.template.view.TempChanelBxViewBuilder;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TempChanelBxAnalysisData extends AbaseTempAnalysisData {
    public static final String TEMP_CODE_Bx = "TempBx";
    public static final String TAG = TempChanelBxAnalysisData.class.getName();

    @Override
    public List<String> getTempCodes() {
        return Arrays.asList(TEMP_CODE_Bx);
    }

    @Override
    public int genTempId() {
        return TempChanelBxViewBuilder.VIEW_TYPE_TEMP_CHANEL_B_X;
    }

    @Override
    public TempViewModel getViewTempModel(Object data, TempData tempData) {
        // Each call builds a fresh builder, so one handler instance can serve every item without
        // sharing state between them.
        TempAModel.Builder builder = new TempAModel.Builder();

        // tempData must be non-null here. Content may be null or empty, in which case only the
        // base step touches the builder.
        Map<String, Object> content = tempData.getContent();
        if (content != null && !content.isEmpty()) {
            builder.mImage01(AnalyUtils.getValue(data, "image01", content));
            builder.mImage02(AnalyUtils.getValue(data, "image02", content));
            builder.mImage03(AnalyUtils.getValue(data, "image03", content));
            builder.mImage04(AnalyUtils.getValue(data, "image04", content));
            builder.mLabel01(AnalyUtils.getValue(data, "label01", content));
            builder.mLabel02(AnalyUtils.getValue(data, "label02", content));
            builder.mLabel03(AnalyUtils.getValue(data, "label03", content));
            builder.mLabel04(AnalyUtils.getValue(data, "label04", content));
            builder.mLabel05(AnalyUtils.getValue(data, "label05", content));
            builder.mLabel06(AnalyUtils.getValue(data, "label06", content));
            builder.mLabel07(AnalyUtils.getValue(data, "label07", content));
            builder.mLabel08(AnalyUtils.getValue(data, "label08", content));
            builder.mLabel09(AnalyUtils.getValue(data, "label09", content));
            builder.mLabel10(AnalyUtils.getValue(data, "label10", content));
            builder.mLabel11(AnalyUtils.getValue(data, "label11", content));
            builder.mLabel12(AnalyUtils.getValue(data, "label12", content));
            builder.mLabel13(AnalyUtils.getValue(data, "label13", content));
            builder.mLabel14(AnalyUtils.getValue(data, "label14", content));
            builder.mLabel15(AnalyUtils.getValue(data, "label15", content));
            builder.mLabel16(AnalyUtils.getValue(data, "label16", content));
            builder.mLabel17(AnalyUtils.getValue(data, "label17", content));
            builder.mLabel18(AnalyUtils.getValue(data, "label18", content));

            // The primary URL set here may be replaced by the base step's candidate, which it
            // derives from the secondary and expand URLs.
            builder.mMobileUrl(AnalyUtils.getObjectValue(data, tempData.getMobileUrl()));
            builder.mUnitId(AnalyUtils.getObjectValue(data, tempData.getUnitId()));
            // Whenever this block runs, the base step overwrites this with an empty string.
            builder.mMobileUrl2(AnalyUtils.getObjectValue(data, tempData.getMobileUrl2()));
            builder.scenesCode(tempData.getScenesCode());
            builder.resType(tempData.getResType());
            builder.mTemp(tempData.getTemplateCode());
            builder.mExpandTemps(tempData.getTemplateExpandCodes());
            builder.mTypeId(genTempId());
            // Like the URLs and the unit id, the project id is resolved from data using the key
            // that the template names.
            builder.mProjectId(AnalyUtils.getObjectValue(data, tempData.getProjectId()));
            builder.mObject(data);
        }
        // Called after the block even when content is empty; in that case the base returns the
        // builder unchanged.
        getViewTempModel(builder, data, tempData);
        return builder.build();
    }
}
