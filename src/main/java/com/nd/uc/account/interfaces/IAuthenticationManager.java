package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.listener.OnInvalidTokenListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * 认证管理(包括登录认证、REST认证).
 */
public interface IAuthenticationManager {
    /**
     * 个人转机构.
     */
    int EXCHANGE_TYPE_PERSON_TO_ORG = 1;
    /**
     * 机构转个人.
     */
    int EXCHANGE_TYPE_ORG_TO_PERSON = 2;
    /**
     * 机构转机构.
     */
    int EXCHANGE_TYPE_ORG_TO_ORG = 3;

    /**
     * 通过邮箱登录.
     */
    String LOGIN_NAME_TYPE_EMAIL = "email";
    /**
     * 通过手机登录.
     */
    String LOGIN_NAME_TYPE_MOBILE = "mobile";
    /**
     * 通过用户名登录.
     */
    String LOGIN_NAME_TYPE_USER_NAME = "user_name";
    /**
     * 通过机构账号登录.
     */
    String LOGIN_NAME_TYPE_ORG_USER_CODE = "org_user_code";
    /**
     * 通过三方登录凭据（相对于微信等三方平台，是个人账号）登录.
     *
     * @see #LOGIN_NAME_TYPE_EMAIL
     * @see #LOGIN_NAME_TYPE_MOBILE
     * @see #LOGIN_NAME_TYPE_ORG_USER_CODE
     */
    String LOGIN_NAME_TYPE_ACCOUNT_101 = "101_login_name";

    /**
     * 登录名类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LoginNameType {
    }

    /**
     * 帐号转换方式
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ExchangeType {
    }

    /**
     * 获得当前登录用户.
     *
     * @return C端当前用户信息
     */
    ICurrentUser getCurrentUser();

    /**
     * Guest counterpart of getPersonUser() and getOrgUser(), for a session started by
     * guestLogin(). A guest token is neither refreshed nor used to fetch user info, so expect no
     * profile data here.
     */
    ICurrentUser getGuestUser();

    /**
     * 获得当前个人用户.
     *
     * @return C端当前个人用户信息
     */
    ICurrentUser getPersonUser();

    /**
     * 获得当前机构用户.
     *
     * @return C端当前机构用户信息
     */
    ICurrentUser getOrgUser();

    /**
     * 获得指定类型的当前用户.
     * <br>
     * 具体账号类型参数，可参考：
     * <li>com.nd.sdp.uc.components.sdk.common.sdp.utils.AccountType</li>
     * <li>com.nd.uc.account.ICurrentUser</li>
     * 示例：
     * <li>ICurrentUser iCurrentUser = iAuthenticationManager.getCurrentUserByAccountType(AccountType.Twitter);</li>
     * <li>String accountType = AccountType.getDingDingType(isOrgAccount);</></li>
     * <li>ICurrentUser iCurrentUser = iAuthenticationManager.getCurrentUserByAccountType(accountType);</li>
     *
     * @param accountType 由不同业务方定义的账号类型
     * @return C端指定账号类型的当前用户信息，不存在返回为null
     */
    ICurrentUser getCurrentUserByAccountType(String accountType);

    /**
     * 社会化账号登录
     * <br>
     * 从V4.0开始执行的按钮
     * 可用账户{Twitter、Facebook、google、微软、dingding、linkedIn}支持<br>
     * 详见默认账号类型{@link AccountType}或自定义账户类型{@link AccountType#toPlatformType(String, String,boolean)}
     *
     * @param accountType 账号类型，如
     * @param openId      openId
     * @param accessToken token
     * @param params      扩展参数<br>
     *                    params.put("com.nd.uc.login.cascade", false);//是否屏蔽级联退出，true禁用<br>
     *                    params.put("com.nd.uc.login.as_org", false);//是否都登录为机构账户<br>
     *                    params.put("com.nd.uc.authentication.token.type", "social"); //认证Token类型, default是普通, social是社会化登录<br>
     *                    params.put("com.nd.uc.social.binding.user_id", 12334343434); // 绑定的用户ID，如果当前不登录，使用select_account方式登陆<br>
     */
    void thirdLogin(String accountType, String openId, String accessToken, Map<String, Object> params)
            throws NdUcSdkException;

