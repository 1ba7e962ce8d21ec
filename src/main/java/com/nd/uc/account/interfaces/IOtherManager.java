package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Agreement;
import com.nd.uc.account.bean.Area;
import com.nd.uc.account.bean.CsToken;

import java.util.List;
import java.util.Map;

import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 其他模块的相关请求，均可通过此模块获取
 *
 */
public interface IOtherManager {
    /**
     * 自动索取Token工具接口
     *
     * @param clientId
     * @param openId
     * @param accessToken
     * @param refreshToken
     * @return
     * @throws NdUcSdkException 异常拦截
     */
    CsToken getCsToken(String clientId, String openId, String accessToken,
                       String refreshToken, String gid) throws NdUcSdkException;

    /**
     * 验证签名
     *
     * @param userPassword 密码
     * @param params       扩展字段
     * @return 校验结果
     */
    int checkPsw(String userPassword, Map<String, Object> params);

    /**
     * 根据头像地址上传头像
     *
     * @return uc_key
     * @throws NdUcSdkException 异常拦截
     */
    String uploadAvatarWithUrl(String avatarUrl) throws NdUcSdkException;

    /**
     * 获取默认头像
     */
    String getDefaultAvatarUrl();

    /**
     * 添加上传头像的处理函数
     */
    void addUploadAvatarFunction(Func1<String, String> function);

    /**
     * 添加头像扩展参数的处理函数
     */
    void addAvatarExtParamsFunction(Func0<String> function);

    /*************************************************************************************/
    /*** 其他类型任务 ***/
    /*************************************************************************************/

    /**
     * 获取uc唯一的设备号
     */
    String getUcDeviceId();

    /**
     * 进行协议请求
     *
     * @param code        代码
     * @param params      扩展字段
     * @param agreementTypes 类型
     * @return 已经完成处理后的结果
     * @throws NdUcSdkException 异常拦截
     */
    Agreement getAgreement(String code, Map<String, Object> params, int... agreementTypes) throws NdUcSdkException;

    /**
     * 获取协议内容列表
     * @param code 协议指标码
     * @param agreementTypes 协议类型
     * @return code: 1 用户隐私协议 2 涉及隐私的协议 0:未知
     * @throws NdUcSdkException 异常信息
     */
    List<? extends Agreement.AgreementDetail> getHaveReadAgreementDetailList(String code, int... agreementTypes) throws NdUcSdkException;

    /**
     * 获取指定id的区域名字
     *
     * @throws NdUcSdkException 异常拦截
     * @see #getChildAreas(String, int, int, Map)
     */
    List<? extends Area> getAreaList(List<String> areas, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 标记变更协议列表内容为已读
     * @param agreementDetailList 协议列表
     * @throws NdUcSdkException 异常信息
     */
    void setAgreementDetailListHaveRead(List<Agreement.AgreementDetail> agreementDetailList) throws NdUcSdkException;

    /**
     * 获取指定区域名字表
     *
     * @param areaCode    区域code
     * @param page        页数
     * @param pageSize    每页个数
     * @param params      扩展参数
     * @return 指定区域的子区域
     * @throws NdUcSdkException 异常拦截
     */
    List<Area> getChildAreas(String areaCode, int page, int pageSize, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取服务器时间
     *
     * @return 时间（服务器毫秒）
     * @throws NdUcSdkException 异常拦截
     */
    long getServerTime() throws NdUcSdkException;

    /**
     * 获取转换器
     */
    IConverter getConverter();

    /**
     * 获取Uc内部接口的基础地址
     */
    String getBaseUrl();

}
