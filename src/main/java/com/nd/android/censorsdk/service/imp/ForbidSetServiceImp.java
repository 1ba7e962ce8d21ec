/*
 * Implements ForbidSetService by creating a new ForbidSetDao on every call and returning its
 * result. DaoException propagates unchanged, and no DAO state is kept between calls.
 */
package com.nd.android.censorsdk.service.imp;

import com.nd.android.censorsdk.bean.ForbidDetailBean;
import com.nd.android.censorsdk.bean.ForbidSettingList;
import com.nd.android.censorsdk.dao.ForbidSetDao;
import com.nd.android.censorsdk.service.ForbidSetService;
import com.nd.smartcan.frame.exception.DaoException;

public class ForbidSetServiceImp implements ForbidSetService {
    @Override
    public ForbidSettingList getForbidSetting(String userId) throws DaoException {
        ForbidSetDao forbidSetDao = new ForbidSetDao();
        return forbidSetDao.getForbidSetting(userId);
    }

    @Override
    public ForbidDetailBean getForbidDetailList(long updateTime) throws DaoException {
        ForbidSetDao forbidSetDao = new ForbidSetDao();
        return forbidSetDao.getForbidDetailList(updateTime);
    }
}
