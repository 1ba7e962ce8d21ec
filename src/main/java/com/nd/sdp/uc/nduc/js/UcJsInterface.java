/*
 * Exposes user-center functions to a JavaScript layer as a module whose entry name comes from
 * getEntryName. Synchronous methods (sync = true) return a string directly: MAC authorization text
 * built from UCManager, the current user id, a guest flag, the device id and avatar URLs.
 * Asynchronous methods read arguments from the JSON param, run a UCManager or DAO call on the
 * network executor, and answer through context.success or context.fail with a JSON or numeric
 * string. getCurrentUser fills in the current uid and hands off to getUserById. No field is
 * written after construction.
 */
package com.nd.sdp.uc.nduc.js;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.sdp.android.common.ui.avatar.urlfactory.AccountAvatarUrlFactory;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.utils.DeviceInfoUtil;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * UC Js接口
 */
public class UcJsInterface implements IJsModule {

    private static final String TAG = UcJsInterface.class.getSimpleName();
    private static final String MODULE_NAME = "sdp.uc,UC";

    //空间类型标识Key
    private String KEY_UC_MAF_AUTHENTICATION_TYPE_KEY = "UCMafAuthenticationTypeKey";

    /**
     * Returns the constant MODULE_NAME on every call as this module's entry name.
     */
    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    /**
     * 暴露给JS层使用接口
     */
    @JsMethod(sync = true)
    public String getMACContent(INativeContext context, JSONObject param) {
        // Checks run in order: null param, empty url, then empty method. The first failure returns
        // an error-message string from ProtocolUtils rather than throwing.
        if (param == null) {
            Logger.w(TAG, "param is null");
            return ProtocolUtils.getErrorMessage(false, "param is null");
        }

        // optString yields an empty string for a missing key, so a missing url or method is caught
        // by the TextUtils.isEmpty checks below.
        final String strUrl = param.optString("url");
        final String strMethod = param.optString("method");
        Logger.w(TAG, "MACContentJsInterface getMACContent" + strUrl + " method " + strMethod);
        if (TextUtils.isEmpty(strUrl)) {
            return ProtocolUtils.getErrorMessage(false, "url param  is null");
        }
        if (TextUtils.isEmpty(strMethod)) {
            return ProtocolUtils.getErrorMessage(false, "method param  is null");
        }
        try {
            // Names match case-insensitively, so "get" and "Get" both give 0. The mapping is
            // DEPRECATED_GET_OR_POST -1, GET 0, POST 1, PUT 2, DELETE 3, HEAD 4, OPTIONS 5, TRACE
            // 6, PATCH 7. Any other name returns an error before a request is built.
            int requestMethod = -1;
            if ("DEPRECATED_GET_OR_POST".equalsIgnoreCase(strMethod)) {
                requestMethod = -1;
            } else if ("GET".equalsIgnoreCase(strMethod)) {
                requestMethod = 0;
            } else if ("POST".equalsIgnoreCase(strMethod)) {
                requestMethod = 1;
            } else if ("PUT".equalsIgnoreCase(strMethod)) {
                requestMethod = 2;
            } else if ("DELETE".equalsIgnoreCase(strMethod)) {
                requestMethod = 3;
            } else if ("HEAD".equalsIgnoreCase(strMethod)) {
                requestMethod = 4;
            } else if ("OPTIONS".equalsIgnoreCase(strMethod)) {
                requestMethod = 5;
            } else if ("TRACE".equalsIgnoreCase(strMethod)) {
                requestMethod = 6;
            } else if ("PATCH".equalsIgnoreCase(strMethod)) {
                requestMethod = 7;
            } else {
                Logger.e(TAG, "invalid method : " + strMethod);
                //TODO 需要传无效值
                return ProtocolUtils.getErrorMessage(false, "invalid method valid method[GET,POST,PUT,DELETE,HEAD,OPTIONS,PATCH,DEPRECATED_GET_OR_POST]");
            }
            // The request wraps the url and the numeric method. UCManager.getMACContent receives
            // it, and its string result is parsed as JSON below.
            RequestDelegateImpl request = new RequestDelegateImpl(new ClientResource(strUrl), requestMethod);
            String retString = UCManager.getInstance().getMACContent(request, false);
            final JSONObject jsonObject = new JSONObject(retString);
            // Missing fields become empty strings. Each value then gets a backslash-quote suffix,
            // matching the backslash-quote prefix appended before it.
            String access_token = jsonObject.optString("access_token", "") + "\\\"";
            String nonce = jsonObject.optString("nonce", "") + "\\\"";
            String mac = jsonObject.optString("mac", "") + "\\\"";
            // For access_token "t", nonce "n" and mac "m", the built text is MAC
            // id=\"t\",nonce=\"n\",mac=\"m\" with backslash-escaped quotes. ProtocolUtils wraps it
            // as a success message under the key returnMessage.
            StringBuffer stringBuffer = new StringBuffer();
            //后面需要加\\\"为了JS能获取到正确的值
            stringBuffer.append("MAC ").append("id=\\\"").append(access_token)
                    .append(",nonce=\\\"").append(nonce).append(",mac=\\\"")
                    .append(mac);
            return ProtocolUtils.getSuccessMessage(true, "returnMessage", stringBuffer.toString());
        } catch (Exception e) {
            Logger.e(TAG, "getMACContent" + e.getMessage());
            return ProtocolUtils.getErrorMessage(false, "调用出错" + e.getMessage());
        }
    }

