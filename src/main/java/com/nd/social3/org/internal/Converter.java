/*
 * Maps account-SDK and user-center beans (User, Organization, OrgNode, Org, Node, NodeItem) into
 * this package's internal user, node and org beans, and wraps SDK exceptions as OrgException.
 * Every method is static, and the only shared state is one lazily built ObjectMapper, which
 * org2OrgInfo and node2OrgNodeInfo use to copy properties by name. Single-item converters read
 * loosely typed values out of extension maps through typed getters that return 0 or null when a
 * value is missing or has the wrong type. The list converters loop over those single-item
 * converters in source order. Ordering values default to 1000 when absent or unusable.
 */
package com.nd.social3.org.internal;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.accountclient.core.OrgNode;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.OrgNodeInfo;
import com.nd.social3.org.OrgRelation;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.bean.NodeItemInternal;
import com.nd.social3.org.internal.bean.OrgInfoInternal;
import com.nd.social3.org.internal.bean.OrgNodeInfoInternal;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.NodeItem;
import com.nd.uc.account.bean.Org;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class Converter {

    private static final String TAG = Converter.class.getSimpleName();

    /**
     * Created on the first getObjectMapper call and reused for every later conversion; it is only
     * reached through that synchronized method.
     */
    private static ObjectMapper sObjectMapper;

    /**
     * Private, so the class is used only through its static methods.
     */
    private Converter() {

    }

    /**
     * The value is trimmed first, so a whitespace-only string such as "  " counts as empty here
     * and as not empty in isNotEmpty.
     */
    static boolean isEmpty(String string) {
        return (string == null) || "".equals(string.trim());
    }

    static boolean isNotEmpty(String string) {
        return (string != null) && !"".equals(string.trim());
    }

    /**
     * user对象转换为UserInfoInternal
     * 如果成功，返回UserInfo对象
     * 如果没有匹配的NodeItem对象，返回null。
     */
    static UserInfoInternal user2UserInfo(User user) throws DaoException {
        // A null user yields null, and so does an empty node_item list further down. Callers that
        // collect results, such as users2UserInfos, can therefore receive null entries.
        if (user == null) {
            return null;
        }

        //更多信息需要到orgExInfo里面去取
        Map<String, Object> exInfo = user.getOrgExInfo();
        // With no org extension info the copy below starts empty, so every later lookup returns
        // its 0 or null default.
        if (exInfo == null) {
            exInfo = new HashMap<>();
        }

        //使用这个map备注了需要使用org_exinfo里面的数据
        Map<String, Object> needUserOrgExInfo = new HashMap<>(exInfo);

        // Two shapes are handled: a node_item list of SDK NodeItem beans, or flat node_id and
        // node_name fields from which one item is built.
        Object nodeItemObj = needUserOrgExInfo.get("node_item");
        List<com.nd.social3.org.NodeItem> nodeItems = new ArrayList<>();
        if (nodeItemObj instanceof List) {
            List srcNodeItemlist = (List) nodeItemObj;
            // An empty node_item list makes the whole conversion return null rather than a user
            // without nodes.
            if (CollectionUtils.isEmpty(srcNodeItemlist)) {
                return null;
            }

            for (Object left : srcNodeItemlist) {
                // Elements of any other type are skipped without error, so the result can hold
                // fewer items than the source list.
                if (left instanceof com.nd.uc.account.bean.NodeItem) {
                    com.nd.uc.account.bean.NodeItem temp = (com.nd.uc.account.bean.NodeItem) left;
                    nodeItems.add(new NodeItemInternal(temp.getNodeId(), temp.getNodeName(),
                            temp.getNodeType(), temp.isOrg(), 0, temp.getUserSeq()));
                }
            }
        } else {
            // node_id may be a number or a numeric string; absence or any other text parses to 0.
            long nodeId = safeParseLong(safeGet(needUserOrgExInfo, "node_id"));
            // With an organization and no node id, the user is attached to the org itself: orgId
            // 42 gives an ORG item whose id and fifth argument are both 42. Otherwise a DEPT item
            // is built from node_id, which is still 0 when the user has no organization.
            if ((user.getOrganization() != null) && (nodeId == 0)) {
                long orgId = user.getOrganization().getOrgId();
                String orgFullName = ((String) safeGet(needUserOrgExInfo, "org_full_name"));
                nodeItems.add(new NodeItemInternal(orgId, orgFullName, "ORG", true, orgId, 100000));
            } else {
                String nodeName = ((String) safeGet(needUserOrgExInfo, "node_name"));
                nodeItems.add(new NodeItemInternal(nodeId, nodeName, "DEPT", false, nodeId, 100000));
            }
        }

        // The typed getters need the exact boxed type: an org_id stored as Integer rather than
        // Long becomes 0, and a gender stored as Long becomes 0. The whole copied map is also
        // handed over as the extension map.
        UserInfoInternal result = new UserInfoInternal(
                user.getUid(),          //用户id
                safeGetLong(needUserOrgExInfo, "org_id"),     //机构id
                safeGetString(needUserOrgExInfo, "org_full_name"),  //机构全名
                safeGetString(needUserOrgExInfo, "org_name"),       //机构名称
                safeGetLong(needUserOrgExInfo, "account_id"),       //账户id
                safeGetInt(needUserOrgExInfo, "avatar_source"),      //头像来源
                safeGetString(needUserOrgExInfo, "avatar_data"),    //头像
                safeGetString(needUserOrgExInfo, "real_name"),      //真实姓名
                safeGetString(needUserOrgExInfo, "real_name_short"),//真实姓名缩写
                safeGetString(needUserOrgExInfo, "real_name_full"),
                user.getNickName(),     //昵称
                user.getNickNameShort(),
                user.getNickNameFull(),
                safeGetString(needUserOrgExInfo, "org_user_code"),
                safeGetString(needUserOrgExInfo, "country_code"),   //地区号码
                user.getMobile(),       //手机号
                user.getEmail(),        //邮箱
                safeGetString(needUserOrgExInfo, "telephone"),
                safeGetString(needUserOrgExInfo, "passport"),
                safeGetString(needUserOrgExInfo, "identity_number"),//身份证号
                safeGetDate(needUserOrgExInfo, "birthday"), //出生日期
                safeGetInt(needUserOrgExInfo, "gender"),    //性别
                nodeItems,          //该人员下面的所有部门
                needUserOrgExInfo,  //ExtendsMap
                user.getIsbindMobile(),    //是否已绑定手机号
                user.getIsbindEmail()     //是否已绑定邮箱
        );

        // Realm info replaces the realm map that the constructor set up instead of merging into
        // it; without realm info that map is left as constructed.
        if (user.getRealmExInfo() != null) {
            result.getRealmExtInfo().clear();
            result.getRealmExtInfo().putAll(user.getRealmExInfo());
        }

        return result;
    }

    /**
     * Parses the string form of the value, so Long 7 and String "7" both give 7, while null, "7.5"
     * or "abc" give 0.
     */
    private static long safeParseLong(Object object) {
        if (object == null) {
            return 0;
        }

        try {
            return Long.parseLong(String.valueOf(object));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Organization对象转换为NodeInfoInternal
     */
    static NodeInfoInternal organization2NodeInfo(Organization org) {
        // org must be non-null. The outer extension map is a fresh copy, so later puts on the
        // result's map do not reach the source map.
        Map<String, Object> extendsMap = new HashMap<String, Object>();

        // Order defaults to 1000. An Integer under "order" wins over "seq", and a non-Integer
        // value in either key is ignored: order "5" with seq 3 gives 3.
        int order = 1000;
        String orgNodeNamePy = "";
        if (org.getOrgExinfo() != null) {
            extendsMap.putAll(org.getOrgExinfo());
            Map<String, Object> exinfo = org.getOrgExinfo();
            Object odr = exinfo.get("order");
            if (odr instanceof Integer) {
                order = (Integer) odr;
            } else {
                odr = exinfo.get("seq");
                if (odr instanceof Integer) {
                    order = (Integer) odr;
                }
            }
            // The org_full_name entry is cast to String and fills the name slot; it stays "" when
            // the org has no extension map.
            orgNodeNamePy = ((String) org.getOrgExinfo().get("org_full_name"));
        }

        //使用orgId来当做nodeId使用
        NodeInfoInternal result = new NodeInfoInternal(org.getOrgId(), 0, 0, org.getOrgId(), orgNodeNamePy,
                org.getOrgName(), null, null, extendsMap, order, "ORG", "ORG",
                1, org.getOrgName());

        return result;
    }

    /**
     * orgNode对象转换为NodeInfoInternal
     */
    static NodeInfoInternal orgNode2NodeInfo(OrgNode orgNode) {
        // safeGet accepts a null additional-properties map, in which case both short and full
        // names are null.
        String nodeNamePy = (String) safeGet(orgNode.getAdditionalProperties(), "node_name_short");
        String nodeNamePinyin = (String) safeGet(orgNode.getAdditionalProperties(), "node_name_full");

        Map<String, Object> extendsMap = new HashMap<String, Object>();

        int order = 1000;
        String nodeType = null;

        // Uses the same order rule as organization2NodeInfo: an Integer "order", then an Integer
        // "seq", else 1000.
        if (orgNode.getNodeExInfo() != null) {
            Object odr = orgNode.getNodeExInfo().get("order");
            if (odr instanceof Integer) {
                order = (Integer) odr;
            } else {
                odr = orgNode.getNodeExInfo().get("seq");
                if (odr instanceof Integer) {
                    order = (Integer) odr;
                }
            }

            nodeType = safeGetString(orgNode.getNodeExInfo(), "node_type");
            extendsMap.putAll(orgNode.getNodeExInfo());
        }

        // A node whose parentId is 0 or negative is placed under its org: parentId 0 with orgId 9
        // gives parent 9.
        long parentId = orgNode.getParentId() > 0 ? orgNode.getParentId() : orgNode.getOrgId();

        // An empty or missing node_type becomes DEPT for both type arguments.
        NodeInfoInternal result = new NodeInfoInternal(orgNode.getNodeId(), 0, parentId, orgNode.getNodeId(), orgNode.getNodeName(),
                null, nodeNamePy, nodeNamePinyin, extendsMap, order,
                TextUtils.isEmpty(nodeType) ? "DEPT" : nodeType,
                TextUtils.isEmpty(nodeType) ? "DEPT" : nodeType,
                0, "");
        // The user amount is narrowed from long to int with a plain cast.
        result.setUserAmount((int) orgNode.getUserAmount());
        result.setOrgId(orgNode.getOrgId());
        return result;
    }

    /**
     * A null or empty source yields a new empty list, never null.
     */
    static List<NodeInfo> orgNodeList2NodeInfoList(List<OrgNodeInfoInternal> sourceList) {
        List<NodeInfo> result = new ArrayList<NodeInfo>();
        if (CollectionUtils.isEmpty(sourceList)) {
            return result;
        }

        for (OrgNodeInfoInternal source : sourceList) {
            result.add(orgNode2NodeInfo(source));
        }

        return result;
    }

    static NodeInfo orgNode2NodeInfo(OrgNodeInfoInternal source) {
        Map<String, Object> extInfoMap = source.getExtInfo() == null ? (new HashMap<String, Object>()) : source.getExtInfo();
        // seq arrives as a string: null or empty gives 1000 and "12" gives 12, while a non-numeric
        // value makes Long.valueOf throw NumberFormatException out of this method.
        long seq = TextUtils.isEmpty(source.getSeq()) ? 1000L : Long.valueOf(source.getSeq());

        NodeInfoInternal result = new NodeInfoInternal(source.getNodeId(), 0, source.getParentId(), source.getNodeId(),
                source.getNodeName(),
                source.getNodeName(),
                source.getNodeNamePy(),
                source.getNodeNamePinyin(),
                extInfoMap,
                seq,
                source.getNodeType(),
                "",
                0,
                ""
        );

        return result;
    }

    static List<NodeInfo> orgList2NodeInfoList(List<? extends OrgInfo> sourceList) {
        List<NodeInfo> result = new ArrayList<NodeInfo>();
        if (CollectionUtils.isEmpty(sourceList)) {
            return result;
        }

        for (OrgInfo source : sourceList) {
            result.add(org2NodeInfo(source));
        }

        return result;
    }

    static NodeInfo org2NodeInfo(OrgInfo source) {
        // Only the first relation's parent is used; without relations the parent id stays 0.
        long parentId = 0;
        List<OrgRelation> orgRelations = source.getOrgRelation();
        if (!CollectionUtils.isEmpty(orgRelations)) {
            parentId = orgRelations.get(0).getParentId();
        }

        Map<String, Object> extInfoMap = source.getExtInfo() == null ? (new HashMap<String, Object>()) : source.getExtInfo();

        NodeInfo result = null;
        // Any exception from the constructor is swallowed and null is returned, so
        // orgList2NodeInfoList can contain null entries.
        try {
            result = new NodeInfoInternal(source.getOrgId(), 0, parentId, source.getOrgId(), source.getOrgName(),
                    source.getOrgName(),
                    source.getOrgNamePy(),
                    source.getOrgNamePinyin(),
                    extInfoMap,
                    1000L,
                    source.getNodeType(),
                    "",
                    1,
                    source.getOrgCode()
            );
        } catch (Exception e) {
            //如果抛出异常就把NodeInfo设置为null
        }
        return result;
    }

    static List<UserInfoInternal> users2UserInfos(List<User> users) throws DaoException {
        // users must be non-null. Entries are converted in order, and a null conversion is stored
        // as a null element.
        List<UserInfoInternal> result = new ArrayList<UserInfoInternal>();
        for (User user : users) {
            result.add(user2UserInfo(user));
        }

        return result;
    }

    static List<NodeInfoInternal> orgNodes2NodeInfos(List<OrgNode> nodes) {
        // nodes and each of its elements must be non-null, because orgNode2NodeInfo reads the node
        // without checking.
        List<NodeInfoInternal> result = new ArrayList<NodeInfoInternal>();
        for (OrgNode node : nodes) {
            result.add(orgNode2NodeInfo(node));
        }

        return result;
    }

    static OrgInfo org2OrgInfo(Org source) {
        OrgInfoInternal result = null;
        try {
            // Jackson copies matching properties by name. If that fails, a bean is built by hand
            // holding only id, name, code, node type and the two name spellings.
            result = getObjectMapper().convertValue(source, OrgInfoInternal.class);
        } catch (Exception e) {
            result = new OrgInfoInternal();
            result.setOrgId(source.getOrgId());
            result.setOrgName(source.getOrgName());
            result.setOrgCode(source.getOrgCode());
            result.setNodeType(source.getNodeType());
            result.setOrgNamePy(source.getOrgNamePy());
            result.setOrgNamePinyin(source.getOrgNamePinyin());
        }

        //标签ID需要使用逗号分隔，处理为列表
        String tagIds = source.getTagIds();
        if (!TextUtils.isEmpty(tagIds)) {
            String[] items = tagIds.split(",");
            List<Long> ids = new ArrayList<Long>();
            for (String item : items) {
                if (!TextUtils.isEmpty(item)) {
                    ids.add(Long.valueOf(item));
                }
            }

            // When tagIds is empty, the tag list is left as Jackson or the fallback set it.
            result.setTagIds(ids);
        }

        return result;
    }

    static List<OrgInfo> orgList2OrgInfoList(List<Org> sourceList) {
        // sourceList must be non-null; each Org goes through org2OrgInfo in order.
        List<OrgInfo> result = new ArrayList<OrgInfo>();
        for (Org source : sourceList) {
            result.add(org2OrgInfo(source));
        }
        return result;
    }

    static List<com.nd.social3.org.NodeItem> nodeItem2NodeItem(List<? extends com.nd.uc.account.bean.NodeItem> sourceList) {
        // Null or empty input gives a fresh empty list. For each item the fifth constructor
        // argument is 0 and the sequence comes from the source's user seq.
        if (CollectionUtils.isEmpty(sourceList)) {
            return new ArrayList<com.nd.social3.org.NodeItem>();
        }
        List<com.nd.social3.org.NodeItem> targetList = new ArrayList<com.nd.social3.org.NodeItem>();
        for (com.nd.uc.account.bean.NodeItem source : sourceList) {
            targetList.add(new NodeItemInternal(source.getNodeId(), source.getNodeName(),
                    source.getNodeType(), source.isOrg(), 0, source.getUserSeq()));
        }

        return targetList;
    }

    static UserInfo user2UserInfo(com.nd.uc.account.bean.User source) {
        // Maps the user-center User bean field for field. Unlike the account User overload, node
        // items come from the bean itself and there is no null check, so source must be non-null.
        UserInfoInternal result = new UserInfoInternal(
                source.getUid(),
                source.getOrgId(),
                source.getOrgName(),
                source.getOrgCode(),
                source.getAccountId(),
                source.getAvatarSource(),
                source.getAvatarData(),
                source.getRealName(),
                source.getRealNamePy(),
                source.getRealNamePinyin(),
                source.getNickName(),
                source.getNicknamePy(),
                source.getNickNamePinyin(),
                source.getOrgUserCode(),
                source.getCountryCode(),
                source.getMobile(),
                source.getEmail(),
                source.getTelephone(),
                source.getPassport(),
                source.getIdCard(),
                source.getBirthday(),
                source.getGender(),
                Converter.nodeItem2NodeItem(source.getNodeItems()),
                source.getExtInfo(),
                source.getMobileStatus(),
                source.getEmailStatus()
        );

        return result;
    }

    static List<UserInfo> userList2UserInfoList(List<com.nd.uc.account.bean.User> sourceList) {
        // sourceList must be non-null, and so must each element.
        List<UserInfo> result = new ArrayList<UserInfo>();
        for (com.nd.uc.account.bean.User source : sourceList) {
            result.add(user2UserInfo(source));
        }

        return result;
    }

    /**
     * 将Node对象转换为OrgNodeInfo对象
     */
    static OrgNodeInfo node2OrgNodeInfo(Node source) {
        // Depends on the shared mapper to match properties by name; a conversion failure comes out
        // of convertValue as IllegalArgumentException.
        OrgNodeInfoInternal result = getObjectMapper().convertValue(source, OrgNodeInfoInternal.class);
        return result;
    }

    /**
     * 将Node对象转换为NodeInfo对象
     */
    static NodeInfo node2NodeInfo(Node source) {
        if (source == null) {
            return null;
        }

        // A seq that is missing or not an int defaults to 1000.
        int order = saveParseInteger(source.getSeq(), 1000);
        // The leaf argument is 1 only when node id and org id match: nodeId 5 with orgId 5 gives
        // 1, and nodeId 6 with orgId 5 gives 0.
        int leaf = (source.getNodeId() == source.getOrgId())
                ? 1
                : 0;

        NodeInfoInternal result = new NodeInfoInternal(source.getNodeId(),
                source.getParentId(),
                source.getNodeName(),
                source.getNodeType(),
                leaf,
                source.getNodeNamePy(),
                source.getNodeNamePinyin(),
                order,
                source.getExtInfo(),
                source.getOrgId());

        return result;
    }

    static List<NodeInfo> nodeList2NodeInfoList(List<Node> sourceList) {
        List<NodeInfo> result = new ArrayList<NodeInfo>();
        // Null elements map to null entries, because node2NodeInfo returns null for them.
        if (CollectionUtils.isEmpty(sourceList)) {
            return result;
        }

        for (Node source : sourceList) {
            result.add(node2NodeInfo(source));
        }

        return result;
    }

    static List<OrgNodeInfo> nodeList2OrgNodeInfoList(List<Node> sourceList) {
        // Unlike nodeList2NodeInfoList, this one has no empty-list shortcut, so sourceList must be
        // non-null.
        List<OrgNodeInfo> result = new ArrayList<>();

        for (Node source : sourceList) {
            result.add(node2OrgNodeInfo(source));
        }
        return result;
    }

    static OrgException NdUcException2OrgException(NdUcSdkException ex) {
        // Only one level is unwrapped: when the SDK exception has a direct cause, that cause
        // becomes the OrgException cause in place of the SDK exception.
        Throwable cause = ex.getCause();
        if (cause != null) {
            return new OrgException(cause);
        }

        return new OrgException(ex);
    }

    /**
     * These getters accept a null map and then return a default. safeGetInt, safeGetLong,
     * safeGetString and safeGetDate also need the exact boxed type, with no widening or parsing,
     * so Integer 5 read through safeGetLong gives 0.
     */
    private static Object safeGet(Map<String, Object> map, String key) {
        if (map == null) {
            return null;
        }

        return map.get(key);
    }

    private static int safeGetInt(Map<String, Object> map, String key) {
        if (map == null) {
            return 0;
        }

        Object object = map.get(key);
        if (object instanceof Integer) {
            return (Integer) object;
        }

        return 0;
    }

    private static long safeGetLong(Map<String, Object> map, String key) {
        if (map == null) {
            return 0;
        }

        Object object = map.get(key);
        if (object instanceof Long) {
            return (Long) object;
        }

        return 0;
    }

    private static String safeGetString(Map<String, Object> map, String key) {
        if (map == null) {
            return null;
        }

        Object object = map.get(key);
        if (object instanceof String) {
            return (String) object;
        }

        return null;
    }

    private static String convertToString(Object str) {
        if (str == null) {
            return null;
        }

        return str.toString();
    }

    private static long convertToLong(Object object) {
        if (object instanceof Long) {
            return (Long) object;
        }

        return 0;
    }

    private static Date safeGetDate(Map<String, Object> map, String key) {
        if (map == null) {
            return null;
        }

        Object object = map.get(key);
        if (object instanceof Date) {
            return (Date) object;
        }

        return null;
    }

    /**
     * Parses the string form: Integer 12 or "12" give 12, while null, "" or "1.5" give defVal.
     */
    private static int saveParseInteger(Object obj, int defVal) {
        if (obj == null) {
            return defVal;
        }

        try {
            return Integer.parseInt(String.valueOf(obj));
        } catch (NumberFormatException e) {
            return defVal;
        }
    }


    /**
     * 获取ObjectMapper
     *
     * @return ObjectMapper
     */
    private static synchronized ObjectMapper getObjectMapper() {
        // Being synchronized means the mapper is created only once across threads, and it is fully
        // configured before any caller gets it.
        if (sObjectMapper == null) {
            sObjectMapper = new ObjectMapper();
            sObjectMapper.setTimeZone(TimeZone.getDefault());
            // Source properties that have no matching target field are dropped instead of making
            // the conversion fail.
            sObjectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            sObjectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);

            // A single value may fill a list-typed target, and an empty string becomes null for
            // object-typed targets.
            sObjectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
            sObjectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
            sObjectMapper.enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT);
        }

        return sObjectMapper;
    }
}
