/*
 * Converts the account SDK's beans (User, Org, Node) and its exception type into the client's own
 * core types. It also turns a LoginResult into a flat map and builds a UCOCurrentUser from such a
 * map. Every single-item converter returns an empty target object for null input. Each list
 * converter maps element by element and returns an empty list for null or empty input.
 * mapToUCOCurrentUser also requires is_encrypt and login_time entries, which loginResultToMap does
 * not write, so those must be added before a map from loginResult2Map-style output can be read
 * back.
 */
package com.nd.smartcan.accountclient.utils;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCOCurrentUser;
import com.nd.smartcan.accountclient.core.LoginResult;
import com.nd.smartcan.accountclient.core.MacToken;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.thirdLogin.common.ThirdLoginParam;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.NodeItem;
import com.nd.uc.account.bean.Org;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ConvertUtil {
    private static final String TAG = ConvertUtil.class.getSimpleName();

    /**
     * Most fields go into orgExInfo, with some mirrored as additional properties under plain or
     * "org."-prefixed keys. Nick and real names come in three forms: plain, short (the Py getter)
     * and full (the Pinyin getter).
     */
    public static User user2User(com.nd.uc.account.bean.User ndUser) {
        User user = new User();
        if (ndUser == null) {
            return user;
        }
        Map<String, Object> orgExInfo;
        user.setUid(ndUser.getUid());
        user.setNickName(ndUser.getNickName());
        user.setNickNameShort(ndUser.getNicknamePy());
        user.setNickNameFull(ndUser.getNickNamePinyin());
        user.setMobile(ndUser.getMobile());
        user.setEmail(ndUser.getEmail());
        user.setIsbindMobile(ndUser.getMobileStatus());
        user.setIsbindEmail(ndUser.getEmailStatus());
        // ext info is copied first, so the fixed keys written later overwrite any ext entry with
        // the same name.
        orgExInfo = user.getOrgExInfo();
        if (ndUser.getExtInfo() != null && !ndUser.getExtInfo().isEmpty()) {
            orgExInfo.putAll(ndUser.getExtInfo());
        }
        if (ndUser.getRealmExtInfo() != null && !ndUser.getRealmExtInfo().isEmpty()) {
            user.getRealmExInfo().putAll(ndUser.getRealmExtInfo());
        }
        // Only the first NodeItem's id, name, org flag and type are copied one by one. The whole
        // list is kept under node_item.
        if (ndUser.getNodeItems() != null && !ndUser.getNodeItems().isEmpty()) {
            orgExInfo.put("node_id", ((NodeItem) ndUser.getNodeItems().get(0)).getNodeId());
            orgExInfo.put("node_name", ((NodeItem) ndUser.getNodeItems().get(0)).getNodeName());
            user.setAdditionalProperty("org.node_id", ((NodeItem) ndUser.getNodeItems().get(0)).getNodeId());
            user.setAdditionalProperty("org.node_name", ((NodeItem) ndUser.getNodeItems().get(0)).getNodeName());
            orgExInfo.put("is_org", ((NodeItem) ndUser.getNodeItems().get(0)).isOrg());
            orgExInfo.put("node_type", ((NodeItem) ndUser.getNodeItems().get(0)).getNodeType());
            orgExInfo.put("node_item", ndUser.getNodeItems());
        }
        // mapPutNotEmpty skips only null values, so empty strings are still stored in orgExInfo.
        mapPutNotEmpty(orgExInfo, "real_name", ndUser.getRealName());
        mapPutNotEmpty(orgExInfo, "real_name_short", ndUser.getRealNamePy());
        mapPutNotEmpty(orgExInfo, "real_name_full", ndUser.getRealNamePinyin());
        mapPutNotEmpty(orgExInfo, "org_user_code", ndUser.getOrgUserCode());
        mapPutNotEmpty(orgExInfo, "org_id", ndUser.getOrgId());
        // org_name takes the org code and org_full_name takes the org name, matching the
        // Organization mapping in org2Organization.
        mapPutNotEmpty(orgExInfo, "org_name", ndUser.getOrgCode());
        mapPutNotEmpty(orgExInfo, "org_full_name", ndUser.getOrgName());
        mapPutNotEmpty(orgExInfo, "account_id", ndUser.getAccountId());
        mapPutNotEmpty(orgExInfo, "avatar_source", ndUser.getAvatarSource());
        mapPutNotEmpty(orgExInfo, "avatar_data", ndUser.getAvatarData());
        mapPutNotEmpty(orgExInfo, "country_code", ndUser.getCountryCode());
        mapPutNotEmpty(orgExInfo, "gender", ndUser.getGender());
        mapPutNotEmpty(orgExInfo, "v_org_id", ndUser.getOrgId());
        // Additional properties are set even when the value is null, unlike the orgExInfo entries
        // above.
        user.setAdditionalProperty("enable_status", ndUser.getIsEnable());
        user.setAdditionalProperty("country_code", ndUser.getCountryCode());
        user.setAdditionalProperty("isbind_email", ndUser.getEmailStatus());
        user.setAdditionalProperty("isbind_mobile", ndUser.getMobileStatus());
        user.setAdditionalProperty("mobile", ndUser.getMobile());
        user.setAdditionalProperty("email", ndUser.getEmail());
        user.setAdditionalProperty("org.org_full_name", ndUser.getOrgName());
        user.setAdditionalProperty("org.org_name", ndUser.getOrgCode());
        user.setAdditionalProperty("org.real_name", ndUser.getRealName());
        user.setAdditionalProperty("org.real_name_full", ndUser.getRealNamePinyin());
        user.setAdditionalProperty("org.org_id", ndUser.getOrgId());
        user.setAdditionalProperty("org.real_name_short", ndUser.getRealNamePy());
        user.setAdditionalProperty("org.org_user_code", ndUser.getOrgUserCode());
        Date date = ndUser.getBirthday();
        if (date != null) {
            // Formatted as a four-digit year, two-digit month and two-digit day joined by hyphens.
            // Locale.ROOT keeps the digits independent of the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            String dateString = sdf.format(date);
            mapPutNotEmpty(orgExInfo, "birthday", dateString);
        }
        mapPutNotEmpty(orgExInfo, "identity_number", ndUser.getIdCard());
        mapPutNotEmpty(orgExInfo, "passport", ndUser.getPassport());
        mapPutNotEmpty(orgExInfo, "telephone", ndUser.getTelephone());
        return user;
    }

    public static List<User> users2Users(List<com.nd.uc.account.bean.User> ndUsersList) {
        List<User> usersList = new ArrayList();
        if (!CollectionUtils.isEmpty(ndUsersList)) {
            for (com.nd.uc.account.bean.User ndUser : ndUsersList) {
                usersList.add(user2User(ndUser));
            }
        }
        return usersList;
    }

    /**
     * As in user2User, the Organization's org name is the SDK org code, and the SDK org name
     * becomes org_full_name. The fixed keys are written after ext info and override it.
     */
    public static Organization org2Organization(Org ndOrg) {
        Organization org = new Organization();
        if (ndOrg != null) {
            org.setOrgId(ndOrg.getOrgId());
            org.setOrgName(ndOrg.getOrgCode());
            if (ndOrg.getExtInfo() != null && !ndOrg.getExtInfo().isEmpty()) {
                org.getOrgExinfo().putAll(ndOrg.getExtInfo());
            }
            org.getOrgExinfo().put("org_full_name", ndOrg.getOrgName());
            org.getOrgExinfo().put("org_id", ndOrg.getOrgId());
            org.getOrgExinfo().put("org_name", ndOrg.getOrgCode());
            org.setAdditionalProperty("org_full_name", ndOrg.getOrgName());
            org.setAdditionalProperty("uc_org_id", ndOrg.getOrgId());
        }
        return org;
    }

    public static List<Organization> orgs2Organizations(List<Org> ndOrgsList) {
        List<Organization> orgsList = new ArrayList();
        if (!CollectionUtils.isEmpty(ndOrgsList)) {
            for (Org ndOrg : ndOrgsList) {
                orgsList.add(org2Organization(ndOrg));
            }
        }
        return orgsList;
    }

    /**
     * Node ext info is copied into both the org ex-info and the node ex-info maps. The fixed node
     * keys written afterwards overwrite matching ext keys only in the node map.
     */
    public static OrgNode node2OrgNode(Node ndNode) {
        OrgNode orgNode = new OrgNode();
        if (ndNode != null) {
            orgNode.setOrgId(ndNode.getOrgId());
            orgNode.setNodeId(ndNode.getNodeId());
            orgNode.setNodeName(ndNode.getNodeName());
            orgNode.setParentId(ndNode.getParentId());
            Map<String, Object> nodeExInfo = orgNode.getNodeExInfo();
            if (ndNode.getExtInfo() != null && !ndNode.getExtInfo().isEmpty()) {
                orgNode.getOrgExinfo().putAll(ndNode.getExtInfo());
                nodeExInfo.putAll(ndNode.getExtInfo());
            }
            orgNode.setAdditionalProperty("node_name_short", ndNode.getNodeNamePy());
            orgNode.setAdditionalProperty("node_name_full", ndNode.getNodeNamePinyin());
            // These puts are unconditional, so null SDK values are stored as null entries.
            nodeExInfo.put("seq", ndNode.getSeq());
            nodeExInfo.put("node_type", ndNode.getNodeType());
            nodeExInfo.put("node_id", ndNode.getNodeId());
            nodeExInfo.put("node_name", ndNode.getNodeName());
            nodeExInfo.put("node_name_full", ndNode.getNodeNamePinyin());
            nodeExInfo.put("node_name_short", ndNode.getNodeNamePy());
            nodeExInfo.put("org_id", ndNode.getOrgId());
            nodeExInfo.put("parent_id", ndNode.getParentId());
            orgNode.setUserAmount(ndNode.getUserAmount());
        }
        return orgNode;
    }

    public static List<OrgNode> nodes2OrgNodes(List<Node> ndNodesList) {
        List<OrgNode> orgNodesList = new ArrayList();
        if (!CollectionUtils.isEmpty(ndNodesList)) {
            for (Node ndNode : ndNodesList) {
                orgNodesList.add(node2OrgNode(ndNode));
            }
        }
        return orgNodesList;
    }

    /**
     * A null exception gives status 0 with an empty message. A DaoException cause is returned
     * unchanged, and a ResourceException cause is wrapped. Otherwise the result has status 1000,
     * and the SDK error code and message go into ExtraErrorInfo.
     */
    public static DaoException ndUcException2DaoException(NdUcSdkException exception) {
        if (exception == null) {
            return new DaoException(0, "");
        }
        Throwable throwable = exception.getCause();
        if (throwable instanceof DaoException) {
            return (DaoException) throwable;
        }
        if (throwable instanceof ResourceException) {
            return new DaoException((ResourceException) throwable);
        }
        DaoException daoException = new DaoException(1000, exception.getMessage());
        daoException.setExtraErrorInfo(new ExtraErrorInfo(exception.getErrorCode(), exception.getMessage(), "", "", "", null));
        return daoException;
    }

    /**
     * Mirror of ndUcException2DaoException: a ResourceException cause is returned as is. A
     * DaoException cause is rebuilt from its status and extra error info. Any other case carries
     * only the SDK code and message in ExtraErrorInfo.
     */
    public static ResourceException ndUcException2ResourceException(NdUcSdkException exception) {
        if (exception == null) {
            return new ResourceException(null);
        }
        Throwable throwable = exception.getCause();
        if (throwable instanceof ResourceException) {
            return (ResourceException) throwable;
        }
        if (throwable instanceof DaoException) {
            DaoException daoException = (DaoException) throwable;
            ResourceException innerException = new ResourceException(daoException.getStatus());
            innerException.setExtraErrorInfo(daoException.getExtraErrorInfo());
            return innerException;
        }
        ResourceException resourceException = new ResourceException(null);
        resourceException.setExtraErrorInfo(new ExtraErrorInfo(exception.getErrorCode(), exception.getMessage(), "", "", "", null));
        return resourceException;
    }

    /**
     * Dates are stored as epoch milliseconds in Long values; getExpireAt and getServerTime must
     * not be null. ex_info is always present, but may be empty when no passport id, platform type
     * or user items are set.
     */
    public static Map<String, Object> loginResultToMap(LoginResult loginResult, String tpPlatformType) {
        Map<String, Object> result = new HashMap();
        result.put("account_type", "org");
        result.put("user_id", loginResult.getUid());
        result.put("access_token", loginResult.getAccessToken());
        result.put("expires_at", Long.valueOf(loginResult.getExpireAt().getTime()));
        result.put("refresh_token", loginResult.getRefreshToken());
        result.put("mac_key", loginResult.getMacKey());
        result.put("mac_algorithm", loginResult.getMacAlgorithm());
        result.put("server_time", Long.valueOf(loginResult.getServerTime().getTime()));
        Map<String, Object> exInfo = new HashMap();
        if (!TextUtils.isEmpty(loginResult.getPassportId())) {
            exInfo.put("passport_id", loginResult.getPassportId());
        }
        if (!TextUtils.isEmpty(tpPlatformType)) {
            exInfo.put("third_platform_type", tpPlatformType);
        }
        if (!TextUtils.isEmpty(loginResult.getUserItems())) {
            exInfo.put("user_items", loginResult.getUserItems());
        }
        result.put("ex_info", exInfo);
        return result;
    }

    /**
     * Values are cast directly, so user_id must be a numeric String and the two time entries must
     * be Long. is_encrypt must be a non-null Integer and login_time a non-null Long, or unboxing
     * throws.
     */
    public static UCOCurrentUser mapToUCOCurrentUser(Map<String, Object> data) {
        String uid = (String) data.get("user_id");
        UCOCurrentUser loginResult = new UCOCurrentUser(Long.parseLong(uid));
        MacToken macToken = new MacToken();
        macToken.setAccessToken((String) data.get("access_token"));
        macToken.setRefreshToken((String) data.get("refresh_token"));
        Long currentTime = (Long) data.get("server_time");
        if (currentTime != null) {
            macToken.setCurrentTime(new Date(currentTime.longValue()));
        }
        Long expiresAt = (Long) data.get("expires_at");
        if (expiresAt != null) {
            macToken.setExpireAt(new Date(expiresAt.longValue()));
        }
        macToken.setMacKey((String) data.get("mac_key"), ((Integer) data.get("is_encrypt")).intValue());
        macToken.setMacAlgorithm((String) data.get("mac_algorithm"));
        loginResult.setMacToken(macToken);
        loginResult.setLoginTime(((Long) data.get("login_time")).longValue());
        Map<String, Object> exInfo = (Map) data.get("ex_info");
        // passport_id must be numeric; unlike user_items, a bad value here throws
        // NumberFormatException out of the method.
        if (exInfo != null && exInfo.size() > 0) {
            String passportId = (String) exInfo.get("passport_id");
            if (passportId != null) {
                loginResult.setPassportId(Long.parseLong(passportId));
            }
            String tpPlatformType = (String) exInfo.get("third_platform_type");
            if (tpPlatformType != null) {
                loginResult.setTPLoginParam(new ThirdLoginParam.LoginParamBuilder().setPlatFormType(tpPlatformType).build());
            }
            String userItems = (String) exInfo.get("user_items");
            if (userItems != null) {
                // For user_items "5,bad,7", the ids 5 and 7 are added and the bad entry is logged.
                for (String u : TextUtils.split(userItems, ",")) {
                    try {
                        loginResult.getAssociateUsers().add(Long.valueOf(Long.parseLong(u)));
                    } catch (NumberFormatException e) {
                        Logger.w(TAG, e.getMessage());
                    }
                }
            }
        }
        return loginResult;
    }

    /**
     * Writes only when the map is non-null, the key is non-empty and the value is non-null; an
     * empty string value is still written.
     */
    private static void mapPutNotEmpty(Map<String, Object> map, String key, Object value) {
        if (map != null && !TextUtils.isEmpty(key) && value != null) {
            map.put(key, value);
        }
    }
}
