/*
 * Opens the login page for uc_start_page_login and can take a guest-guide detour first. It reads
 * the type, an optional ApfCommand to run after login, and a forced-guest flag from the payload.
 * For type 1 in guest mode with the guide configured, it opens the guide page with a command that
 * fires this same event again with type 0. Otherwise it queues the command, updates the guest
 * flags and starts the login page. Any exception is logged and null is returned.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class NdUcStartPageLoginEvent implements NdUcEvent {

    private static final String TAG = "NdUcStartPageLoginEvent";
    private static final String EVENT = "uc_start_page_login";

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    public MapScriptable doEvent(final Context context, String actionType, MapScriptable srcObj) {
        try {
            ApfCommand command = null;
            int type = 0;
            boolean guestLoginForce = false;
            if (srcObj != null) {
                Object object = srcObj.get("type");
                // The type is parsed from its text, so "1" becomes 1. Text that is not a number
                // throws, is caught at the bottom, and nothing is opened.
                type = object != null ? Integer.parseInt(object.toString()) : 0;
                object = srcObj.get("key_command");
                // Values of the wrong type are ignored, leaving the defaults of no command and
                // false.
                if (object instanceof ApfCommand) {
                    command = (ApfCommand) object;
                }
                object = srcObj.get("guest_login_force");
                if (object instanceof Boolean) {
                    guestLoginForce = (boolean) object;
                }
            }

            // Final copies so the anonymous command below can capture them.
            final ApfCommand keyCommand = command;
            final boolean guestLoginForce1 = guestLoginForce;

            //是游客模式,并且开了游客引导页
            if (type == 1) {
                // Type 1 outside guest mode does nothing at all, not even opening the login page.
                if (!UcComponentUtils.isGuestMode()) {
                    return null;
                }
                boolean hasGuide =
                        UcComponentUtils.getLoginPageConfig().getPropertyBool("open_guide_login", false);

                if (hasGuide) {
                    MapScriptable newSrcObj = new MapScriptable();
                    // The guide page runs this command later. It fires uc_start_page_login again
                    // with type 0, the original command and the flag, so the second pass skips the
                    // guide and reaches the login page below.
                    newSrcObj.put("key_command", new ApfCommand() {
                        @Override
                        public Boolean execute() throws Exception {
                            MapScriptable data = new MapScriptable();
                            data.put("key_command", keyCommand);
                            data.put("type", 0);
                            data.put("guest_login_force", guestLoginForce1);
                            UcComponentUtils.setGuestLoginForce(guestLoginForce1);
                            AppFactory.instance().triggerEvent(context, EVENT, data);
                            return null;
                        }
                    });
                    AppFactory.instance().triggerEvent(context, "uc_start_guide_login_page", newSrcObj);
                    return null;
                }
            }
            // The command is queued before the flags are changed and the page is opened. This way
            // it is already waiting when the login completes.
            UcComponentUtils.addLoginSuccessCommand(keyCommand);
            if (guestLoginForce1) {
                UcComponentUtils.checkLoginSuccessNextPageCommand();
            }
            UcComponentUtils.setGuestLoginForce(guestLoginForce1);
            UcComponentUtils.setShowGuestBtn(false);
            UcComponentUtils.checkGuestModeLoginSuccessNextPageCommand();
            UcComponentUtils.startLoginPage(context, false);


        } catch (Exception e) {
            Logger.e(TAG, "doEventUcStartPageLogin:" + e.getMessage());
        }
        return null;
    }

    @Override
    public String event() {
        return EVENT;
    }
}
