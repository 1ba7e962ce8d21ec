/*
 * Builds avatar URLs for UC accounts. getUrl parses the uid as a long and asks the NdUc account
 * manager for the URL at the size Utils maps the width to. getId returns the constant that display
 * code stores on the view.
 */
package com.nd.sdp.android.common.ui.avatar.urlfactory;

import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.uc.account.NdUc;

/**
 * 负责处理UC类型的图片加载URL工厂类
 */
public class AccountAvatarUrlFactory implements UrlFactory {
    public static final String ID = "com.nd.sdp.common.avatar.account";
    private static final String TAG = "AccountAvatarUrlFactory";

    @Override
    public String getUrl(String uid, int size) {
        // A non-numeric uid makes Long.parseLong throw NumberFormatException.
        long time = Long.parseLong(uid);
        return NdUc.getIAccountManager().getAvatarUrl(time, Utils.getSizeFromWidth(size).getSize());
    }

    /**
     * 得到 UCBase UrlV10地址信息
     *
     * @return UCBaseUrlV10 Url地址
     */
    private static String getUcBaseUrl(){
        // Reads the configured UCBaseUrlV10 value and falls back to an empty string, with an error
        // log, when it is absent.
        Object argument = GlobalHttpConfig.getArgument("UCBaseUrlV10");
        String urlBase;
        if(argument == null){
            Logger.e(TAG, "ContentDownBaseUrl 为空");
            urlBase = "";
        } else {
            urlBase = argument.toString();
        }
        return urlBase;
    }

    @Override
    public String getId() {
        return ID;
    }
}
