/*
 * Avatar handling for accounts addressed by a URI. It builds display URLs through
 * AgentUserAvatarUrlHelper, falling back to the base class default when the URI is empty, and
 * opens PspInfoActivity with the URI on a tap. The UrlFactory it supplies routes image requests
 * through the same getDisplayUri, turning the requested int size into a file size via
 * getCSFileSize.
 */
package com.nd.module_im.psp.IMRelevant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.module_im.common.helper.AgentUserAvatarUrlHelper;
import com.nd.module_im.psp.ui.activity.PspInfoActivity;
import com.nd.module_im.viewInterface.common.AbstractAvatarManager;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.smartcan.content.CsManager;

public class PspAvatarManager extends AbstractAvatarManager {

    public PspAvatarManager(int size) {
        super(size);
    }

    @Override
    protected CsManager.CS_FILE_SIZE getDefaultAvatarSize() {
        return CsManager.CS_FILE_SIZE.SIZE_240;
    }

    @Override
    public void clickAvatar(Context context, String avatarUri, Bundle extras) {
        Intent intent = new Intent(context, PspInfoActivity.class);
        // The activity receives the URI under the "PSP_URI" key; the extras bundle is not passed
        // on.
        intent.putExtra("PSP_URI", avatarUri);
        context.startActivity(intent);
    }

    @Override
    public String getDisplayUri(String avatarUri) {
        // Without a size, the 240 file size is used, matching getDefaultAvatarSize.
        return getDisplayUri(avatarUri, CsManager.CS_FILE_SIZE.SIZE_240);
    }

    @Override
    public String getDisplayUri(String avatarUri, CsManager.CS_FILE_SIZE size) {
        if (TextUtils.isEmpty(avatarUri)) {
            return getDefaultDisplayUri();
        }

        return AgentUserAvatarUrlHelper.INSTANCE.getAvatarUrl(avatarUri, size);
    }

    @Override
    protected UrlFactory getUrlFactory() {
        return new UrlFactory() {
            @Override
            public String getUrl(String s, int i) {
                return getDisplayUri(s, getCSFileSize(i));
            }

            @Override
            public String getId() {
                return "com.nd.android.sdp.im.module_im.avatar.psp";
            }
        };
    }
}