    /**
     * 三方绑定Token登录
     *
     * @param accountType 账号类型，如
     * @param openId      openId
     * @param accessToken token
     * @param idp         第三方平台
     * @param params      扩展参数<br>
     *                    params.put("com.nd.uc.login.cascade", false);//是否屏蔽级联退出，true禁用<br>
     *                    params.put("com.nd.uc.login.as_org", false);//是否都登录为机构账户<br>
     *                    params.put("com.nd.uc.authentication.token.type", "social"); //认证Token类型, default是普通, social是社会化登录<br>
     *                    params.put("com.nd.uc.social.binding.user_id", 12334343434); // 绑定的用户ID，如果当前不登录，使用select_account方式登陆<br>
     */
    void thirdLogin(String accountType, String openId, String accessToken, String idp,Map<String, Object> params)
            throws NdUcSdkException;

    /**
     * 用户密码认证
     * <br>
     * 从V4.0开始执行的按钮
     *
     * @param loginName     loginName
     * @param loginNameType 可选的值包括{@link #LOGIN_NAME_TYPE_EMAIL}, {@link #LOGIN_NAME_TYPE_MOBILE},
     *                      {@link #LOGIN_NAME_TYPE_USER_NAME}, {@link #LOGIN_NAME_TYPE_ORG_USER_CODE}
     *                      和 {@link #LOGIN_NAME_TYPE_ACCOUNT_101}
     * @param password      password
     * @param params        params.put("com.nd.uc.login.cascade", false);//是否屏蔽级联退出，true禁用<br>
     *                      params.put("com.nd.uc.login.as_org", false);//是否都登录为机构账户<br>
     *                      params.put("com.nd.uc.image_code.client_key", "client_key_111"); //生成图片所用到的key，非空<br>
     *                      params.put("com.nd.uc.image_code.client_code", "client_code_222");//用户输入的图片验证码<br>
     *                      params.put("com.nd.uc.handle.cross_redis", true);//登陆失败超过阀值，是否登陆成功后删除<br>
     */
    void login(String loginName, @LoginNameType String loginNameType,
               String password, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 用户密码认证（安全）.
     *
     * @param loginName     loginName
     * @param loginNameType 登录名类型，参见 {@link #login(String, String, String, Map)}
     * @param password      password
     * @param params        扩展参数，参见 {@link #login(String, String, String, Map)}
     */
    void securityLogin(String loginName, @LoginNameType String loginNameType,
                       String password, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 特定用户注册.<br>
     * 用于“手机+短信验证码”、“邮箱+验证链接”两种注册方式.<br>
     * 若前期通过“手机+短信”方式已注册的账户，可尝试“手机+短信验证码”注册方式进行激活；<br>
     * 适用于“4.0及以上版本”.<br>
     * 必选参数，由前两个参数构成，根据不同注册方式的登录名类型{@link #LOGIN_NAME_TYPE_MOBILE}、{@link #LOGIN_NAME_TYPE_EMAIL}<br>
     * 若需要“手机+短信验证码”先验证码验证，再注册：<br>
     * 可单独调用“手机注册验证接口”先行调用校验。<br>
     * 可选参数为params参数.<br>
     *
     * @param loginName 登录名可以为手机或邮箱（口诀：恭喜发财，ccid,cid跟手机邮箱没什么关系）
     * @param password  新密码 （需对密码进行安全转码）
     * @param params    参考示例SpeicalRole["NodeId"]
     */
    void registerByMobile(String loginName, String vCode, String password, Map<String, Object> params)
            throws NdUcSdkException;

    /**
     * 特定用户注册.
     * 用于“手机+短信验证码”、“邮箱+验证链接”两种注册方式.
     * 若前期通过“邮箱+验证码”方式已注册的账户，可尝试“邮箱+验证码”注册方式进行激活；
     * 适用于“4.0及以上版本”.
     * 必选参数，由前两个参数构成，根据不同注册方式的登录名类型：手机{@link #LOGIN_NAME_TYPE_MOBILE}、邮箱{@link #LOGIN_NAME_TYPE_EMAIL}.
     * 若需要“手机+短信验证码”先验证码验证，再注册 可单独调用“手机注册验证接口”先行调用校验.
     * 可选参数为params参数.
     *
     * @param loginName 登录名可以为手机或邮箱（口诀：恭喜发财，ccid,cid跟手机邮箱没什么关系）
     * @param vCode     短信验证码(接口注册码)
     * @param password  新密码 （需对密码进行安全转码）
     * @param params    参考示例SpeicalRole["NodeId"]
     */
    void registerByEmail(String loginName, String vCode, String password, Map<String, Object> params)
            throws NdUcSdkException;


    /**
     * 手机验证码登录.
     *
     * @param mobile 手机
     * @param code   验证码
     */
    void smsLogin(String mobile, String code, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 安全手机验证码登录（旧接口：利用手机验证码登陆，即未注册手机将被重定向到手机快速注册页面，并利用该帐号进行登录）.
     *
     * @param mobile 手机
     * @param code   安全码(url拼接)
     * @param params 参考 <code>smsLogin() 传图片验证码作用：发送验证码：1.　如果ip的连接次数不超过限定值时，返回短信验证码。2.　如果ip的访问次数超过限定值时并且验证码不对，返回403。3.　如果ip的访问次数达到限定值时并且验证码正确，返回短信验证码。</code><br>
     *               添加以下参数<br>
     *               params.put("com.nd.uc.sms.is_create_user", false); 手机号未注册，是否真正在uc注册用户，false为只发送验证码 <br>
     *               params.put("com.nd.uc.sms.suspension_user", false); 是否挂起用户，为true时，手机号未注册，则只发送验证码，不真正创建用户<br>
     *               params.put("com.nd.uc.image_code.client_key", "client_key_111"); 生成图片所用到的key，非空<br>
     *               params.put("com.nd.uc.image_code.client_code", "client_code_222"); 用户输入的图片验证码<br>
     *               params.put("com.nd.uc.handle.cross_redis", true); 登陆失败超过阀值，是否登陆成功后删除<br>
     */
    void securitySmsLogin(String mobile, String code, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 安全邮箱验证码登录（旧接口：利用邮箱验证码登陆，即未注册邮箱将被重定向到邮箱快速注册页面，并利用该帐号进行登录）.
     *
     * @param email 邮箱
     * @param code  安全码(url拼接)
     * @param params 参考 <code>emailCodeLogin() 传图片验证码作用：发送验证码：1.　如果ip的连接次数不超过限定值时，返回邮箱验证码。2.　如果ip的访问次数超过限定值时并且验证码不对，返回403。3.　如果ip的访问次数达到限定值时并且验证码正确，返回邮箱验证码。</code><br>
     *               添加以下参数<br>
     *               params.put("com.nd.uc.image_code.client_key", "client.key"); 生成图片所用到的key，非空<br>
     *               params.put("com.nd.uc.image_code.client_code", "client_code"); 用户输入的图片验证码<br>
     *               params.put("com.nd.uc.handle.cross_redis", true); 登陆失败超过阀值，是否登陆成功后删除<br>
     */
    void securityEmailCodeLogin(String email, String code, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 邮箱验证码登录.
     *
     * @param email  邮箱
     * @param code   验证码
     * @param params 参考 <code>smsLogin()</code>
     * @see #smsLogin(String, String, Map)
     */
    void emailCodeLogin(String email, String code, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 以游客身份登录系统.
     * <p>
     * 通过该接口获取游客token，请求header中的cookie、userId和userType等信息将被游客token覆盖
     * 通过该接口获取的游客token为服务端生成的数据，服务端直接验证，没有校验机制或参数，具体传值由应用决定
     * 游客token不需要【刷新token】和【获取用户信息】两个操作
     */
    void guestLogin() throws NdUcSdkException;

    /**
     * Token登录.
     * 若token有效，使用此token在系统登录。
     *
     * @param token token值 accessToken  refreshToken
     */
    void tokenLogin(String token) throws NdUcSdkException;

    /**
     * 通过uckey登录.
     */
    void loginWithUcKey(String ucKey) throws NdUcSdkException;

    /**
     * 重新获取Token.
     * 可通过refreshToken，重新获取有效的token.
     *
     * @param refreshToken refreshToken
     */
    void refreshToken(String refreshToken) throws NdUcSdkException;

    /**
     * 注销.
     */
    void logout() throws NdUcSdkException;

    /**
     * 注销(根据账号进行多账号注销).
     * 所有入参为空时，有两种语意:
     * 1 登录什么账号，注销什么账号
     * 2 对已有MacToken用户，按照原来方式注销
     * accountType 值为空时，直接按照原来方式注销，即不区分账号类型
     *
     * @param loginName 登录名列表
     * @param accountType 账号类型等扩展参数
     */
    void logout(List<String> loginName, Map<String, Object> accountType) throws NdUcSdkException;

    /**
     * 更新服务器时间.
     *
     * @param serverTime serverTime
     */
    void updateServerTime(String serverTime) throws NdUcSdkException;

    /**
     * 帐号转换.
     * <p>
     * 应用层可以用 loginWithUcKey() 进行切换处理，ucKey需通过 服务管理 - >用户ID转UCKey，接口取得
     *
     * @param exchange_type 切换方式 {@link #EXCHANGE_TYPE_PERSON_TO_ORG}、{@link #EXCHANGE_TYPE_ORG_TO_PERSON}、{@link #EXCHANGE_TYPE_ORG_TO_ORG}
     * @param sourceUserId  当前用户的用户标识userID
     * @param sourceToken   当前用户的 token
     * @param targetOrgId   用户要切换的目标用户标识userID
     * @param targetToken   来源账号的密码<br>
     *                      {@link #EXCHANGE_TYPE_PERSON_TO_ORG} 时，由目标机构的登录名称+服务密码， 经过Secure方法加密，的得到
     *                      {@link #EXCHANGE_TYPE_ORG_TO_ORG} 时，由目标机构登录名称+服务密码，经过Secure方法加密，的得到
     */
    void exchangeToken(@ExchangeType int exchange_type, long sourceUserId, String sourceToken, long targetOrgId,
                       String targetToken) throws NdUcSdkException;

    /**
     * 注册无效授权管理listener.<br>
     * <br>
     * 使用注意：<br>
     * <li>必须要在不用时调用 <code>unregisterInvalidTokenListener()</code> 进行反注册</li>
     * <li>调用 <code>tokenLogin(String)</code> 如果返回非200，最后会自动触发授权无效的回调</li>
     *
     * @param listener 监听
     */
    void registerInvalidTokenListener(OnInvalidTokenListener listener);

    /**
     * 反注册无效授权管理listener.
     *
     * @see #registerInvalidTokenListener(OnInvalidTokenListener)
     */
    void unregisterInvalidTokenListener();

    /**
     * 获取TokenAdapter.
     */
    ITokenAdapter getTokenAdapter();

    /**
     * Token信息是否存在
     */
    boolean existTokens();

    /**
     * 初始化Token,UC的网络相关操作，如果没有手动调用该方法，则调用的时候自动进行初始化
     */
    void initCurrentUser();

    /**
     * 获取服务器的时间戳
     */
    long getServiceTime();

    /**
     * 生成UCKey，用于跳转到Browser进行操作
     *
     * @return uuidKey
     */
    String generateUCKey();

    /**
     * 为各种账号设置或修改统一登录密码
     *
     * @param newPwsBody  newPwsBody
     * @param params      可选参数，详见UC文档
     */
    void setUnifyPsw(String newPwsBody, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 找回密码修改机构密码，通过三方凭据
     * <br>
     * 组织账号在打开修改密码（忘记密码）功能链接时候，组织账号无法填写原密码，
     * 需要进行用户各项三方凭据验证通过即可，增加如下接口。主要增加一个登录名来源。<br>
     * 操作成功，后台修改密码，并且退出其他的登录用户
     * <p>
     * 该接口逻辑内容：
     * 1、通过原有接口实现对之前申请的工号和密码实时验证确认修改密码，
     * 兼容三方情形下，对登录用户进行二次验证，通过二次验证后，再调用修改完整组织用户密码接口<br>
     * 2、结合和内部客户端同步处理，例如表述：（1）找回密码特殊凭据，内部处理，（2）初次登录密码修改特殊处理机制
     *
     * @param orgCode         机构码,机构账号
     * @param orgUserCode     机构用户code/工号,机构账号
     * @param loginName       登录名来源
     * @param password        新密码需对密码进行安全转码
     */
    void boundByOrgAccount(String orgCode, String orgUserCode, String loginName, String password)
            throws NdUcSdkException;

    /**
     * 邀请码加入组织，注册流程失败情况，后续使用邀请码加入.
     *
     * @param orgId       机构id
     * @param userId      用户id
     * @param activeCodes params.put("com.nd.uc.active.codes", "codes"); // 激活码列表 多个之间用英文逗号分隔
     */
    void joinOrg(long orgId, long userId, Map<String, Object> activeCodes) throws NdUcSdkException;


    /**
     * 判断账号是否符合本人修改，目前公测需求主要为机构、学校账号密码设置需求.
     *
     * @param orgId   机构id
     * @param userId  用户id
     * @param params  params.put("state", "php2.dev-zhixing.web2.3");
     * @return ApplicationItem 状态实体
     */
    ApplicationItem modifyApplyingInfo(long orgId, long userId, Map<String, Object> params)
            throws NdUcSdkException;

    /**
     * 带图片验证码的接口.
     * 在重置密码的流程中，首先 <code>sendPickupEmail(String email, int orgId, String vCode, Map<String, Object> params)</code>
     * 然后填写完 LoginName 之后再走此接口.
     *
     * @param newPwsBody    加密后的新密码，使用 <code>SecureUtils.passwordSecurePolicy(password, IAccountManager.CODE_USE_ONCE_SHA1, params)</code> 进行密码加密.
     * @param loginName     重置密码的登录账号
     * @param loginNameType （原来的logintype，loginname_type，login_name_type）
     * @param vCode         发送时输入的图片验证码
     * @param vCodeKey      图片验证码对应的key
     * @param params        （如果loginname已经是非正整数的字符串形式的userid，且loginNameType是 user_name，就可以不传这个account_type参数；<br>
     *                      在usercenter拆分成octopus后，可选参数：<br>
     *                      params.put("com.nd.uc.login.account.type", accountType) ;<br>
     *                      accountType是账号类型，值从ND对应的4.1版本具体找，支持字符串和数字<br>
     *                      octopus拆分后，如果要使用octopus的账号系统，accountType必须是“101”<br>
     * @see #smsLogin(String, String, Map)
     */
    void modifyPswOnTime(String newPwsBody, String loginName, @LoginNameType String loginNameType, String vCode,
                         String vCodeKey, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 带图片验证码的安全接口.
     * 在重置密码的流程中，首先调用 <code>sendPickupEmail(String email, int orgId, String vCode, Map<String, Object> params)</code>
     * 然后填写完 LoginName 之后再走此接口.
     *
     * @param newPwsBody    加密后的新密码，使用 <code>SecureUtils.passwordSecurePolicy</code>
     *                      进行密码加密.
     * @param loginName     重置密码的登录账号
     * @param loginNameType （原来的logintype，loginname_type，login_name_type）
     * @param vCode         发送时输入的图片验证码
     * @param vCodeKey      图片验证码对应的key
     * @param params
     * @see #smsLogin(String, String, Map)
     */
    void modifyPswOnTimeSecure(String newPwsBody, String loginName, @LoginNameType String loginNameType, String vCode,
                               String vCodeKey, Map<String, Object> params) throws NdUcSdkException;

    /**
     * 验证Token是否有效.
     * 请求 OCS，验证token是否有效
     * 此接口不再使用，效果与 <code>refreshToken(String)</code> 相同
     */
    void validToken(String tokenClientId
            , String tokenClientType, String tokenClientVersion, String tokenClientImei, String tokenMac
            , String tokenFullCheck) throws NdUcSdkException;

    /**
     * 验证Token是否有效.
     * 请求 OCS，验证token是否有效
     * 此接口不再使用，效果与 <code>tokenLogin(String)</code> 相同
     */
    void tokenLoginWithValidToken(String tokenClientId
            , String tokenClientType, String tokenClientVersion, String tokenClientImei, String tokenMac,
                                  String tokenFullCheck) throws NdUcSdkException;

}
