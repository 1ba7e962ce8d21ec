/*
 * Holds the button-list URL template and binds its base-address argument into the HTTP config. A
 * base set through setFloatingBtnService is bound only when setGlobalParam runs afterwards.
 */
package com.nd.sdp.android.floatingbtn.command;

import com.nd.smartcan.frame.dao.GlobalHttpConfig;

public final class URLConstant {
    public static final String FLOATING_BTN_LIST_URL = "${_floating_btn_url}/v0.1/prompting";

    private static String SERVICE_FLOATING_BTN = "https://remind.service.example";

    public static void setGlobalParam() {
        GlobalHttpConfig.bindArgument("_floating_btn_url", SERVICE_FLOATING_BTN);
    }

    public synchronized static void setFloatingBtnService(String strServiceUrl) {
        SERVICE_FLOATING_BTN = strServiceUrl;
    }



}
