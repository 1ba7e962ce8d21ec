/*
 * Avatar handling for agent accounts: URLs come from AgentUserAvatarUrlHelper, and a click opens
 * AgentInfoActivity. One fixed uid is excluded from click handling. The base class does the
 * loading and caching through the factory defined here.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.module_im.agent.activity.AgentInfoActivity;
import com.nd.module_im.common.helper.AgentUserAvatarUrlHelper;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.smartcan.content.CsManager;

public class AgentAvatarManager extends AbstractAvatarManager{

    public AgentAvatarManager(int defaultAvatarRes) {
        super(defaultAvatarRes);
    }
    @Override
    public void clickAvatar(Context context, String uri, Bundle bundle){
        // 该uid的头像不响应点击
        if ("281474976720003".equals(uri)) {
            // Clicks on that one uid are swallowed.
            return;
        }
        AgentInfoActivity.start(context, uri);
    }

    @Override
    public String getDisplayUri(String uri){
        return getDisplayUri(uri, null);
    }

    @Override
    public String getDisplayUri(String uri, CsManager.CS_FILE_SIZE size){
        String url = "";
        // An empty or null uid yields the default drawable uri rather than a helper URL.
        if (TextUtils.isEmpty(uri)){
            return this.getDefaultDisplayUri();
        }
        url = AgentUserAvatarUrlHelper.INSTANCE.getAvatarUrl(uri,size);
        return url;
    }

    @Override
    protected UrlFactory getUrlFactory(){
        // A new factory is created on each call. It maps the loader's pixel size back to an enum
        // via getCSFileSize; the id string keeps agent entries apart from other managers'.
        return new UrlFactory() {
            @Override
            public String getUrl(String s, int i) {
                return getDisplayUri(s, getCSFileSize(i));
            }

            @Override
            public String getId() {
                return "com.nd.android.sdp.im.module_im.avatar.agent";
            }
        };
    }
}
