/*
 * Lists RecvLastMsgHeaderTagProvider_GroupAt for the service loader's lookup of last-message
 * header tag providers.
 */
package com.nd.android.im.extend.im.recent_contact;

import com.nd.module_im.im.helper.RecvLastMsgHeaderTagProvider_GroupAt;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IRecvLastMsgHeaderTagProvider implements IServiceProvider {

    public Provider_IRecvLastMsgHeaderTagProvider(){

    }

    /**
     * Returns a single class in the fixed-size list made by Arrays.asList.
     */
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                RecvLastMsgHeaderTagProvider_GroupAt.class
        );
    }
}
