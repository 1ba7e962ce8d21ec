/*
 * Implements the current-user operations for a personal account by forwarding each call, tagged
 * with the id from getCurrentUserId(), to an injected PersonUserApiRepository. The constructor
 * must finish injection before any other method runs, because every remote call goes through
 * mPersonUserApiRepository. Most methods pass their arguments straight through. A few reshape
 * results: repository lists are copied into fresh ArrayLists, a null or empty node-path or
 * invitation response becomes an empty list, and the account record is copied field by field into
 * a CurrentUserInfoInternal. Both password changes hand the returned LoginResponse to the
 * authentication manager's updateCurrentUser.
 */
package com.nd.uc.account.internal;

import android.text.TextUtils;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.ApplicationItem;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.bean.Guardian;
import com.nd.uc.account.bean.Invitation;
import com.nd.uc.account.bean.NodePath;
import com.nd.uc.account.bean.RealNameAuthenResult;
import com.nd.uc.account.bean.ThirdAccount;
import com.nd.uc.account.bean.User;
import com.nd.uc.account.internal.bean.entity.CurrentUserInfoInternal;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.bean.response.org.ResponseNodePathList;
import com.nd.uc.account.internal.bean.response.person.PersonAccountInternal;
import com.nd.uc.account.internal.bean.response.person.ResponseInvitationsList;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.di.cmp.DaggerPersonUserCmp;
import com.nd.uc.account.internal.net.PersonUserApiRepository;
import com.nd.uc.account.internal.util.CollectionsUtil;
import com.nd.uc.account.internal.util.ParamUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 个人用户
 */
public class PersonUser extends CurrentUser {

    /**
     * Set by the component built in the constructor. Every remote call in this class goes through
     * it, so it must be set before any method here is called.
     */
    @Inject
    PersonUserApiRepository mPersonUserApiRepository;

    /**
     * Passes userId to CurrentUser first, then injects this object. Any superclass constructor
     * code therefore runs while mPersonUserApiRepository is still null.
     */
    public PersonUser(long userId) {
        super(userId);
        // Builds a PersonUser component on top of the shared API-repository component held by
        // NdUcDagger.instance, and injects this instance, which assigns mPersonUserApiRepository.
        DaggerPersonUserCmp.builder().apiRepositoryCmp(NdUcDagger.instance.getApiRepositoryCmp()).build().inject(this);
    }

    /**
     * 获取当前用户信息
     *
     * @return 当前用户信息
     * @throws NdUcSdkException
     */
    @Override
    public CurrentUserInfo getCurrentUserInfo() throws NdUcSdkException {
        // Delegates with null options. The overload reads both force_net and allow_degrade through
        // ParamUtil.getBoolean with a default of false.
        return getCurrentUserInfo(null);
    }

    /**
     * 获取当前用户信息
     *
     * @param options 请求配置，可以配置强制刷新，或者降级数据<br>
     *                强制刷新配置参数为 force_net<br>
     *                是否降级数据配置参数为 allow_degrade
     * @return 当前用户信息
     * @throws NdUcSdkException
     */
    @Override
    public CurrentUserInfo getCurrentUserInfo(Map<String, Object> options) throws NdUcSdkException {
        // Each flag falls back to false when its key is absent. For example, options {force_net:
        // true} asks for a forced refresh while allow_degrade stays false.
        PersonAccountInternal data = mPersonUserApiRepository
                .getCurrentUserInfo(getCurrentUserId(),
                        ParamUtil.getBoolean(options, "force_net", false),
                        ParamUtil.getBoolean(options, "allow_degrade", false));
        // The wrapper is created from data even when data is null. In that case it is returned
        // without any of the setters below being applied.
        CurrentUserInfoInternal info = new CurrentUserInfoInternal<>(data);
        if (data == null) {
            return info;
        }
        // Copies the account record into the public info object one field at a time. A field added
        // to PersonAccountInternal is not exposed until a matching setter call is added here.
        info.setCurrentUserId(data.getAccountId());
        info.setEmail(data.getEmail());
        info.setEmailStatus(data.getEmailStatus());
        String mobile = data.getMobile();
        info.setMobile(mobile);
        // Mobile status is derived rather than copied: 0 when the mobile string is null or empty,
        // 1 otherwise. For example, "" gives 0 and any non-empty number gives 1.
        info.setMobileStatus(TextUtils.isEmpty(mobile) ? 0 : 1);
        info.setBirthday(data.getBirthday());
        info.setCountryCode(data.getCountryCode());
        info.setGender(data.getGender());
        info.setIdCard(data.getIdCard());
        info.setNickName(data.getNickName());
        info.setNickNamePinyin(data.getNickNamePinyin());
        info.setPassport(data.getPassport());
        info.setRealName(data.getRealName());
        info.setRealNamePinyin(data.getRealNamePinyin());
        info.setRealNamePy(data.getRealNamePy());
        info.setExtInfo(data.getExtInfo());
        info.setIsRealNameAuthen(data.getIsRealNameAuthen());
        return info;
    }

