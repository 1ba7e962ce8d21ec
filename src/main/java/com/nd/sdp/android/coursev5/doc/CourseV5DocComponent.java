/*
 * Opens the document player when app-factory routes a page named "playDoc" to it; the name is
 * matched case-insensitively. It reads the URL-decoded activityId, activitySetId and expandParams
 * from the page URI. It parses expandParams from JSON into PlayExpandParams and decodes its title,
 * then starts DocumentPlayActivity. Other page names do nothing. No embeddable page is provided,
 * and the lifecycle hooks are empty.
 */
package com.nd.sdp.android.coursev5.doc;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.coursev5.data.model.PlayExpandParams;
import com.nd.sdp.android.coursev5.doc.activity.DocumentPlayActivity;
import com.nd.sdp.android.coursev5.sdk.util.EncodeUtil;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.io.IOException;

/**
 *文档类型播放 Component
 */
public class CourseV5DocComponent extends ComponentBase {

    private static final String PLAY_DOC = "playDoc";

    @Override
    public void onInit() {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
            if (PLAY_DOC.equalsIgnoreCase(pageUri.getPageName())) {
                String activityId = pageUri.getParamHaveURLDecoder("activityId");
                String expandParamsStr = pageUri.getParamHaveURLDecoder("expandParams");
                // The activitySetId parameter is passed to the activity as the course plan item
                // id.
                String coursePlanItemId = pageUri.getParamHaveURLDecoder("activitySetId");
                PlayExpandParams expandParams = null;
                // When expandParams is absent, empty or fails to parse, the activity still starts,
                // with null expand params.
                if (expandParamsStr != null && !TextUtils.isEmpty(expandParamsStr)) {
                    try {
                        expandParams = ObjectMapperUtils.getMapperInstance().readValue(expandParamsStr, PlayExpandParams.class);
                        if (expandParams != null) {
                            try {
                                // If decoding throws, the title keeps its encoded value.
                                expandParams.setTitle(EncodeUtil.decode(expandParams.getTitle()));
                            } catch (Exception e) {
                            }
                        }

                    } catch (IOException e) {
                    }
                }
                // Started with the component's own context, not the context argument.
                DocumentPlayActivity.start(getContext(), coursePlanItemId, activityId, expandParams);
            }
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // Returns null, so this component supplies no embeddable page for any URI.
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void onDestroy() {

    }

}
