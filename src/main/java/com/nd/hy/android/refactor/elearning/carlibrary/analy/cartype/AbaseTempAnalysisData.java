/*
 * Shared base for template handlers. After a subclass fills the builder, it picks the item's final
 * mobile URL and clears the secondary one.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.analy.cartype;

import com.nd.hy.android.refactor.elearning.carlibrary.temp.TempData;
import com.nd.hy.android.refactor.elearning.carlibrary.util.AnalyUtils;
import com.nd.hy.android.refactor.elearning.carlibrary.util.CmpUtil;
import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.hy.android.refactor.elearning.template.vm.TempAModel;

import java.util.List;
import java.util.Map;

public abstract class AbaseTempAnalysisData implements ITempAnalysisData {
    @Override
    public TempAModel.Builder getViewTempModel(TempAModel.Builder builder, Object data, TempData tempData) {
        // If tempData or builder is null, the builder is returned unchanged, so a null builder
        // gives null.
        if(tempData== null || builder== null){
            return builder;
        }
        Map<String, Object> content = tempData.getContent();
        if (content!= null && !content.isEmpty()) {

            String mobileUrl = AnalyUtils.getObjectValue(data, tempData.getMobileUrl());
            String mobileUrl2 = AnalyUtils.getObjectValue(data, tempData.getMobileUrl2());
            List<String> mobileUrl3 = AnalyUtils.getObjectValueByList(data, tempData.getMobileExpandUrls());

            // The candidate comes from the secondary URL and the expand URLs read off the data. A
            // non-blank result replaces the primary URL; otherwise the primary URL stays.
            String  confirmurl = CmpUtil.lookforeffectieCmp(mobileUrl2, mobileUrl3);

            mobileUrl = StringUtil.isNotBlank(confirmurl)?confirmurl:mobileUrl;
            builder.mMobileUrl(mobileUrl);
            // Cleared even when the primary URL was kept, so this path leaves no secondary URL in
            // the builder.
            builder.mMobileUrl2("");
        }
        return builder;
    }
}
