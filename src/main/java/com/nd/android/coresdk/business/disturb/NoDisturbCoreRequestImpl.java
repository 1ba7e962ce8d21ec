/*
 * Implements the no-disturb request interface by passing each call, with the same arguments, to
 * the core business service from IMCore.instance. It holds no state and returns nothing itself.
 */
package com.nd.android.coresdk.business.disturb;

import com.nd.android.coresdk.business.IBusiness;
import com.nd.sdp.im.imcore.IMCore;

import java.util.List;

public class NoDisturbCoreRequestImpl implements INoDisturbCoreRequest, IBusiness {
    @Override
    public void setUserNoDisturb(String conversationId, boolean flag) {
        IMCore.instance.getCoreBusinessService().setUserNoDisturb(conversationId, flag);
    }

    @Override
    public void getUserNoDisturbByTime(long lastDateTime, int start, int count) {
        IMCore.instance.getCoreBusinessService().getUserNoDisturbByTime(lastDateTime, start, count);
    }

    @Override
    public void getUserNoDisturbByConv(List<String> conversationIds) {
        IMCore.instance.getCoreBusinessService().getUserNoDisturbByConv(conversationIds);
    }
}
