/*
 * Declares the two forbid-setting queries, by user id and by update time, that ForbidSetServiceImp
 * forwards to ForbidSetDao; both can throw DaoException.
 */
package com.nd.android.censorsdk.service;

import com.nd.android.censorsdk.bean.ForbidDetailBean;
import com.nd.android.censorsdk.bean.ForbidSettingList;
import com.nd.smartcan.frame.exception.DaoException;

@Deprecated
public interface ForbidSetService {

    public ForbidSettingList getForbidSetting(String userId) throws DaoException;


    public ForbidDetailBean getForbidDetailList(long updateTime) throws DaoException;
}
