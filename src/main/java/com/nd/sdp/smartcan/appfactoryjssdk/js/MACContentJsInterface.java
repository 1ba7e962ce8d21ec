/*
 * Gives JavaScript access to the user-centre account client: it builds a MAC authorization string
 * for a URL and HTTP method, and it reads users, organisation nodes and their counts through the
 * UC DAOs. The synchronous methods (getMACContent, getCurrentUserId, isGuest) return strings
 * directly. The asynchronous lookups pull their arguments from param on the calling thread, then
 * run the DAO call on the network executor and report the result through success or fail from that
 * thread. Results are serialised with the shared Jackson mapper from Json2Std. getCurrentUser
 * chains getCurrentUserId into getUserById.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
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
 * MAC内容获取的jssdk
 */
@Deprecated
public class MACContentJsInterface implements IJsModule {
    /**
     * Returned by getEntryName as the name under which the bridge exposes this module.
     */
    private static final String MODULE_NAME = "sdp.uc,UC";
    private static final String TAG = "MACContentJsInterface";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @SuppressWarnings("unused")
    @JsMethod(sync = true)
    public String getMACContent(INativeContext iNativeContext, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            return ProtocolUtils.getErrorMessage(false, "param is null");
        }
        String url = param.optString("url");
        String method = param.optString("method");
        if (TextUtils.isEmpty(url)) {
            return ProtocolUtils.getErrorMessage(false, "url param  is null");
        }
        if (TextUtils.isEmpty(method)) {
            return ProtocolUtils.getErrorMessage(false, "method param  is null");
        }
        try {
            // Unknown method names map to -100, and that value is caught here before any request
            // object is built.
            int methodValue = getMethodIntByMethod(method);
            if (methodValue == -100) {
                Logger.e(TAG, "invalid method : " + method);
                return ProtocolUtils.getErrorMessage(false, "invalid method valid method[GET,POST,PUT,DELETE,HEAD,OPTIONS,PATCH,DEPRECATED_GET_OR_POST]");
            } else {
                RequestDelegateImpl requestDelegate = new RequestDelegateImpl(new ClientResource(url), methodValue);
                // The account client returns the MAC data as JSON text; each field read below
                // defaults to "" when absent.
                String macContent = UCManager.getInstance().getMACContent(requestDelegate, false);
                JSONObject macJson = new JSONObject(macContent);
                String id = macJson.optString("access_token", "") + "\\\"";
                String nonce = macJson.optString("nonce", "") + "\\\"";
                String mac = macJson.optString("mac", "") + "\\\"";
                // Each value is wrapped in backslash-quote pairs. With access_token t, nonce n and
                // mac m, the result is MAC id=\"t\",nonce=\"n\",mac=\"m\" with the backslashes
                // kept literally.
                String macStr = "MAC id=" + "\\\"" + id + ",nonce=" + "\\\"" + nonce + ",mac=" + "\\\"" + mac;
                return ProtocolUtils.getSuccessMessage(true, "returnMessage", macStr);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here; it covers MAC content that is not valid JSON.
            Logger.e(TAG, "getMACContent json出错" + e.getMessage());
            return ProtocolUtils.getErrorMessage(false, "调用出错" + e.getMessage());
        }
    }

    /**
     * 将请求方法名转为请求方法值，无效时返回-100
     */
    private int getMethodIntByMethod(String method) {
        if ("DEPRECATED_GET_OR_POST".equalsIgnoreCase(method)) {
            return -1;
        } else if ("GET".equalsIgnoreCase(method)) {
            return 0;
        } else if ("POST".equalsIgnoreCase(method)) {
            return 1;
        } else if ("PUT".equalsIgnoreCase(method)) {
            return 2;
        } else if ("DELETE".equalsIgnoreCase(method)) {
            return 3;
        } else if ("HEAD".equalsIgnoreCase(method)) {
            return 4;
        } else if ("OPTIONS".equalsIgnoreCase(method)) {
            return 5;
        } else if ("TRACE".equalsIgnoreCase(method)) {
            return 6;
        } else if ("PATCH".equalsIgnoreCase(method)) {
            return 7;
        } else {
            return -100;
        }
    }

