/*
 * Loads the recommend-and-share view from the page SDK and turns it into an InvitingInfo. The page
 * name gets the platform suffix, and the view is read with biz type SETTING and both scope values
 * 0. Title and content are copied over, along with the icon and url parsed from the addition.
 */
package com.nd.setting.models.services;

import android.util.Log;

import com.nd.android.pagesdk.bean.ViewInfo;
import com.nd.android.pagesdk.dao.ViewInfoDao;
import com.nd.setting.models.bean.InvitingInfo;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;

/**
 * 推荐与分享相关业务逻辑实现
 * 
 */
class IInvitingServiceImpl implements IInvitingService {

    private static final String TAG = IInvitingServiceImpl.class.getSimpleName();

    @Override
    public InvitingInfo fetchInvitingInfo(String name, boolean serverMode) throws DaoException {
        // For example, "share" becomes "share_Android".
        name += "_" + ServiceFactory.PLATFORM;

        ViewInfoDao dao = new ViewInfoDao(name, ServiceFactory.BIZ_TYPE, 0, 0);

        ViewInfo info = dao.get(null, serverMode);
        if (null == info) {
            return null;
        }

        InvitingInfo ketchupInfo = new InvitingInfo();
        ketchupInfo.setContent(info.getContent()).setTitle(info.getTitle());

        try {
            InvitingInfo.Addition addition = JsonUtils.json2pojo(info.getAddition(), InvitingInfo.Addition.class);
            ketchupInfo.setIconId(addition.getIcon()).setUrl(addition.getUrl());
        } catch (IOException e) {
            Log.e(TAG, "parse addition json failed.", e);
        }

        return ketchupInfo;
    }
}