    /**
     * {@inheritDoc}
     *
     * @param oldPassword
     * @param newPassword
     * @throws NdUcSdkException
     */
    @Override
    public void updatePassword(String oldPassword, String newPassword) throws NdUcSdkException {
        // The leading false selects the plain update path of the shared repository method;
        // updatePasswordSecure passes true.
        LoginResponse response = mPersonUserApiRepository
                .updatePassword(false, getCurrentUserId(), oldPassword, newPassword);
        // Runs only if the repository call returned without throwing. It hands the new
        // LoginResponse to the authentication manager's updateCurrentUser.
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateCurrentUser(response);
    }

    /**
     * 更新用户密码
     *
     * @param oldPassword
     * @param newPassword
     * @param options     扩展参数
     * @throws NdUcSdkException
     */
    @Override
    public void updatePasswordSecure(String oldPassword, String newPassword, Map<String, Object> options)
            throws NdUcSdkException {
        // Same flow as updatePassword but with the flag set to true. The options map is not passed
        // on.
        LoginResponse response = mPersonUserApiRepository.updatePassword(true,
                getCurrentUserId(), oldPassword, newPassword);
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateCurrentUser(response);
    }

    /**
     * {@inheritDoc}
     *
     * @param nickName
     * @throws NdUcSdkException
     */
    @Override
    public void updateNickName(String nickName) throws NdUcSdkException {
        // Sends a one-entry map keyed nick_name, so the request carries only that attribute.
        Map<String, Object> params = new HashMap<>();
        params.put("nick_name", nickName);
        mPersonUserApiRepository.updateNickName(getCurrentUserId(), params);
    }

    /**
     * 更新用户名，即<code>user_name</code>
     *
     * @param userName
     * @throws NdUcSdkException
     */
    @Override
    public void updateUserName(String userName) throws NdUcSdkException {
        // Goes through the same repository method as updateNickName. Only the map key, user_name
        // instead of nick_name, sets the two requests apart.
        Map<String, Object> params = new HashMap<>();
        params.put("user_name", userName);
        mPersonUserApiRepository.updateNickName(getCurrentUserId(), params);
    }

    /**
     * {@inheritDoc}
     *
     * @param mobile
     * @throws NdUcSdkException
     */
    @Override
    public void sendSmsCodeToMobile(String mobile) throws NdUcSdkException {
        // Uses a fixed function type of 5. Callers that need another type use the three-argument
        // overload.
        mPersonUserApiRepository.sendSmsCodeToMobile(getCurrentUserId(), mobile,
                5);
    }

    /**
     * {@inheritDoc}
     *
     * @param mobile
     * @param functionType
     * @param options
     * @throws NdUcSdkException
     */
    @Override
    public void sendSmsCodeToMobile(String mobile, int functionType,
                                    Map<String, Object> options) throws NdUcSdkException {
        // Forwards mobile and functionType with the current user id. The options map is not sent.
        mPersonUserApiRepository.sendSmsCodeToMobile(getCurrentUserId(), mobile, functionType);
    }

