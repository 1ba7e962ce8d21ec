package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.bean.AccountRelation;
import com.nd.uc.account.bean.AppInfo;
import com.nd.uc.account.bean.CheckAllPswEmptyResult;
import com.nd.uc.account.bean.CheckUnifyPswResult;
import com.nd.uc.account.bean.GuardianStatusInfo;
import com.nd.uc.account.bean.PersonAccount;
import com.nd.uc.account.bean.User;

import java.util.List;
import java.util.Map;

/**
 * 账号管理 相关概念说明<br>
 * 账号类型(account_type)<br>
 * 分为两个octopus的“个人101”和“机构103”账号，以及微信等“三方”账号<br>
 * 每个账号类型下可以存在多个账号<br>
 * 每个账号具有唯一的账号ID(account_id)<br>
 * 每个账号登录名(login_name)具有唯一性<br>
 * <br>
 * <b>注意:</b> “账号类型”和“用户类型”的区分<br>
 *     空间的“机构账号”是指“用户在机构用户体系中的账号”，而octopus机构体系(UC)里的账号是“机构账号”<br>
 *     空间机构的“个人账号”是用户“在机构用户体系中使用的个人账号”，也是机构体系(UC)里的账号，是“机构账号”<br>
 */
public interface IAccountManager {
    /**
     * 手机号码（包括固定电话、400、800电话）.
     */
    int ORG_USER_CODE_CHECK_TYPE_MOBILE = 1;

    /**
     * 电子邮箱地址.
     */
    int ORG_USER_CODE_CHECK_TYPE_EMAIL = 2;

