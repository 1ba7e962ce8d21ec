/*
 * Fires the agree-to-agreement event once and records agreement under "uc_agree_to_agreement" in
 * the component's key-value provider.
 */
package com.nd.sdp.uc.nduc.helper;

import com.nd.sdp.uc.nduc.NdUcDataProvider;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

public class AppFactoryHelper {

    /**
     * In-memory only, so it resets with the process and the event can fire again after a restart.
     */
    private static boolean sSendAgreeToAgreementEvent;

    public static void sendAgreeToAgreementEventIfFirst() {
        if (!sSendAgreeToAgreementEvent) {
            AppFactory.instance().getIApfEvent().triggerEventAsync(AppContextUtils.getContext(),
                    "KEY_USER_ACCEPT_AGREEMENT_EVENT_ASYNC", new MapScriptable());
            // The cast requires that the provider registered under this key is an
            // NdUcDataProvider.
            NdUcDataProvider dataProvider = (NdUcDataProvider) AppFactory.instance()
                    .getIApfData().getDataCenter().getKvProvider(
                            "com.nd.sdp.component.uc");
            dataProvider.upDate("uc_agree_to_agreement", "1");
            sSendAgreeToAgreementEvent = true;
        }
    }
}
