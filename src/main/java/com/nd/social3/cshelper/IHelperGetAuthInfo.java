package com.nd.social3.cshelper;

/**
 * 业务方提供的上传内容服务的授权信息
 */
public interface IHelperGetAuthInfo {
    /**
     * 向业务服务器获取token
     * @param tokenRequestEntity 获取token的参数
     * @return token的json串
     */
    String getToken(TokenRequestEntity tokenRequestEntity);

    /**
     * @return 授权类型
     */
    int getAuthType();

    /**
     * @return 文件访问权限
     */
    int getScope();

    /**
     * @return 会话的json串
     */
    String getSession();
}