    /***
     * 获取登录态MacContent
     * 添加UCMafAuthenticationTypeKey到Http的request的header中来标示请求的身份类型，先使用person，取不到时再使用org
     *
     * @param context native上下文
     * @param param   传入的参数
     * @return 返回Json字符串
     */
    @JsMethod(sync = true)
    public String getLoginUserMACContent(INativeContext context, JSONObject param) {
        // Validation and the method-name mapping are the same as in getMACContent. The differences
        // are the authentication-type header and one retry.
        if (param == null) {
            Logger.w(TAG, "param is null");
            return ProtocolUtils.getErrorMessage(false, "param is null");
        }

        final String strUrl = param.optString("url");
        final String strMethod = param.optString("method");
        Logger.w(TAG, "MACContentJsInterface getMACContent" + strUrl + " method " + strMethod);
        if (TextUtils.isEmpty(strUrl)) {
            return ProtocolUtils.getErrorMessage(false, "url param  is null");
        }
        if (TextUtils.isEmpty(strMethod)) {
            return ProtocolUtils.getErrorMessage(false, "method param  is null");
        }
        try {
            int requestMethod = -1;
            if ("DEPRECATED_GET_OR_POST".equalsIgnoreCase(strMethod)) {
                requestMethod = -1;
            } else if ("GET".equalsIgnoreCase(strMethod)) {
                requestMethod = 0;
            } else if ("POST".equalsIgnoreCase(strMethod)) {
                requestMethod = 1;
            } else if ("PUT".equalsIgnoreCase(strMethod)) {
                requestMethod = 2;
            } else if ("DELETE".equalsIgnoreCase(strMethod)) {
                requestMethod = 3;
            } else if ("HEAD".equalsIgnoreCase(strMethod)) {
                requestMethod = 4;
            } else if ("OPTIONS".equalsIgnoreCase(strMethod)) {
                requestMethod = 5;
            } else if ("TRACE".equalsIgnoreCase(strMethod)) {
                requestMethod = 6;
            } else if ("PATCH".equalsIgnoreCase(strMethod)) {
                requestMethod = 7;
            } else {
                Logger.e(TAG, "invalid method : " + strMethod);
                //TODO 需要传无效值
                return ProtocolUtils.getErrorMessage(false, "invalid method valid method[GET,POST,PUT,DELETE,HEAD,OPTIONS,PATCH,DEPRECATED_GET_OR_POST]");
            }
            // The header key comes from the KEY_UC_MAF_AUTHENTICATION_TYPE_KEY field, and the
            // value person is tried first.
            ClientResource clientResource = new ClientResource(strUrl);
            //先使用person
            clientResource.addHeader(KEY_UC_MAF_AUTHENTICATION_TYPE_KEY, "person");

            RequestDelegateImpl request = new RequestDelegateImpl(clientResource, requestMethod);
            String retString = UCManager.getInstance().getMACContent(request, false);
            //如果取不到就改用org重试一次
            if (TextUtils.isEmpty(retString)) {
                clientResource.addHeader(KEY_UC_MAF_AUTHENTICATION_TYPE_KEY, "org");
                retString = UCManager.getInstance().getMACContent(request, false);
            }
            final JSONObject jsonObject = new JSONObject(retString);
            // Plain quotes are used here, so access_token "t", nonce "n" and mac "m" give MAC
            // id="t",nonce="n",mac="m". This differs from the backslash-escaped form in
            // getMACContent.
            String access_token = jsonObject.optString("access_token", "") + "\"";
            String nonce = jsonObject.optString("nonce", "") + "\"";
            String mac = jsonObject.optString("mac", "") + "\"";
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("MAC ").append("id=\"").append(access_token)
                    .append(",nonce=\"").append(nonce).append(",mac=\"")
                    .append(mac);
            return ProtocolUtils.getSuccessMessage(true, "returnMessage", stringBuffer.toString());
        } catch (Exception e) {
            Logger.e(TAG, "getMACContent" + e.getMessage());
            return ProtocolUtils.getErrorMessage(false, "调用出错" + e.getMessage());
        }
    }

