/*
 * Sends the user to the AI customer-service component. goPage first checks that the component is
 * available and shows a toast if it is not. It then requires an appkey parameter and opens that
 * component's init page through the app factory, with the key added as a query parameter.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * Func:
 * go to the ai custom service page.
 */

public class CompPage_TransferToAI extends CompPage_Base {

    private static final String PAGE_TransferToAI = "AIIntelligentLearningAssistant";
    private static final String KEY_APP_KEY = "appkey";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Availability is checked before the parameters, so a missing component always gives the
        // user feedback, while bad parameters are only logged.
        if (!IMComConfig.isComponentAvailable("com.nd.sdp.component.imcustomservice")) {
            ToastUtils.display(context, getString(R.string.im_chat_custom_service_not_available));
            return;
        }
        Map<String, String> params = pageUri.getParam();
        if (params == null) {
            Logger.w("imComponent", "params is null");
            return;
        }
        String appKey = params.get(KEY_APP_KEY);
        if (TextUtils.isEmpty(appKey)) {
            Logger.w("imComponent", "AIIntelligentLearningAssistant appKey is null");
            return;
        }

        // The key is appended as is. For example, appkey abc ends the URL with app_key=abc.
        String actionUrl = "cmp://com.nd.sdp.component.imcustomservice/init?app_key=" + appKey;
        AppFactory.instance().getIApfPage().goPage(context, actionUrl);
    }

    @Override
    public String getPageName() {
        return PAGE_TransferToAI;
    }
}
