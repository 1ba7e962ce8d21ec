/*
 * Service-loader registration listing the four classes that implement the group user name lookup.
 */
package com.nd.android.im.extend.interfaces;

import com.nd.module_im.group.helper.rules.ContactNoteGetter;
import com.nd.module_im.group.helper.rules.GroupNickNameGetter;
import com.nd.module_im.group.helper.rules.NickNameGetter;
import com.nd.module_im.group.helper.rules.RealNameGetter;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IGetGroupUserName implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Arrays.asList returns a fixed-size list in the order written, so adding or removing a
        // getter means editing this call.
        return Arrays.asList(
                ContactNoteGetter.class, RealNameGetter.class, GroupNickNameGetter.class, NickNameGetter.class
        );
    }
}
