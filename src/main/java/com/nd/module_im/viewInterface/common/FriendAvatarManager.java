/*
 * Avatar handling for personal contacts. Placeholders can come from the support plugin, URLs are
 * built by ContentServiceAvatarManager, and refreshes are throttled by FriendRefreshStrategy.
 * Clicks are forwarded to IMComponent.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.os.Bundle;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.smartcan.content.CsManager;
import com.elnerel.nd.social.avatarext.AvatarSupportManager;
import com.elnerel.nd.social.avatarext.Type;

public class FriendAvatarManager extends AbstractAvatarManager {

    public FriendAvatarManager(int defaultAvatarRes) {
        super(defaultAvatarRes);
    }

    @Override
    public void clickAvatar(Context context, String uri, Bundle bundle){
        IMComponent.notifyClickPortrait(context, uri);
    }

    @Override
    protected int getDefaultAvatarRes(String uri){
        // The plugin is queried with the P2P type; 0 means it has no answer, so the constructor's
        // resource is used.
        if(AvatarSupportManager.INSTANCE.getDefaultAvatarResSupport() != null) {
            int res = AvatarSupportManager.INSTANCE.getDefaultAvatarResSupport().getDefaultAvatar(Type.P2P.getType(), uri);
            if (res != 0) {
                return res;
            }
        }
        return super.getDefaultAvatarRes(uri);
    }

    @Override
    public String getDisplayUri(String uri){
        return getDisplayUri(uri, null);
    }

    @Override
    public String getDisplayUri(String uri, CsManager.CS_FILE_SIZE size){
        String url = null;
        // A null size becomes SIZE_80.
        if (size == null) {
            size = CsManager.CS_FILE_SIZE.SIZE_80;
        }
        // The uid must be numeric: Long.parseLong throws NumberFormatException for null or
        // non-digit text.
        url = ContentServiceAvatarManager.getDisplayUri(Long.parseLong(uri), size);
        return url;
    }

    @Override
    protected UrlFactory getUrlFactory(){
        // Returning null makes the loader use its default user URLs and makes removeCache use
        // invalidateUserAvatar.
        return null;
    }

    @Override
    protected boolean isForceRefresh(String uri){
        // Returns true at most once per marked refresh within the time window, so repeated
        // displays do not keep clearing the cache.
        return FriendRefreshStrategy.INSTANCE.isAvatarNeedForceRefresh(uri);
    }
}