    @JsMethod(sync = false)
    public void getUserById(final INativeContext iNativeContext, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            iNativeContext.fail("param is null");
            return;
        }
        // Absent keys fall back to the optX defaults: uid 0, realm "" and force false.
        final long uid = param.optLong("uid");
        final String realm = param.optString("realm");
        final boolean force = param.optBoolean("force");
        // The lookup runs off the calling thread, so the outcome reaches JS only through success
        // or fail on the context.
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    User user = UCManager.getInstance().getUserById(uid, realm, force);
                    String userStr = null;
                    if (user == null) {
                        // A missing user is reported as success with "{}" rather than as a
                        // failure.
                        userStr = "{}";
                    } else {
                        userStr = Json2Std.getObectMapper().writeValueAsString(user);
                    }
                    iNativeContext.success(userStr);
                } catch (DaoException | JsonProcessingException e) {
                    iNativeContext.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * Returns the uid as a decimal string, or "0" when there is no current user or that user has
     * no User object; getCurrentUser depends on the "0" case.
     */
    @JsMethod(sync = true)
    public String getCurrentUserId(INativeContext iNativeContext, JSONObject param) {
        if (UCManager.getInstance().getCurrentUser() == null || UCManager.getInstance().getCurrentUser().getUser() == null) {
            return "0";
        }
        return String.valueOf(UCManager.getInstance().getCurrentUser().getUser().getUid());
    }

    @JsMethod(sync = false)
    public void getUsers(final INativeContext iNativeContext, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            iNativeContext.fail("param is null");
            return;
        }
        final long orgId = param.optLong("orgId");
        final long nodeId = param.optLong("nodeId");
        // Absent size or pageNum become 0 and are passed unchanged to the DAO.
        final int size = param.optInt("size");
        final int pageNum = param.optInt("pageNum");
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<User> users = UCDaoFactory.getInstance().newUserDao().list(orgId, nodeId, size, pageNum);
                    String usersStr = null;
                    // A null list is reported as "[]" so JS always receives an array.
                    if (users == null) {
                        usersStr = "[]";
                    } else {
                        usersStr = Json2Std.getObectMapper().writeValueAsString(users);
                    }
                    iNativeContext.success(usersStr);
                } catch (DaoException | JsonProcessingException e) {
                    iNativeContext.fail(e.getMessage());
                }
            }
        });
    }

    @JsMethod(sync = false)
    public void getSubOrgNodes(final INativeContext iNativeContext, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            iNativeContext.fail("param is null");
            return;
        }
        final long orgId = param.optLong("orgId");
        final long nodeId = param.optLong("nodeId");
        // Paging arguments default to 0 when absent, exactly as in getUsers.
        final int size = param.optInt("size");
        final int pageNum = param.optInt("pageNum");
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<OrgNode> orgNodes = UCDaoFactory.getInstance().newOrgNodeDao().list(orgId, nodeId, size, pageNum);
                    String orgNodesStr = null;
                    if (orgNodes == null) {
                        orgNodesStr = "[]";
                    } else {
                        orgNodesStr = Json2Std.getObectMapper().writeValueAsString(orgNodes);
                    }
                    iNativeContext.success(orgNodesStr);
                } catch (DaoException | JsonProcessingException e) {
                    iNativeContext.fail(e.getMessage());
                }
            }
        });
    }

    @JsMethod(sync = false)
    public void getSubNodeAmount(final INativeContext iNativeContext, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            iNativeContext.fail("param is null");
            return;
        }
        final long orgId = param.optLong("orgId");
        final long nodeId = param.optLong("nodeId");
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long ret = 0;
                    // An absent or non-positive nodeId means the count is taken at the
                    // organisation level rather than for a node.
                    if (nodeId > 0) {
                        ret = UCDaoFactory.getInstance().newOrgNodeDao().getSubNodeAmount(orgId, nodeId);
                    } else {
                        ret = UCDaoFactory.getInstance().newOrganizationDao().getSubNodeAmount(orgId);
                    }
                    iNativeContext.success(String.valueOf(ret));
                } catch (DaoException e) {
                    iNativeContext.fail(e.getMessage());
                }
            }
        });
    }

    @JsMethod(sync = false)
    public void getUserAmount(final INativeContext iNativeContext, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            iNativeContext.fail("param is null");
            return;
        }
        final long orgId = param.optLong("orgId");
        final long nodeId = param.optLong("nodeId");
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    long ret = 0;
                    // Same routing as getSubNodeAmount: a positive nodeId counts users of that
                    // node, and anything else counts the whole organisation.
                    if (nodeId > 0) {
                        ret = UCDaoFactory.getInstance().newOrgNodeDao().getUserAmount(orgId, nodeId);
                    } else {
                        ret = UCDaoFactory.getInstance().newOrganizationDao().getUserAmount(orgId);
                    }
                    iNativeContext.success(String.valueOf(ret));
                } catch (DaoException e) {
                    iNativeContext.fail(e.getMessage());
                }
            }
        });
    }

    /**
     * Adds the current uid to param, mutating the caller's object, and delegates to getUserById,
     * so the user arrives asynchronously through success.
     */
    @JsMethod(sync = false)
    public void getCurrentUser(INativeContext iNativeContext, JSONObject param) {
        if (param == null) {
            param = new JSONObject();
        }
        // getCurrentUserId yields "0" when nobody is signed in, so the uid > 0 test sends that
        // case to fail.
        long uid = Long.parseLong(getCurrentUserId(iNativeContext, param));
        if (uid > 0) {
            try {
                param.put("uid", uid);
                getUserById(iNativeContext, param);
            } catch (JSONException e) {
                iNativeContext.fail(e.getMessage());
            }
        } else {
            iNativeContext.fail("current user is null");
        }
    }

    /**
     * Returns "1" for a guest, "0" otherwise, and "2" when the account client throws.
     */
    @JsMethod(sync = true)
    public String isGuest(INativeContext iNativeContext, JSONObject param) {
        String isGuest = "0";
        try {
            if (UCManager.getInstance().isGuest()) {
                isGuest = "1";
            } else {
                isGuest = "0";
            }
        } catch (Exception e) {
            Logger.e(TAG, "isGuest" + e.getMessage());
            isGuest = "2";
        }
        return isGuest;
    }

}