    /**
     * 发送重置账号密码的邮件.
     *
     * @param email  邮箱地址
     * @param userId 用户ID
     * @param params 备用扩展参数<br>
     *               传null即可
     * @note 建议使用 <code>resetPasswordByEmail</code> 安全性更高
     */
    void sendResetEmail(String email, int userId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 短信重置账号密码.<br>
     * 此接口，不仅需要验证码，还需要图形验证码参数：imageCode
     *
     * @param mobile 要重置密码的手机号，注意格式（须查阅各开发语言的不同写法）
     * @param code   收到的短信码
     * @param newPsw 新密码（需对新密码进行安全转码）
     * @param params params.put("imageCode", "imageCode");
     * @note 建议使用 <code>resetPasswordByMobileSecure</code> 安全性更高
     */
    void resetPasswordByMobile(String mobile, String code, String newPsw, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 短信重置账号密码（安全）.
     *
     * @param mobile 要重置密码的手机号
     * @param code   收到的短信码
     * @param newPsw 新密码（需对新密码进行安全转码）
     * @param params 备用扩展参数
     */
    void resetPasswordByMobileSecure(String mobile, String code, String newPsw, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 重置4.0账号密码，发送重置账号邮件.
     *
     * @param email 邮箱地址
     * @param code  图形验证码
     * @param newPsw 新密码（需对新密码进行安全转码）
     * @note 建议使用 <code>resetPasswordByEmailSecure</code> 安全性更高
     */
    void resetPasswordByEmail(String email, String code, String newPsw) throws NdUcSdkException;

    /**
     * 重置4.0账号密码，发送重置账号邮件安全.
     *
     * @param email 邮箱地址
     * @param code  图形验证码
     * @param newPsw 新密码（需对新密码进行安全转码）
     */
    void resetPasswordByEmailSecure(String email, String code, String newPsw) throws NdUcSdkException;

    /**
     * 检测多账号密码是否重复.
     *
     * @param loginName   登录名
     * @param accountType 账号类型
     * @param newPsw      需要检测的新密码（需对新密码进行安全转码）
     * @returnType Boolean
     */
    CheckUnifyPswResult checkUnifyPsw(long userId, String loginName, String accountType, String newPsw,
                                                Map<String, Object> params) throws NdUcSdkException;

    /**
     * 检测所有密码是否为空.
     *
     * @param userId       用户id
     * @param orgUserCode  机构用户code（工号..）
     * @param params       备用字段
     * @returnType
     */
    CheckAllPswEmptyResult checkAllPswEmpty(long userId, String orgUserCode,
                                                      Map<String, Object> params) throws NdUcSdkException;

    /**
     * 监护人重置机构账号密码（邮箱验证码）.
     *
     * @param orgCode          机构码
     * @param orgUserCode      机构用户code（工号..）
     * @param guardianEmail    监护人邮箱
     * @param emailVerifyCode  邮箱验证码
     * @param params           params.put("new_password", "new_password");
     * @throws NdUcSdkException
     */
    void resetOrgAccountPasswordByEmail(String orgCode, String orgUserCode, String guardianEmail, String emailVerifyCode,
                                        String newPassword, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 监护人重置机构账号密码（邮箱验证码）.
     *
     * @param orgCode          机构码
     * @param orgUserCode      机构用户code（工号..）
     * @param guardianEmail    监护人邮箱
     * @param emailVerifyCode  邮箱验证码
     * @param newPassword      新密码 (需要安全转码提输，用户可触发修改密码时，需调用“安全策略：返回密码检验policy 策略内容”接口获取密码校验规则，
     *                         以便提高客户体验，用户首先接触的是加密后的“新密码”，所以此处一定要加密)
     * @param params           params.put("new_password", "new_password");
     * @throws NdUcSdkException
     */
    void resetOrgAccountPasswordByEmailSecure(String orgCode, String orgUserCode, String guardianEmail, String emailVerifyCode,
                                        String newPassword, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 修改机构密码，通过手机验证码.
     * <p>
     * 注：目前只用于新用户机构账号通过统一登录密码进入平台，必须修改机构密码。<br />
     * 三方账号登录成功获取账号列表，遍历获取103机构账号，判断该ID是否成功设置过登录密码（后台返回，规则是account_name与password同时为null），
     * 没有设置过登录密码则进入首设置登录密码页面，通过之前手机号验证链接，修改该机构账号登录密码
     *
     * @param orgCode         机构码
     * @param orgUserCode     机构用户code（工号..）
     * @param mobile          手机号
     * @param smsVerifyCode   短信验证码
     * @param newPassword     新密码
     * @param params
     * @throws NdUcSdkException
     */
    void resetOrgAccountPasswordByMobile(String orgCode, String orgUserCode, String mobile, String smsVerifyCode, String newPassword,
                                         Map<String, Object> params) throws NdUcSdkException;

    /**
     * 修改机构密码，通过手机验证码.
     * <p>
     * 注：目前只用于新用户机构账号通过统一登录密码进入平台，必须修改机构密码。<br />
     * 三方账号登录成功获取账号列表，遍历获取103机构账号，判断该ID是否成功设置过登录密码（后台返回，规则是account_name与password同时为null），
     * 没有设置过登录密码则进入首设置登录密码页面，通过之前手机号验证链接，修改该机构账号登录密码
     *
     * @param orgCode         机构码
     * @param orgUserCode     机构用户code（工号..）
     * @param mobile          手机号
     * @param smsVerifyCode   短信验证码
     * @param newPassword     新密码 (需要安全转码提输，用户可触发修改密码时，需调用“安全策略：返回密码检验policy 策略内容”接口获取密码校验规则，
     *                        以便提高客户体验，用户首先接触的是加密后的“新密码”，所以此处一定要加密)
     * @param params
     * @throws NdUcSdkException
     */
    void resetOrgAccountPasswordByMobileSecure(String orgCode, String orgUserCode, String mobile, String smsVerifyCode,
                                               String newPassword, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 监护人重置机构账号密码（短信验证码）
     * （如果为通过统一登录密码登录进入平台，暂无需使用此接口，请使用：为各种账号设置或修改统一登录密码接口）.
     *
     * @param orgCode              机构码
     * @param orgUserCode          机构用户code（工号..）
     * @param guardianMobile       监护人手机号
     * @param smsVerifyCode        短信验证码
     * @param params               备用字段
     * @throws NdUcSdkException
     */
    void resetOrgPswByGuardianSmsCode(String orgCode, String orgUserCode,  String guardianMobile, String smsVerifyCode,
                                    Map<String, Object> params) throws NdUcSdkException;

    /**
     * 监护人重置机构账号密码（短信验证码）
     * （如果为通过统一登录密码登录进入平台，暂无需使用此接口，请使用：为各种账号设置或修改统一登录密码接口）.
     *
     * @param orgCode              机构码
     * @param orgUserCode          机构用户code（工号..）
     * @param guardianMobile       监护人手机号
     * @param smsVerifyCode        短信验证码
     * @param params               备用字段
     * @throws NdUcSdkException
     */
    void resetOrgPswByGuardianSmsCodeSecure(String orgCode, String orgUserCode,  String guardianMobile, String smsVerifyCode,
                                      Map<String, Object> params) throws NdUcSdkException;


    /**
     * 监护人重置机构账号密码（邮箱验证码）
     * （如果为通过统一登录密码登录进入平台，暂无需使用此接口，请使用：为各种账号设置或修改统一登录密码接口）.
     *
     * @param orgCode              机构码
     * @param orgUserCode          机构用户code（工号..）
     * @param guardianEmail       监护人邮箱
     * @param emailVerifyCode        邮箱验证码
     * @param params               备用字段
     * @throws NdUcSdkException
     */
    void resetOrgPswByGuardianEmailCode(String orgCode, String orgUserCode,  String guardianEmail, String emailVerifyCode,
                                        Map<String, Object> params) throws NdUcSdkException;

    /**
     * 监护人重置个人账号密码（短信验证码）
     * （如果为通过统一登录密码登录进入平台，暂无需使用此接口，请使用：为各种账号设置或修改统一登录密码接口）.
     *
     * @param loginName          登录名
     * @param guardianMobile       监护人手机号
     * @param smsVerifyCode        短信验证码
     * @param newPsw        新密码
     * @param params               备用字段
     * @throws NdUcSdkException
     */
    void resetPersonPswByGuardianSmsCode(String loginName, String guardianMobile, String smsVerifyCode,
                                      String newPsw, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 监护人重置个人账号密码（邮箱验证码）
     * （如果为通过统一登录密码登录进入平台，暂无需使用此接口，请使用：为各种账号设置或修改统一登录密码接口）.
     *
     * @param loginName          登录名
     * @param guardianEmail       监护人邮箱
     * @param emailVerifyCode        邮箱验证码
     * @param newPsw        新密码
     * @param params               备用字段
     * @throws NdUcSdkException
     */
    void resetPersonPswByGuardianEmailCode(String loginName, String guardianEmail, String emailVerifyCode,
                                         String newPsw, Map<String, Object> params) throws NdUcSdkException;
    /**
     * 获取各种账号公共信息——示例包括用户ID、是否设置统一登录密码等.
     *
     * @param loginName   用户登录名
     * @param params      params.put("com.nd.uc.account.loginCredential", "3"); //否 多账号登录名类型数组,<br>
     *                                      1 *mobile, 2 *email, 3 *account_name
     */
    User getAccountPublicInfo(String loginName, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取账号公共信息.<br>
     *
     * @param loginName   用户登录名
     * @param params
     * @see {@link AccountPublicInfo}
     */
    AccountPublicInfo getAccountPublicInfoByLoginCredential(String loginName, Map<String, Object> params)
            throws NdUcSdkException;

    /**
     * 获取各种账号公共信息——示例包括用户ID、是否设置统一登录密码等.<br>
     *
     * @param loginNameList 用户登录名列表
     * @deprecated 请使用 <code>getAccountPublicInfoByLoginCredential()<code/>，单个查询
     */
    @Deprecated
    List<AccountPublicInfo> getAccountPublicInfosByLoginCredentials(List<String> loginNameList) throws NdUcSdkException;

    /**
     * 获取关联账号查询，可用于判断账号已绑定的三方账号列表.
     *
     * @param userId      用户ID
     * @param orgId       机构ID
     * @param type        类型
     * @param params      可选参数，详见 octopus文档/安全&账号/关联账号查询 。<br>
     *                    params.put("com.nd.uc.account.loginCredential", "1"); //否 多账号登录名类型数组,
     *                    1 *mobile, 2 *email, 3 *account_name；<br>
     *                    params.put("com.nd.uc.account.requestOrgs", "orgs"); //是 机构ID，多机构账号必传<br>
     *                    params.put("com.nd.uc.account.org.isLoadExtData", false); // 否 机构不返回机构的 organizationExtData<br>
     * @return 关联账号列表
     */
    List<? extends AccountRelation> getAccountRelationList(long userId, int orgId, int type, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 取用户所有应用信息.
     *
     * @param userId   用户ID
     * @param pageSize 扩展参数
     */
    List<AppInfo> getAppInfoListByUserId(long userId, Map<String, Object> pageSize) throws NdUcSdkException;

    /**
     * 取已绑定机构.
     *
     * @param userId   用户ID
     * @param pageSize 页长
     * @param pageNo   页数
     * @param keyword  （工单号/机构名称）
     * @param orgCode  机构码
     * @param params   params.put("SPC", "SPC");
     */
    List<User> getAssociateUsers(long userId, int pageSize, int pageNo, String keyword, String orgCode,
                                 Map<String, Object> params) throws NdUcSdkException;


    /**
     * 获取账号挂起时间.
     *
     * @param userId 用户ID
     * @return -1代表不在挂起/冻结状态中
     */
    long getAccountSuspendedTime(String userId) throws NdUcSdkException;

    /**
     * 获取头像的下载链接<br>
     *
     * @param accountId 用户id<br>
     * @param logoSize  头像尺寸：<br>
     *                  0:              大图（300*300）<br>
     *                  1:              小图（48*48）<br>
     *                  other integer:  自定义大小<br>
     */
    String getAvatarUrl(long accountId, int logoSize);

    /**
     * 获取个人账号信息.
     *
     * @param accountId 账号ID
     * @param params    可选字段<br>
     *                  params.put("com.nd.uc.account.org.isLoadExtData", false);  机构账户是否返回机构扩展信息enableOrgInfo
     */
    PersonAccount getPersonAccount(long accountId, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 获取个人账号信息(个人账号关联机构信息获取).
     *
     * @param accountId 账号ID
     * @param orgId 机构ID
     * @param orgUserCode 机构工号
     * @param isLoadExtData 机构是否返回机构扩展信息enableOrgInfo
     * @param params 备用扩展参数
     */
    PersonAccount getPersonAccountWithOrgUser(long accountId, String orgId, String orgUserCode, boolean isLoadExtData,
                                              Map<String, Object> params) throws NdUcSdkException;

    /**
     * 取监护人状态信息
     * 通过机构用户ID获取对应的机构账号，再通过机构账号获取监护人状态信息
     * 重置机构账户密码时，调用该接口判断是否需要展示监护人绑定邮箱/手机号
     *
     * @param orgId 机构ID
     * @param orgUserCode 机构工号
     * @param params 请求参数
     */
    GuardianStatusInfo getOrgUserGuardianStatusInfo(String orgId, String orgUserCode, Map<String, Object> params)
            throws NdUcSdkException;

    /**
     * 检查监护人和机构账号绑定关系（新增监护人的时，调用该接口确定监护人是否与机构账号绑定）
     *
     * @param guardianMobile 监护人手机号
     * @param checkType 校验类型
     * @param orgId 机构ID
     * @param orgUserCode 机构工号
     * @param params 备用扩展参数
     */
    void checkGuardianOrgBindRelation(String guardianMobile, int checkType, String orgId, String orgUserCode,
                                      Map<String, Object> params) throws NdUcSdkException;

    /**
     * 检测机构工号是否与个人账号手机号检查绑定关系（绑定监护人的时候，填写机构工号，调用该接口判断机构工号是否属于该个人）
     *
     * @param mobile 个人账号手机号
     * @param checkType 校验类型
     * @param orgId 机构ID
     * @param orgUserCode 机构工号
     * @param params 备用扩展参数
     */
    void checkGuardianPersonBindRelation(String mobile, int checkType, String orgId, String orgUserCode,
                                      Map<String, Object> params) throws NdUcSdkException;

    /**
     * 联合校验工号与手机号是否匹配
     *
     * @param loginCredential 登录凭证
     * @param checkType 1：手机号，2：邮箱
     * @param orgId 机构ID
     * @param orgUserCode 机构工号
     * @param params 备用扩展参数
     * @return 是否匹配
     */
    boolean checkOrgUserCodeMatchMobileOrEmail(String orgUserCode, String orgId, int checkType, String loginCredential,
                                               Map<String, Object> params) throws NdUcSdkException;
}
