/*
 * Performs the login-account table operations on the looper thread the handler is built with. A
 * message's what code picks the operation, and its obj is a DbPayload holding a parameter map.
 * Each operation reads its keys from that map, calls the DAO, stores a result or SQLException back
 * in the payload, and counts down the payload's latch in finally, so a thread awaiting the latch
 * wakes even when the query fails. Saving first merges the stored extra-info JSON into the
 * incoming response, and the two converters map LoginResponse and LoginAccountDb field by field,
 * keeping extra info as a JSON string.
 */
package com.nd.uc.account.internal.database.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.nd.uc.account.internal.R;
import com.nd.uc.account.internal.bean.db.LoginAccountDb;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.database.Database;
import com.nd.uc.account.internal.database.config.LoginAccountConfig;
import com.nd.uc.account.internal.database.dao.LoginAccountDao;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.JsonUtil;
import com.nd.uc.account.internal.util.Logger;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Map;

public class LoginAccountHandler extends Handler {
    private static final String TAG = LoginAccountHandler.class.getSimpleName();

    /**
     * DAO for the login-account table, created once in the constructor and afterwards used only
     * from the methods handleMessage dispatches to, so only on this handler's looper thread.
     */
    private LoginAccountDao mDao;

    /**
     * Opens the database with the application context from NdUcDagger's common component, so
     * NdUcDagger.createCmp must run before this handler is built; before that, getCommonCmp()
     * returns null and this call fails. A connect or DAO failure propagates as SQLException, and
     * no handler is created.
     */
    LoginAccountHandler(Looper looper) throws SQLException {
        super(looper);
        Database database = new Database();
        database.connect(NdUcDagger.instance.getCommonCmp().getContext(), new LoginAccountConfig());
        mDao = new LoginAccountDao(database.createDao(LoginAccountDb.class));
    }

    @Override
    public void handleMessage(Message msg) {
        // The payload's generic type is not checked here, so the sender must pair each code with a
        // payload whose map holds the keys the matching method reads; a code not listed here is
        // only logged.
        if (msg.what == R.id.login_account_db_save_info) {
            //noinspection unchecked
            saveInfo((DbPayload<LoginResponse>) msg.obj);
        } else if (msg.what == R.id.login_account_db_delete_all) {
            deleteAll((DbPayload) msg.obj);
        } else if (msg.what == R.id.login_account_db_delete_by_type) {
            //noinspection unchecked
            deleteByType((DbPayload) msg.obj);
        } else if (msg.what == R.id.login_account_db_query_by_type) {
            //noinspection unchecked
            queryByType((DbPayload) msg.obj);
        } else if (msg.what == R.id.login_account_db_update_time) {
            //noinspection unchecked
            updateTime((DbPayload) msg.obj);
        } else {
            Logger.w(TAG, "未知操作");
        }
    }

    /**
     * Reads account_type, server_time and login_time; the (long) casts unbox, so both times must
     * be stored in the map as non-null Long values.
     */
    private void updateTime(DbPayload<Object> dbPayload) {
        String accountType = (String) DbPayload.getKey(dbPayload.mParam, "account_type");
        long serverTime = (long) DbPayload.getKey(dbPayload.mParam, "server_time");
        long clientTime = (long) DbPayload.getKey(dbPayload.mParam, "login_time");
        try {
            mDao.updateTime(accountType, serverTime, clientTime);
        } catch (SQLException e) {
            dbPayload.mException = e;
        } finally {
            dbPayload.mCountDownLatch.countDown();
        }
    }

    /**
     * mResult becomes the converted row, or null when no row has this account type as its id.
     */
    private void queryByType(DbPayload<Object> dbPayload) {
        String accountType = (String) DbPayload.getKey(dbPayload.mParam, "account_type");
        try {
            dbPayload.mResult = toLoginResponse(mDao.queryForId(accountType));
        } catch (SQLException e) {
            dbPayload.mException = e;
        } finally {
            dbPayload.mCountDownLatch.countDown();
        }
    }

    /**
     * Deletes by id using the account type, the same key that queryByType and saveInfo use.
     */
    private void deleteByType(DbPayload<Object> dbPayload) {
        String accountType = (String) DbPayload.getKey(dbPayload.mParam, "account_type");
        try {
            mDao.deleteById(accountType);
        } catch (SQLException e) {
            dbPayload.mException = e;
        } finally {
            dbPayload.mCountDownLatch.countDown();
        }
    }