    /**
     * 根据uid获取用户
     */
    @JsMethod(sync = false)
    public void getUserById(final INativeContext context, JSONObject param) {
        // The result reaches JS only through context.success or context.fail, never through a
        // return value.
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        // Missing keys fall back to uid 0, an empty realm and force false. These values are passed
        // to UCManager unchanged.
        final long uid = param.optLong("uid");
        final String realm = param.optString("realm");
        final boolean force = param.optBoolean("force");
        // The lookup runs on the shared network executor, so this method returns at once and the
        // callback fires later from the executor.
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    User user = UCManager.getInstance().getUserById(uid, realm, force);
                    // A null user is reported as a success with "{}" rather than as a failure.
                    // Otherwise the User is serialized with the Jackson mapper from Json2Std.
                    String userJson = user == null ? "{}" : Json2Std.getObectMapper().writeValueAsString(user);
                    context.success(userJson);
                } catch (DaoException | JsonProcessingException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取当前用户ID
     */
    @JsMethod(sync = true)
    public String getCurrentUserId(INativeContext context, JSONObject param) {
        // Returns the id as a decimal string, so 12345 becomes "12345".
        return String.valueOf(UCManager.getInstance().getCurrentUserId());
    }

    /**
     * 获取用户
     */
    @JsMethod(sync = false)
    public void getUsers(final INativeContext context, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        // 必填
        final long orgId = param.optLong("orgId");
        // 选填
        final long nodeId = param.optLong("nodeId");
        final int size = param.optInt("size");
        final int pageNum = param.optInt("pageNum");
        // The four values, each 0 when absent, go unchanged to the user DAO's list call on the
        // network executor. A null list is reported as "[]".
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<User> users = UCDaoFactory.getInstance().newUserDao().list(orgId, nodeId, size, pageNum);
                    String userJson = users == null ? "[]" : Json2Std.getObectMapper().writeValueAsString(users);
                    context.success(userJson);
                } catch (DaoException | JsonProcessingException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取子组织结构
     */
    @JsMethod(sync = false)
    public void getSubOrgNodes(final INativeContext context, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        // 必填
        final long orgId = param.optLong("orgId");
        // 选填
        final long nodeId = param.optLong("nodeId");
        final int size = param.optInt("size");
        final int pageNum = param.optInt("pageNum");
        // Takes the same paging arguments as getUsers but lists through the OrgNode DAO. A null
        // list likewise becomes "[]".
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<OrgNode> orgNodes = UCDaoFactory.getInstance().newOrgNodeDao().list(orgId, nodeId, size, pageNum);
                    String nodesJson = orgNodes == null ? "[]" : Json2Std.getObectMapper().writeValueAsString(orgNodes);
                    context.success(nodesJson);
                } catch (DaoException | JsonProcessingException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取组织或部门子节点数
     */
    @JsMethod(sync = false)
    public void getSubNodeAmount(final INativeContext context, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        // 必填
        final long orgId = param.optLong("orgId");
        // 选填
        final long nodeId = param.optLong("nodeId");
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // nodeId chooses the DAO. With nodeId 5, the count comes from the OrgNode DAO
                    // for that node under orgId. A missing, zero or negative nodeId asks the
                    // Organization DAO for the whole organization's count.
                    long amount = nodeId > 0 ? UCDaoFactory.getInstance().newOrgNodeDao().getSubNodeAmount(orgId, nodeId)
                            : UCDaoFactory.getInstance().newOrganizationDao().getSubNodeAmount(orgId);
                    // The count goes back as a decimal string, so 3 becomes "3".
                    context.success(String.valueOf(amount));
                } catch (DaoException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取组织成员数
     */
    @JsMethod(sync = false)
    public void getUserAmount(final INativeContext context, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            context.fail("param is null");
            return;
        }
        // 必填
        final long orgId = param.optLong("orgId");
        // 选填
        final long nodeId = param.optLong("nodeId");
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the same nodeId > 0 choice as getSubNodeAmount but counts users instead
                    // of sub-nodes.
                    long amount = nodeId > 0 ? UCDaoFactory.getInstance().newOrgNodeDao().getUserAmount(orgId, nodeId)
                            : UCDaoFactory.getInstance().newOrganizationDao().getUserAmount(orgId);
                    context.success(String.valueOf(amount));
                } catch (DaoException e) {
                    context.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取当前用户信息
     */
    @JsMethod(sync = false)
    public void getCurrentUser(final INativeContext context, JSONObject param) {
        // A null param is replaced with an empty object rather than rejected, since the only value
        // this method adds comes from UCManager.
        if (param == null) {
            param = new JSONObject();
        }
        long uid = UCManager.getInstance().getCurrentUserId();
        if (uid > 0) {
            try {
                // put overwrites any uid the caller sent, so the lookup is always for the current
                // user. The caller's JSONObject is changed in place, and its realm and force
                // values pass through to getUserById.
                param.put("uid", uid);
                // Hands off to getUserById, which does the asynchronous lookup and delivers
                // success or fail on the same context.
                getUserById(context, param);
            } catch (JSONException e) {
                context.fail(e.getMessage());
            }
        }
        else {
            // A uid of 0 or below is treated as having no current user.
            context.fail("current user is null");
        }
    }

    /**
     * 判断当前用户是否为游客
     */
    @JsMethod(sync = true)
    public String isGuest(INativeContext context, JSONObject param) {
        try {
            // Gives a three-way result as a string: "1" for a guest, "0" for not a guest, and "2"
            // when the check throws.
            return UCManager.getInstance().isGuest() ? "1" : "0";
        } catch (Exception e) {
            Logger.e(TAG, "isGuest" + e.getMessage());
            return "2";
        }
    }

    /**
     * 获取设备id
     */
    @JsMethod(sync = true)
    public String getUcDeviceId(INativeContext context, JSONObject param) {
        try {
            // An exception here is logged, and the method falls through to return an empty string.
            return DeviceInfoUtil.getUcDeviceId();
        } catch (Exception e) {
            Logger.e(TAG, "getUcDeviceId" + e.getMessage());
        }
        return "";
    }

    /**
     * 通过UID获取头像地址
     */
    @JsMethod(sync = true)
    public String getAvatarWithUid(INativeContext context, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            return "";
        }
        // 必填
        final long uid = param.optLong("uid");
        // optLong returns 0 for a missing or unparsable uid, so 0 covers both absence and an
        // explicit 0. In that case the method answers with an empty string, not an error message.
        if(uid == 0){
            Logger.w(TAG, "uid param is null");
            return "";
        }
        // 选填
        final String realm = param.optString("realm");
        // realm defaults to an empty string and size to 0 when absent. Both go to UCManager
        // unchanged.
        final int size = param.optInt("size");
        try {
            // Any exception from UCManager is logged and turned into an empty string, the same
            // result as bad input.
            return UCManager.getInstance().getAvatarWithUid(uid, realm, size);
        } catch (Exception e) {
            Logger.e(TAG, "" + e.getMessage());
        }
        return "";
    }

    /**
     * 通过AccountId获取头像地址
     */
    @JsMethod(sync = true)
    public String getAvatarWithAccountId(INativeContext context, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            return "";
        }
        // 必填
        final long accountId = param.optLong("accountId");
        // Follows the same rule as getAvatarWithUid: an absent or zero accountId yields an empty
        // string.
        if(accountId == 0){
            Logger.w(TAG, "accountId param is null");
            return "";
        }
        // 选填
        final int size = param.optInt("size");
        try {
            // A new AccountAvatarUrlFactory is created on each call. The id is passed as its
            // decimal string together with size, which is 0 when absent.
            AccountAvatarUrlFactory factory = new AccountAvatarUrlFactory();
            return factory.getUrl(String.valueOf(accountId), size);
        } catch (Exception e) {
            Logger.e(TAG, "" + e.getMessage());
        }
        return "";
    }
}
