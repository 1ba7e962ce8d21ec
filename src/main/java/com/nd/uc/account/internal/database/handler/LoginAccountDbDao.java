/*
 * Gives callers a blocking API over the login-account database. Each public operation builds a
 * DbPayload with its parameters and sends it with an operation id to a LoginAccountHandler on its
 * own thread. It then waits in DbPayload.await and rethrows any recorded exception as
 * NdUcSdkException. Before storing, saveInfo replaces the token fields of the response with
 * encrypted forms. If any of them fails to encrypt, it marks the response as unencrypted instead.
 */
package com.nd.uc.account.internal.database.handler;

import android.os.Message;
import android.text.TextUtils;

import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.internal.R;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.database.config.LoginAccountConfig;
import com.nd.uc.account.internal.util.DataEntryptionUtil;
import com.nd.uc.account.internal.util.Logger;

/**
 * 登录账户表的数据访问层
 */
public class LoginAccountDbDao {
    private static final String TAG = LoginAccountDbDao.class.getSimpleName();
    /**
     * One handler, and so one database thread, per instance of this class.
     */
    private LoginAccountHandler mLoginAccountHandler;

    public LoginAccountDbDao() {
        // May be null when the database could not be opened; every operation then fails at once.
        mLoginAccountHandler = (LoginAccountHandler) DbHandlerFactory.createDbHandler(LoginAccountConfig.DATABASE_NAME);
    }

    /**
     * 存储登录用户的信息
     * @param loginResponse 登录返回的响应
     * @throws NdUcSdkException 抛出的异常
     */
    public void saveInfo(LoginResponse loginResponse) throws NdUcSdkException {

        // Changes the caller's own LoginResponse, so after the call it holds encrypted values
        // whenever encryptType is set to 2.
        encryptMacKey(loginResponse);
        DbPayload payload = DbPayload.createPayload("saveLoginAccountInfo");
        payload.put("login_account_info", loginResponse);
        execute(R.id.login_account_db_save_info, payload);
        // Blocks for up to 60 seconds. Without an exception the save counts as done; a timed-out
        // wait gives an exception.
        DbPayload.await(payload);
        // The original exception becomes the cause of the NdUcSdkException, including a
        // TimeoutException or the IllegalStateException set by execute.
        if (payload.getException() != null) {
            throw new NdUcSdkException(payload.getException());
        }
    }

    /**
     * 通过帐号类型来查询对应的账号保存的信息
     * @param type 帐号类型
     * @return 该帐号保存的登录信息
     */

    public LoginResponse queryByType(String type) throws NdUcSdkException {
        DbPayload payload = DbPayload.createPayload("queryByType");
        payload.put("account_type", type);
        execute(R.id.login_account_db_query_by_type, payload);
        DbPayload.await(payload);
        if (payload.getException() != null) {
            throw new NdUcSdkException(payload.getException());
        }
        // Null when no row matches.
        return (LoginResponse) payload.getResult();
    }

    /**
     * 更新表指定帐号的服务器时间和登录时间
     */

    public void updateLoginAccountTime(String type, long serverTime, long loginTime) throws NdUcSdkException {
        DbPayload payload = DbPayload.createPayload("updateLoginAccountTime");
        payload.put("account_type", type);
        // The times are boxed to Long when they go into the parameter map.
        payload.put("server_time", serverTime);
        payload.put("login_time", loginTime);
        execute(R.id.login_account_db_update_time, payload);
        DbPayload.await(payload);
        if (payload.getException() != null) {
            throw new NdUcSdkException(payload.getException());
        }
    }

    /**
     * 将获取的敏感信息加密
     */
    private void encryptMacKey(LoginResponse loginResponse) {
        // Each field is encrypted on its own; a null or empty result counts as a failure in the
        // check below.
        String macKey = DataEntryptionUtil.encryptStr(loginResponse.getMacKey());
        String accessToken = DataEntryptionUtil.encryptStr(loginResponse.getAccessToken());
        String refreshToken = DataEntryptionUtil.encryptStr(loginResponse.getRefreshToken());
        String macAlgorithm = DataEntryptionUtil.encryptStr(loginResponse.getMacAlgorithm());
        // All or nothing. Example: if only refreshToken encrypts to an empty string, all four
        // fields keep their plain values and encryptType becomes 0. Only when all four succeed are
        // they replaced and encryptType set to 2.
        if (TextUtils.isEmpty(macKey) || TextUtils.isEmpty(accessToken)
                || TextUtils.isEmpty(refreshToken) || TextUtils.isEmpty(macAlgorithm)) {
            loginResponse.setEncryptType(0);
        } else {
            loginResponse.setMacKey(macKey);
            loginResponse.setAccessToken(accessToken);
            loginResponse.setRefreshToken(refreshToken);
            loginResponse.setMacAlgorithm(macAlgorithm);
            loginResponse.setEncryptType(2);
        }
    }

    /**
     * 删除该表中的所有数据
     */
    public void deleteAll() throws NdUcSdkException {
        // Needs no parameters; the operation id alone tells the handler to clear the table.
        DbPayload payload = DbPayload.createPayload("deleteAll");
        execute(R.id.login_account_db_delete_all, payload);
        DbPayload.await(payload);
        if (payload.getException() != null) {
            throw new NdUcSdkException(payload.getException());
        }
    }

    /**
     * 删除指定帐号类型的表内数据
     */
    public void deleteByType(String type) throws NdUcSdkException {
        DbPayload payload = DbPayload.createPayload("deleteByType");
        payload.put("account_type", type);
        execute(R.id.login_account_db_delete_by_type, payload);
        DbPayload.await(payload);
        if (payload.getException() != null) {
            throw new NdUcSdkException(payload.getException());
        }
    }

    /**
     * 根据不同的id将payload消息体通过Message发送给相应的handler处理
     *
     * @param id      区分操作的类型
     * @param payload 各个操作对应的消息
     */

    private void execute(int id, DbPayload payload) {
        // Without a handler no message is sent; the payload fails here, so the caller's await
        // returns at once with the exception.
        if (mLoginAccountHandler == null) {
            Logger.w(TAG, "mLoginAccountHandler is null!!!");
            payload.mException = new IllegalStateException("mLoginAccountHandler is null");
            payload.mCountDownLatch.countDown();
            return;
        }

        // obtainMessage(id) puts the id in what, which the handler uses to dispatch. sendMessage
        // only queues the message; the caller blocks later, in await.
        Message message = mLoginAccountHandler.obtainMessage(id);
        message.obj = payload;
        mLoginAccountHandler.sendMessage(message);
    }

}
