package com.nd.setting.models.services;

import com.nd.setting.models.bean.SettingPage;
import com.nd.setting.models.bean.SettingPageIdentifier;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 设置页配置
 */
public interface IPageConfigService {

    SettingPage fetchRootSettingPage(long uid, boolean serverMode) throws DaoException;

    SettingPage fetchChildSettingPage(long uid, String name, boolean serverMode) throws DaoException;

    SettingPage fetchSettingPage(long uid, SettingPageIdentifier pageIdnf, boolean serverMode) throws DaoException;
}
