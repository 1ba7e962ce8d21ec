/*
 * Maps every system account to the constructor's default drawable: the uri and size are ignored,
 * and each URL request returns the same drawable uri.
 */
package com.nd.module_im.viewInterface.common;

import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.smartcan.content.CsManager;

public class SystemAvatarManager extends AbstractAvatarManager{

    public SystemAvatarManager(int defaultAvatarRes) {
        super(defaultAvatarRes);
    }

    @Override
    public String getDisplayUri(String uri){
        return getDisplayUri(uri, null);
    }

    @Override
    public String getDisplayUri(String uri, CsManager.CS_FILE_SIZE size){
        return this.getDefaultDisplayUri();
    }

    @Override
    protected UrlFactory getUrlFactory(){
        // The factory hands the loader that drawable uri for any id and size.
        return new UrlFactory() {
            @Override
            public String getUrl(String s, int i) {
                return getDisplayUri(s, getCSFileSize(i));
            }

            @Override
            public String getId() {
                return "com.nd.android.sdp.im.module_im.avatar.system";
            }
        };
    }
}
