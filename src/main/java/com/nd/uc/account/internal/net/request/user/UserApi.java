/*
 * Public entry point for user queries. getUserInfo runs GetUserInfoDao inside the degrade helper
 * obtained from NdUcDagger, passing a listener whose request performs the real fetch and whose
 * mockData offers a fallback that carries only the user ID. getUserInfos calls GetUserInfosDao
 * directly, with no degrade path. Both methods log a DaoException's message as a warning and
 * rethrow it as NdUcSdkException.
 */
package com.nd.uc.account.internal.net.request.user;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.bean.entity.UserInternal;
import com.nd.uc.account.internal.bean.response.org.ResponseUserList;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.net.degrade.DegradeWrapper;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.Logger;

import java.util.List;
import java.util.Map;

/**
 * 用户信息获取API
 */
public class UserApi {

    private static final String TAG = UserApi.class.getSimpleName();

    /**
     * 获取用户信息
     *
     * <p>返回的信息必有userId，标识是谁的信息<p/>
     *
     * @param userId     用户ID，必传
     * @param withExt    是否包含扩展字段
     * @param withTag    是否包含标签信息（该用户所有标签）
     * @param forceNet   是否强制走网络
     * @param useDegrade 是否走降级策略
     * @return 必有userId，其余字段由控制参数决定
     * @throws NdUcSdkException
     */
    public UserInternal getUserInfo(final long userId, final boolean withExt, final boolean withTag, final boolean
            forceNet, final boolean useDegrade, final Map<String, Object> otherParams) throws NdUcSdkException {
        // useDegrade and the constant 1 are forwarded as given to wrapperDegradeRequest, which
        // receives the listener below.
        return NdUcDagger.instance.getDegradeCmp().getDegradeHelper()
                .wrapperDegradeRequest(
                        useDegrade,
                        1,
                        new DegradeWrapper.OnDegradeRequestListener<UserInternal>() {
                            @Override
                            public UserInternal request() throws NdUcSdkException {
                                // A new DAO is built per request, and all parameters, including
                                // otherParams, go through unchanged.
                                try {
                                    GetUserInfoDao dao = new GetUserInfoDao();
                                    return dao.get(userId, withExt, withTag, forceNet, otherParams);
                                } catch (DaoException e) {
                                    Logger.w(TAG, e.getMessage());
                                    throw ExceptionUtil.daoException2NdUcSdkException(e);
                                }
                            }

                            @Override
                            public UserInternal mockData() {
                                // Only userId is set, which matches the documented guarantee that
                                // a result always carries the user ID.
                                return new UserInternal(userId);
                            }
                        }
                );
    }

    /**
     * 获取用户信息批量
     *
     * @param userIds  用户ID，必传
     * @param withExt  是否包含扩展字段
     * @param otherParams  扩展参数
     * @return ResponseUserList
     * @throws NdUcSdkException
     */
    public ResponseUserList getUserInfos(List<Long> userIds, boolean withExt, Map<String, Object> otherParams) throws NdUcSdkException {
        // There is no degrade wrapping here, so any DaoException reaches the caller as
        // NdUcSdkException.
        try {
            GetUserInfosDao dao = new GetUserInfosDao();
            return dao.get(userIds, withExt, otherParams);
        } catch (DaoException e) {
            Logger.w(TAG, e.getMessage());
            throw ExceptionUtil.daoException2NdUcSdkException(e);
        }
    }
}
