package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CompPage_AIPostQuestion extends CompPage_Base {
    /**
     * Holds "AIPostQuestion", returned by getPageName; the factory registers it as
     * "aipostquestion".
     */
    private static final String PAGE_TransferToAI = "AIPostQuestion";

    private static final String KEY_QID = "qid";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        // If the custom-service component is not present, it only shows a toast and opens nothing.
        if (!IMComConfig.isComponentAvailable("com.nd.sdp.component.imcustomservice")) {
            ToastUtils.display(context, getString(R.string.im_chat_custom_service_not_available));
            return;
        }

        Map<String, String> paramMap = pageUri.getParam();
        // A null parameter map stops navigation with a warning; an empty map still navigates, with
        // a URL that ends in "?".
        if (paramMap == null) {
            Logger.w("imComponent", "params is null");
            return;
        }

        Set<String> keys = paramMap.keySet();

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("cmp://com.nd.sdp.component.imcustomservice/postQuestion?");

        // forward every parameter as key=value joined by '&'
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            String key = it.next();
            String value = paramMap.get(key);
            stringBuilder.append(key).append("=").append(value);
            // "&" goes only between pairs, never after the last. For {qid=5, a=b}, the URL ends
            // "postQuestion?qid=5&a=b", in the map's iteration order. Values are appended as they
            // are, and a null value appears as the text "null".
            if (it.hasNext()) {
                stringBuilder.append("&");
            }
        }

        AppFactory.instance().getIApfPage().goPage(context, stringBuilder.toString());
    }

    @Override
    public String getPageName() {
        return PAGE_TransferToAI;
    }
}
