/*
 * Opens the single-contact picker for a result, turning the page URI's parameters into
 * SelectContactManager arguments with defaults for any that are absent.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.text.TextUtils;

import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public class CompPage_ChoseContact extends CompPage_Base {
    private static final String PAGE_CONTACT_CHOOSE = "contact_choose";

    public static final String VORG_SHOW = "1";
    public static final String VORG_GONE = "0";

    public static final String PARAM_SHOW_VORG = "showVOrg";
    public static final String PARAM_FOCUS_ON_SEARCH = "focusOnSearch";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_CONFIRM_EVENT = "confirmEvent";
    public static final String FOCUS_ON_EARCH = "1";

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callBack) {
        Map<String, String> param = uri.getParam();
        boolean showVOrg = true;
        boolean focusOnSearch = false;
        String title = null;
        String confirmEvent = null;
        if (param != null && !param.isEmpty()) {
            // The virtual organisation is shown unless showVOrg is exactly "0", so a missing key
            // or "false" still shows it.
            showVOrg = !"0".equals(param.get(PARAM_SHOW_VORG));
            if (param.containsKey(PARAM_TITLE)) {
                title = param.get(PARAM_TITLE);
            }

            String focus = param.get(PARAM_FOCUS_ON_SEARCH);
            // Only the value "1" turns search focus on; any other text leaves it off.
            if (!TextUtils.isEmpty(focus) && FOCUS_ON_EARCH.equals(focus)) {
                focusOnSearch = true;
            }
            confirmEvent = param.get(PARAM_CONFIRM_EVENT);
        }

        // The activity context and request code both come from the callback, so the picker is
        // started under the caller's request code.
        SelectContactManager.startSelectContactActivity(callBack.getActivityContext(),
                callBack.getRequestCode(), showVOrg, title, focusOnSearch, confirmEvent);
    }

    @Override
    public String getPageName() {
        return PAGE_CONTACT_CHOOSE;
    }

}
