/*
 * Supplies the shared resource layer with the app factory's current user id, as a string.
 */
package com.nd.appfont.component;

import com.nd.sdp.android.common.res.IUserService;
import com.nd.smartcan.appfactory.AppFactory;

public class FontDataProvider implements IUserService {

    @Override
    public String getUserId() {
        return String.valueOf(AppFactory.instance().getUid());
    }
}
