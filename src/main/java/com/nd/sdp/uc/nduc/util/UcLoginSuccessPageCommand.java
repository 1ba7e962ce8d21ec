package com.nd.sdp.uc.nduc.util;

import android.content.Context;

/**
 * The page step that runs after a successful login, once the queued login-success commands are done.
 */
public interface UcLoginSuccessPageCommand {

    void execute(Context context) throws Exception;
}