    /**
     * 手机号验证
     *
     * @param mobile       手机号
     * @param functionType 验证码类型
     * @param options      扩展字段
     * @throws NdUcSdkException
     */
    @Override
    public void validMobile(String mobile, int functionType, Map<String, Object> options)
            throws NdUcSdkException {
        // Delegates to the repository's checkMobile. Options are not forwarded.
        mPersonUserApiRepository.checkMobile(getCurrentUserId(), mobile, functionType);
    }

    /**
     * {@inheritDoc}
     *
     * @param mobile
     * @param code
     * @param password
     * @param oldMobile
     * @throws NdUcSdkException
     */
    @Override
    public void updateMobile(String mobile, String code, String password, String oldMobile)
            throws NdUcSdkException {
        // All four values go to the repository in one call, alongside the current user id.
        mPersonUserApiRepository.updateMobile(getCurrentUserId(), mobile, code, password, oldMobile);
    }

    /**
     * {@inheritDoc}
     *
     * @throws NdUcSdkException
     */
    @Override
    public void unbindEmail() throws NdUcSdkException {
        mPersonUserApiRepository.unbindEmail(getCurrentUserId());
    }

    /**
     * {@inheritDoc}
     *
     * @param functionType
     * @param email
     * @param code
     * @param options
     * @throws NdUcSdkException
     */
    @Override
    public void updateEmail(int functionType, String email, String code,
                            Map<String, Object> options) throws NdUcSdkException {
        // Unlike most methods here, options is forwarded to the repository unchanged.
        mPersonUserApiRepository.updateEmail(getCurrentUserId(), functionType, email, code, options);
    }

    /**
     * {@inheritDoc}
     *
     * @param provider
     * @param openId
     * @param name
     * @param token
     * @throws NdUcSdkException
     */
    @Override
    public void bindThirdAccount(String provider, String openId, String name, String token) throws NdUcSdkException {
        // This form also sends a display name; the three-argument overload below omits it.
        mPersonUserApiRepository.bindThirdAccount(getCurrentUserId(), provider, openId, name, token);
    }

    /**
     * {@inheritDoc}
     *
     * @param provider
     * @param openId
     * @param token
     * @throws NdUcSdkException
     */
    @Override
    public void bindThirdAccount(String provider, String openId, String token) throws NdUcSdkException {
        mPersonUserApiRepository.bindThirdAccount(getCurrentUserId(), provider, openId, token);
    }

    /**
     * {@inheritDoc}
     *
     * @param provider
     * @param openId
     * @param token
     * @throws NdUcSdkException
     */
    @Override
    public void unbindThirdAccount(String provider, String openId, String token) throws NdUcSdkException {
        mPersonUserApiRepository.unbindThirdAccount(getCurrentUserId(), provider, openId, token);
    }

    /**
     * {@inheritDoc}
     *
     * @return
     * @throws NdUcSdkException
     */
    @Override
    public List<ThirdAccount> getBoundThirdAccounts() throws NdUcSdkException {
        // Copies the result into a new ArrayList, which also widens it to List<ThirdAccount>. The
        // ArrayList copy constructor throws NullPointerException if the repository returns null.
        return new ArrayList<>(mPersonUserApiRepository.getBoundThirdAccounts(getCurrentUserId()));
    }

    /**
     * {@inheritDoc}
     *
     * @return
     * @throws NdUcSdkException
     */
    @Override
    public List<NodePath> getNodePaths() throws NdUcSdkException {
        // Starts from an empty list, so a null response or an empty item list yields an empty
        // result rather than an exception.
        List<NodePath> finalData = new ArrayList<>();
        ResponseNodePathList data = mPersonUserApiRepository.getNodePaths(getCurrentUserId());
        if (data != null && !CollectionsUtil.isEmpty(data.getItems())) {
            finalData.addAll(data.getItems());
        }
        return finalData;
    }

    /**
     * {@inheritDoc}
     *
     * @param size
     * @return
     */
    @Override
    public String getAvatarUrl(int size) {
        // Delegates to the shared account manager instead of the repository, passing the current
        // user id and the requested size.
        return NdUcDagger.instance.getNdUcCmp().getAccountManager().getAvatarUrl(getCurrentUserId(), size);
    }