    private void deleteAll(DbPayload<Object> dbPayload) {
        try {
            mDao.deleteAll();
        } catch (SQLException e) {
            dbPayload.mException = e;
        } finally {
            dbPayload.mCountDownLatch.countDown();
        }
    }

    /**
     * Rows are keyed by account type, so saving the same type again replaces the earlier row once
     * its stored extra info has been merged in.
     */
    private void saveInfo(DbPayload<LoginResponse> dbPayload) {
        LoginResponse loginResponse = (LoginResponse) DbPayload.getKey(dbPayload.mParam, "login_account_info");
        try {
            mergeExInfo(loginResponse);
            mDao.createOrUpdate(toDb(loginResponse));
        } catch (SQLException e) {
            dbPayload.mException = e;
        } finally {
            dbPayload.mCountDownLatch.countDown();
        }
    }

    /**
     * Loads the stored row for the same account type and copies its parsed extra info into the
     * incoming map with putAll, so stored values win on shared keys: incoming {a:1,b:2} and stored
     * {b:9,c:3} give {a:1,b:9,c:3}. The incoming response is changed in place. Nothing is merged
     * when there is no row, the stored string is empty, the incoming map is null, or the JSON
     * fails to parse, which is only printed.
     */
    @SuppressWarnings("unchecked")
    private void mergeExInfo(LoginResponse loginResponse) throws SQLException {
        LoginAccountDb record = mDao.queryForId(loginResponse.getAccountType());
        if (record != null) {
            String exInfoStr = record.getExInfo();
            if (!TextUtils.isEmpty(exInfoStr)) {
                try {
                    Map<String, Object> exInfo = JsonUtil.json2map(exInfoStr);
                    Map<String, Object> exInfo2 = loginResponse.getExInfo();
                    if (exInfo2 != null) {
                        exInfo2.putAll(exInfo);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A null row gives null; extra info stays unset when the stored string is empty or is not
     * valid JSON.
     */
    private LoginResponse toLoginResponse(LoginAccountDb db) {
        if (db == null) {
            return null;
        }
        LoginResponse loginResponse = new LoginResponse();
        loginResponse.setAccountType(db.getAccountType());
        loginResponse.setAccountId(db.getAccountId());
        loginResponse.setUid(db.getUserId());
        loginResponse.setAccessToken(db.getAccessToken());
        loginResponse.setRefreshToken(db.getRefreshToken());
        loginResponse.setExpireAt(db.getExpiresAt());
        loginResponse.setServerTime(db.getServerTime());
        loginResponse.setMacAlgorithm(db.getMacAlgorithm());
        loginResponse.setMacKey(db.getMacKey());
        loginResponse.setClientLoginTime(db.getClientTime());
        loginResponse.setEncryptType(db.getEncryptType());
        loginResponse.setSourceTokenAccountType(db.getSourceTokenAccountType());

        String exInfoStr = db.getExInfo();
        if (!TextUtils.isEmpty(exInfoStr)) {
            try {
                Map<String, Object> exInfo = JsonUtil.json2map(exInfoStr);
                loginResponse.setExInfo(exInfo);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return loginResponse;
    }

    /**
     * Copies each field into a new row. A null source token account type is stored as an empty
     * string, and extra info is serialized only when the map has entries, so a null or empty map
     * leaves the row's extra info at the value a new LoginAccountDb starts with.
     */
    private LoginAccountDb toDb(LoginResponse loginResponse) {
        LoginAccountDb db = new LoginAccountDb();
        db.setAccessToken(loginResponse.getAccessToken());
        db.setAccountId(loginResponse.getAccountId());
        db.setAccountType(loginResponse.getAccountType());
        db.setExpiresAt(loginResponse.getExpireAt());
        db.setServerTime(loginResponse.getServerTime());
        db.setMacAlgorithm(loginResponse.getMacAlgorithm());
        db.setUserId(loginResponse.getUid());
        db.setRefreshToken(loginResponse.getRefreshToken());
        db.setClientTime(loginResponse.getClientLoginTime());
        db.setEncryptType(loginResponse.getEncryptType());
        db.setMacKey(loginResponse.getMacKey());
        String source_token_account_type = loginResponse.getSourceTokenAccountType();
        if (source_token_account_type == null) {
            source_token_account_type = "";
        }
        db.setSourceTokenAccountType(source_token_account_type);

        Map<String, Object> exInfo = loginResponse.getExInfo();
        if (exInfo != null && exInfo.size() > 0) {
            try {
                db.setExInfo(JsonUtil.map2jsonStr(exInfo));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return db;
    }
}
