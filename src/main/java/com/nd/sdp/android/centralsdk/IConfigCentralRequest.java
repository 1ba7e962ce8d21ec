package com.nd.sdp.android.centralsdk;

import com.nd.sdp.android.centralsdk.dao.IConfigCentralResultListener;
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode;
import com.nd.sdp.android.centralsdk.model.ConfigResponse;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * 配置中心模块接口声明,包括如何获取业务配置项的接口声明
 *
 */
@Deprecated
public interface IConfigCentralRequest {


    /**
     * @deprecated 从服务器端获取的业务参数配置项
     * @param listener 回调接口listener
     * @param formatCodes 配置格式code列表
     * @param bizType     子业务类型，根据子业务类型获取产品配置列表
     * @param isPrivate   是否私有化部署
     */
    @Deprecated
    void getConfigListByBizType(IConfigCentralResultListener listener, List<ConfigFormatCode> formatCodes, String bizType, boolean isPrivate);

    /**
     * @deprecated 从服务器端获取的业务参数配置项
     * @param formatCodes 配置格式code列表
     * @param bizType     子业务类型，根据子业务类型获取产品配置列表
     * @param isPrivate   是否私有化部署
     * @throws DaoException
     */
    @Deprecated
    List<ConfigResponse> getConfigListByBizType(List<ConfigFormatCode> formatCodes, String bizType, boolean isPrivate) throws DaoException;


    /**
     * @deprecated 从服务器端获取的业务参数配置项
     * @param listener 回调接口listener
     * @param formatCodes 配置格式code列表
     * @param orgId       组织id，根据orgId获取产品配置列表
     * @param isPrivate   是否私有化部署
     */
    @Deprecated
    void getConfigListByOrgId(IConfigCentralResultListener listener, List<ConfigFormatCode> formatCodes, String orgId, boolean isPrivate);

    /**
     * @deprecated 从服务器端获取的业务参数配置项
     * @param formatCodes 配置格式code列表
     * @param orgId       组织id，根据orgId获取产品配置列表
     * @param isPrivate   是否私有化部署
     * @throws DaoException
     */
    @Deprecated
    List<ConfigResponse> getConfigListByOrgId(List<ConfigFormatCode> formatCodes, String orgId, boolean isPrivate) throws DaoException;

}
