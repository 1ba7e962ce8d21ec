package com.nd.setting.models.services;

import com.nd.setting.models.bean.InvitingInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 邀请好友的分享内容
 */
public interface IInvitingService {

    /**
     * @param name       配置名
     * @param serverMode true 时从服务端获取, 否则可读缓存
     * @return 没有配置时为 null
     */
    InvitingInfo fetchInvitingInfo(String name, boolean serverMode) throws DaoException;
}