    /**
     * {@inheritDoc}
     *
     * @param pageIndex
     * @param pageSize
     * @return
     * @throws NdUcSdkException
     */
    @Override
    public List<User> getAssociateUsers(int pageIndex,
                                        int pageSize,
                                        Map<String, Object> orderType) throws NdUcSdkException {
        // The paging values and the orderType map go to the repository as given; the result is
        // copied into a new list.
        return new ArrayList<>(mPersonUserApiRepository.getAssociateUsers(getCurrentUserId(),
                pageIndex, pageSize, orderType));
    }

    /**
     * {@inheritDoc}
     *
     * @param pageIndex
     * @param pageSize
     * @param applicationStatus
     * @param orderField
     * @return
     * @throws NdUcSdkException
     */
    @Override
    public List<ApplicationItem> getApplicationItems(int pageIndex,
                                                     int pageSize,
                                                     int applicationStatus, Map<String, Object> orderField) throws NdUcSdkException {
        // The status filter and orderField map are forwarded with the paging values, and the
        // result is copied into a new list.
        return new ArrayList<>(mPersonUserApiRepository.getApplicationItems(getCurrentUserId(), pageIndex,
                pageSize, applicationStatus, orderField));
    }

    /**
     * {@inheritDoc}
     *
     * @param ids
     * @return
     * @throws NdUcSdkException
     */
    @Override
    public List<ApplicationItem> getApplicationItems(List<String> ids) throws NdUcSdkException {
        // Fetches items by id and copies them into a new list.
        return new ArrayList<>(mPersonUserApiRepository.getApplicationItems(getCurrentUserId(), ids));
    }

    /**
     * {@inheritDoc}
     *
     * @param id
     * @throws NdUcSdkException
     */
    @Override
    public void cancelApplication(String id) throws NdUcSdkException {
        mPersonUserApiRepository.cancelApplication(getCurrentUserId(), id);
    }

    /**
     * {@inheritDoc}
     *
     * @param options 用户属性
     * @throws NdUcSdkException
     */
    @Override
    public void updateUserInfo(Map<String, Object> options) throws NdUcSdkException {
        // The update is followed by a forced fetch (force_net true, allow_degrade false) whose
        // result is discarded. If the update throws, the fetch never runs.
        mPersonUserApiRepository.updateUserInfo(getCurrentUserId(), options);
        //更新信息后，重新拉取用户信息
        mPersonUserApiRepository.getCurrentUserInfo(getCurrentUserId(), true, false);
    }

    /**
     * {@inheritDoc}
     *
     * @return
     * @throws NdUcSdkException
     */
    @Override
    public Guardian getGuardian() throws NdUcSdkException {
        return mPersonUserApiRepository.getGuardian(getCurrentUserId());
    }

    /**
     * {@inheritDoc}
     *
     * @param codeFunctionType
     * @param relation
     * @param guardianName
     * @param mobile
     * @param idCard
     * @param options          扩展字段，暂时不用
     * @throws NdUcSdkException
     */
    @Override
    public void updateGuardian(int codeFunctionType, int relation,
                               String guardianName, String mobile, String idCard, Map<String, Object> options)
            throws NdUcSdkException {
        // Forwards every argument except options, together with the current user id.
        mPersonUserApiRepository.updateGuardian(getCurrentUserId(), codeFunctionType, relation,
                guardianName, mobile, idCard);
    }

    /**
     * {@inheritDoc}
     *
     * @param codeFunctionType
     * @param relation
     * @param guardianName
     * @param mobile
     * @param idCard
     * @param options          扩展字段，暂时不用
     * @throws NdUcSdkException
     */
    @Override
    public void bindGuardian(int codeFunctionType, int relation,
                             String guardianName, String mobile, String idCard, Map<String, Object> options)
            throws NdUcSdkException {
        // Same argument set as updateGuardian, routed to the repository's bindGuardian.
        mPersonUserApiRepository.bindGuardian(getCurrentUserId(), codeFunctionType, relation,
                guardianName, mobile, idCard);
    }

    /**
     * {@inheritDoc}
     *
     * @param id
     * @throws NdUcSdkException
     */
    @Override
    public void copyGuardian(long id) throws NdUcSdkException {
        // The given id is sent with the current user id to the repository's copyGuardian.
        mPersonUserApiRepository.copyGuardian(getCurrentUserId(), id);
    }

