/*
 * Opens the second version of the contact picker for a result, passing on only the optional title;
 * a null or empty parameter map leaves the title null.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public class CompPage_ChoseContact2 extends CompPage_Base {
    private static final String PAGE_CONTACT_CHOOSE2 = "contact_choose_v2";
    private static final String PARAM_TITLE = "title";

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callBack) {
        Map<String, String> param = uri.getParam();

        String title = null;
        if (param != null && !param.isEmpty()) {
            title = param.get(PARAM_TITLE);

        }

        // Uses the callback's activity context and request code to start the picker.
        SelectContactManager.startSelectContactActivity2(callBack.getActivityContext(),
                callBack.getRequestCode(), title);
    }

    @Override
    public String getPageName() {
        return PAGE_CONTACT_CHOOSE2;
    }
}
