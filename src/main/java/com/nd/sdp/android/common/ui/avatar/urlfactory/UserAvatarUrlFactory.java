/*
 * Builds org-user avatar URLs. It parses the uid as a long, asks the NdUc org manager for the URL
 * at the mapped size, then adds the ext suffix through ImageUrlFactory.
 */
package com.nd.sdp.android.common.ui.avatar.urlfactory;

import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.uc.account.NdUc;

/**
 * 负责处理ORG Avatar类型的图片加载URL工厂类
 */
public class UserAvatarUrlFactory implements UrlFactory  {
    /**
     * NDAvatarDisplay.isSelf compares against this id, so only views bound through this factory
     * reload automatically on start.
     */
    public static final String ID = "com.nd.sdp.common.avatar.user";
    @Override
    public String getUrl(String sUid, int size) {
        long uid = Long.parseLong(sUid);
        String url = NdUc.getIOrgManager().getAvatarUrl(uid, Utils.getSizeFromWidth(size).getSize());
        url = ImageUrlFactory.appendUpon(url).ext().url();
        return url;
    }

    @Override
    public String getId() {
        return ID;
    }
}
