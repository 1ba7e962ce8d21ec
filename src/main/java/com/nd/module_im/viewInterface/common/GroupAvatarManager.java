/*
 * Avatar handling for groups. Placeholders can come from the support plugin, URLs are built from
 * the group avatar service path, and a click opens the group settings screen. Display uses
 * SIZE_120 by default.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.os.Bundle;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.setting.activity.GroupSettingJumpHelper;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.urlfactory.image.csclient.ClientImageUrl;
import com.nd.smartcan.content.CsManager;
import com.elnerel.nd.social.avatarext.AvatarSupportManager;
import com.elnerel.nd.social.avatarext.Type;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.EnvironmentConfig;

public class GroupAvatarManager extends AbstractAvatarManager{

    public GroupAvatarManager(int defaultAvatarRes) {
        super(defaultAvatarRes);
    }

    @Override
    protected int getDefaultAvatarRes(String uri){
        // The plugin is queried with the GROUP type; 0 falls back to the constructor's resource.
        if(AvatarSupportManager.INSTANCE.getDefaultAvatarResSupport() != null) {
            int res = AvatarSupportManager.INSTANCE.getDefaultAvatarResSupport().getDefaultAvatar(Type.GROUP.getType(), uri);
            if (res != 0) {
                return res;
            }
        }
        return super.getDefaultAvatarRes(uri);
    }

    @Override
    public void clickAvatar(Context context, String uri, Bundle bundle){
        // When avatar clicks are turned off for group detail, the click is ignored.
        if(!CompPage_GroupDetail.isSupportAvatarClick()) {
            return;
        }
        long id = StringUtils.getLong(uri);
        // An id that parses to 0 is treated as invalid, and the raw uri is shown in a toast.
        if (id == 0l) {
            ToastUtils.display(context, "error gid:" + uri);
            return;
        }
        // 进去群设置信息界面
        GroupSettingJumpHelper.start(StyleUtils.contextThemeWrapperToActivity(context), id);
    }

    @Override
    public String getDisplayUri(String uri){
        // Uses SIZE_120, not null, so the original-size URL appears only when a caller passes null
        // explicitly.
        return getDisplayUri(uri, CsManager.CS_FILE_SIZE.SIZE_120);
    }

    @Override
    public String getDisplayUri(String uri, CsManager.CS_FILE_SIZE size){
        String url = null;
        // A null size requests the original image; otherwise the URL carries the pixel size, for
        // example 120.
        if(size == null) {
            url = ClientImageUrl.downOriginUrl(EnvironmentConfig.getGroupAvatarService())
                .path(GroupFactory.getGroupAvatarPath(uri)).url();
        } else {
            url = ClientImageUrl.downUrl(EnvironmentConfig.getGroupAvatarService())
                .path(GroupFactory.getGroupAvatarPath(uri)).size(size.getSize()).url();
        }
        return url;
    }

    /**
     * Also decides the display size and the getCSFileSize fallback for unmatched loader sizes.
     */
    @Override
    protected CsManager.CS_FILE_SIZE getDefaultAvatarSize() {
        return CsManager.CS_FILE_SIZE.SIZE_120;
    }

    @Override
    protected UrlFactory getUrlFactory(){
        // getCSFileSize never returns null, so URLs from the loader always carry a size.
        return new UrlFactory() {
            @Override
            public String getUrl(String s, int i) {
                return getDisplayUri(s, getCSFileSize(i));
            }

            @Override
            public String getId() {
                return "com.nd.android.sdp.im.module_im.avatar.group";
            }
        };
    }
}
