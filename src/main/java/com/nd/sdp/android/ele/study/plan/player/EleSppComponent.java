/*
 * Connects this module to the app framework's component system. On init it marks the app context
 * as ready and passes its component id to SdpConfigUtil, first to store it and then to set up
 * URLs. goPage reads the page name and parameter map from a PageUri and starts one of three
 * activities, passing the activityId parameter on where one is needed. getPage returns a wrapper
 * only for the "test" page, while onDestroy and goPageForResult do nothing.
 */
package com.nd.sdp.android.ele.study.plan.player;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.ele.study.plan.player.constant.EleSppConstants;
import com.nd.sdp.android.ele.study.plan.player.utils.SdpConfigUtil;
import com.nd.sdp.android.ele.study.plan.player.view.EleSppBarTransActivity;
import com.nd.sdp.android.ele.study.plan.player.view.EleSppTestActivity;
import com.nd.sdp.android.ele.study.plan.player.view.EleSppTransferActivity;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

public class EleSppComponent extends ComponentBase {

    @Override
    public void onInit() {
        AppContextUtil.setIsReady(true);
        // The same getId() value is stored first and then used to build the URLs, after the ready
        // flag has been set.
        SdpConfigUtil.setComponentId(getId());
        SdpConfigUtil.initUrl(getId());
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void goPage(final Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        Map<String, String> params = pageUri.getParam();
        // Each branch puts the constant first, so a null page name matches none of them, and an
        // unknown name starts nothing. If activityId is missing from the map, params.get returns
        // null and that null goes to start.
        if (EleSppConstants.RES_PLAY.equals(pageName)) {
            EleSppTransferActivity.start(context, params.get(EleSppConstants.ACTIVITY_ID));
        } else if (EleSppConstants.PLAY_RESOURCE.equals(pageName)) {
            EleSppBarTransActivity.start(context, params.get(EleSppConstants.ACTIVITY_ID));
        } else if ("test".equals(pageName)) {
            EleSppTestActivity.start(context);
        }
    }

    @Override
    public PageWrapper getPage(Context context, final PageUri pageUri) {

        // Here the page name is the receiver, so a null name throws NullPointerException. Any name
        // other than "test" makes the method return null.
        if (pageUri.getPageName().equals("test")) {
            return new PageWrapper(EleSppTestActivity.class.getName(), pageUri);
        }

        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
