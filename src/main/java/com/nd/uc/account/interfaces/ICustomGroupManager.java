package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CustomGroup;

import java.util.List;
import java.util.Map;

/**
 * 自定义分组管理
 */
public interface ICustomGroupManager {

    /**
     * 分页获取自定义分组
     */
    List<? extends CustomGroup> getCustomGroups(int offset, int limit, int type, Map<String, Object> optional) throws NdUcSdkException;

    /**
     * 获取自定义分组
     */
    CustomGroup getCustomGroup(String id, Map<String, Object> optional) throws NdUcSdkException;
}