    /**
     * {@inheritDoc}
     *
     * @param functionType
     * @throws NdUcSdkException
     */
    @Override
    public void unbindGuardian(int functionType)
            throws NdUcSdkException {
        mPersonUserApiRepository.unbindGuardian(getCurrentUserId(), functionType);
    }

    /**
     * {@inheritDoc}
     *
     * @param pageIndex
     * @param pageSize
     * @throws NdUcSdkException
     */
    @Override
    public List<Guardian> getAssociateUsersGuardian(int pageIndex,
                                                    int pageSize)
            throws NdUcSdkException {
        // Maps to the repository's getPersonUserGuardian and copies the result into a new list.
        return new ArrayList<>(mPersonUserApiRepository.getPersonUserGuardian(getCurrentUserId(),
                pageIndex, pageSize));
    }

    /**
     * {@inheritDoc}
     *
     * @param realName
     * @param idCard   公民身份号码
     * @param smsCode
     * @param options  扩展字段
     * @throws NdUcSdkException
     */
    @Override
    public void authRealNameByMobile(String realName, String idCard, String smsCode,
                                     Map<String, Object> options) throws NdUcSdkException {
        // Unlike the guardian calls, options is forwarded here.
        mPersonUserApiRepository.authRealNameByMobile(getCurrentUserId(), realName, idCard, smsCode, options);
    }

    /**
     * {@inheritDoc}
     *
     * @param options 扩展字段，暂时不用
     * @return
     * @throws NdUcSdkException
     */
    @Override
    public RealNameAuthenResult getRealNameAuthenResult(Map<String, Object> options) throws NdUcSdkException {
        // Sends null in place of the options argument.
        return mPersonUserApiRepository.getRealNameAuthenResult(getCurrentUserId(),
                null);
    }

    /**
     * {@inheritDoc}
     *
     * @throws NdUcSdkException
     */
    @Override
    public void haveReadRefusedApplications() throws NdUcSdkException {
        mPersonUserApiRepository.haveReadRefusedApplications(getCurrentUserId());
    }

    /**
     * {@inheritDoc}
     *
     * @param status  邀请状态
     * @param options 扩展字段,暂无
     * @return
     * @throws NdUcSdkException
     */
    @Override
    public List<Invitation> getInvitationsList(int status, Map<String, Object> options) throws NdUcSdkException {
        // Same empty-list handling as getNodePaths. Only the status is sent, with no user id and
        // null options.
        List<Invitation> finalData = new ArrayList<>();
        ResponseInvitationsList response = mPersonUserApiRepository.getInvitationList(status, null);
        if (response != null && !CollectionsUtil.isEmpty(response.getItems())) {
            finalData.addAll(response.getItems());
        }
        return finalData;
    }

    /**
     * Forwards status, invitationId and orgId to getInvitationOperationResult and drops its return
     * value. Null is sent in place of options.
     */
    @Override
    public void acceptOrRejectInvitation(int status, String invitationId, String orgId, Map<String, Object> options) throws NdUcSdkException {
        mPersonUserApiRepository.getInvitationOperationResult(status, invitationId, orgId, null);
    }

    /**
     * {@inheritDoc}
     *
     * @param switchUserId 要切换的用户ID
     * @param options      扩展字段
     * @throws NdUcSdkException
     */
    @Override
    public void setDefaultSwitchUser(long switchUserId, Map<String, Object> options) throws NdUcSdkException {
        // Sends the chosen user id and options with the current user id.
        mPersonUserApiRepository.setDefaultSwitchUser(getCurrentUserId(), switchUserId, options);
    }

    /**
     * {@inheritDoc}
     *
     * @param options 扩展字段
     * @return
     * @throws NdUcSdkException
     */
    @Override
    public long getDefaultSwitchUser(Map<String, Object> options) throws NdUcSdkException {
        // Returns the repository's value unchanged.
        return mPersonUserApiRepository.getDefaultSwitchUser(getCurrentUserId(), options);
    }

    @Override
    public String getAccountType() {
        // Fixed account-type tag for this CurrentUser subclass.
        return "person";
    }
}
