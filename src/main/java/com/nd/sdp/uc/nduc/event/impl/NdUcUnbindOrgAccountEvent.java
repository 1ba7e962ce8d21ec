/*
 * Handles the unbind-organization-account event by parsing the "uid" parameter and comparing it
 * with the currently signed-in organization user. When they match, it opens the logout page, so
 * unbinding the active account ends that session. It always returns null.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.uc.account.NdUc;

public class NdUcUnbindOrgAccountEvent implements NdUcEvent {
    private static final String EVENT = "uc_unbind_org_account_event";

    private static final String TAG = NdUcUnbindOrgAccountEvent.class.getSimpleName();

    @Override
    public MapScriptable doEvent(Context context, String event, MapScriptable param) {
        // A missing key becomes the text "null" via String.valueOf, and 0 is the fallback passed
        // to the parser.
        long unboundUid = StringUtils.parseStringToLong(String.valueOf(param.get("uid")), 0);
        // The null check guards the second getOrgUser() call, which is made again for the id
        // comparison.
        if (NdUc.getIAuthenticationManager().getOrgUser() != null
                && unboundUid == NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserId()) {
            AppFactory.instance().getIApfPage().goPage(context,
                    "cmp://com.nd.sdp.component.nduccomponent/logout");
        }
        return null;
    }

    @Override
    public String event() {
        return EVENT;
    }
}
