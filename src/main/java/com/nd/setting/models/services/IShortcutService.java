package com.nd.setting.models.services;

import com.nd.setting.models.bean.ShortcutInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 可添加到桌面的快捷方式配置
 */
public interface IShortcutService {

    ShortcutInfo fetchShortcutInfo(long uid, String name, boolean serverMode) throws DaoException;
}
