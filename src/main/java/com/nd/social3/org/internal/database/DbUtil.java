/*
 * Converts organization users and nodes between the database beans and the internal beans. Most
 * methods serialize the source with Util.obj2json and read the JSON back as the target type, so
 * only what survives that JSON round trip is carried over. The methods that produce database beans
 * then fill the stored columns themselves: update time as epoch milliseconds and tag lists as one
 * comma-wrapped string from turnTagIdsToString. Organization records are copied field by field
 * instead, with org details packed into a DbBeanOrgInfo attached to the node. Null, empty and
 * failing input give different results per method.
 */
package com.nd.social3.org.internal.database;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.social3.org.OrgInfo;
import com.nd.social3.org.UserInfo;
import com.nd.social3.org.internal.bean.NodeInfoInternal;
import com.nd.social3.org.internal.bean.OrgInfoInternal;
import com.nd.social3.org.internal.bean.OrgNodeInfoInternal;
import com.nd.social3.org.internal.bean.UserInfoInternal;
import com.nd.social3.org.internal.data.DbBeanNodeInfo;
import com.nd.social3.org.internal.data.DbBeanOrgInfo;
import com.nd.social3.org.internal.data.DbBeanUserInfo;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * 工具类 对象转换
 */
public class DbUtil {

    /**
     * Static helpers only; no instances are made.
     */
    private DbUtil() {

    }

    /**
     * DbBeanNodeInfo 转换成 NodeInfoInternal
     *
     * @param node DbBeanNodeInfo
     *
     * @return NodeInfoInternal
     */
    public static NodeInfoInternal toNodeInfo(DbBeanNodeInfo node) {
        // A null input gives null.
        if (node == null) {
            return null;
        }
        NodeInfoInternal nodeInfoInternal = null;
        try {
            String json = Util.obj2json(node);
            nodeInfoInternal = Util.json2pojo(json, NodeInfoInternal.class);

        } catch (IOException e) {
            // On an IOException the stack trace is printed and null is returned, so callers cannot
            // tell a failed conversion from a null input.
            e.printStackTrace();
        }

        return nodeInfoInternal;
    }

    /**
     * List<DbBeanNodeInfo> 转换成 List<NodeInfoInternal>
     *
     * @param nodeList List<DbBeanNodeInfo>
     *
     * @return List<NodeInfoInternal>
     */
    public static List<NodeInfoInternal> toNodeInfo(List<DbBeanNodeInfo> nodeList) {
        // A null or empty list gives null, not an empty list; an IOException also gives null.
        if (nodeList == null || nodeList.isEmpty()) {
            return null;
        }

        List<NodeInfoInternal> nodeList2 = null;
        try {
            String json = Util.obj2json(nodeList);
            nodeList2 = Util.json2List(json, NodeInfoInternal.class);

        } catch (IOException e) {
            return null;
        }

        return nodeList2;
    }

    /**
     * List<DbBeanNodeInfo> 转换成 List<OrgNodeInfoInternal>
     *
     * @param nodeList List<DbBeanNodeInfo>
     *
     * @return List<OrgNodeInfoInternal>
     */
    public static List<OrgNodeInfoInternal> toOrgNodeInfo(List<DbBeanNodeInfo> nodeList) {
        // Same rules as toNodeInfo(List), but the JSON is read as OrgNodeInfoInternal.
        if (nodeList == null || nodeList.isEmpty()) {
            return null;
        }

        List<OrgNodeInfoInternal> nodeList2 = null;
        try {
            String json = Util.obj2json(nodeList);
            nodeList2 = Util.json2List(json, OrgNodeInfoInternal.class);

        } catch (IOException e) {
            return null;
        }

        return nodeList2;
    }


    /**
     * A null input, or an IOException during the round trip, gives null.
     */
    public static UserInfoInternal toUserInfo(DbBeanUserInfo user) {
        if (user == null) {
            return null;
        }

        UserInfoInternal userInfo = null;
        try {
            String json = Util.obj2json(user);
            userInfo = Util.json2pojo(json, UserInfoInternal.class);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return userInfo;
    }

    /**
     * Turns a public UserInfo into the database bean. Unlike toDbUserInfo, it sets no millisecond
     * update time or tag string afterwards.
     */
    public static DbBeanUserInfo toUserInfo(UserInfo user) {
        if (user == null) {
            return null;
        }

        DbBeanUserInfo userInfo = null;
        try {
            String json = Util.obj2json(user);
            userInfo = Util.json2pojo(json, DbBeanUserInfo.class);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return userInfo;
    }

    public static List<UserInfoInternal> toUserInfo(List<DbBeanUserInfo> userList) {
        // Unlike the node list converters, a null or empty input gives a new empty list, while an
        // IOException still gives null.
        if (userList == null || userList.isEmpty()) {
            return new ArrayList<UserInfoInternal>();
        }


        List<UserInfoInternal> userList2 = null;
        try {
            String json = Util.obj2json(userList);
            userList2 = Util.json2List(json, UserInfoInternal.class);

        } catch (IOException e) {
            return null;
        }

        return userList2;
    }

    public static List<DbBeanNodeInfo> toDbNodeInfo(List<OrgNodeInfoInternal> nodeList) {
        // A null or empty list, or an IOException, gives null.
        if (nodeList == null || nodeList.isEmpty()) {
            return null;
        }

        List<DbBeanNodeInfo> uiList = null;
        try {
            String json = Util.obj2json(nodeList);
            uiList = Util.json2List(json, DbBeanNodeInfo.class);

            // The round trip fills each bean's Date and tag list; this loop copies them into the
            // stored columns. A non-null update date becomes its getTime() millisecond value, and
            // a null date leaves updateTime as the JSON left it.
            for (DbBeanNodeInfo node : uiList) {
                Date updateDate = node.getUpdateTimeDate();
                if (updateDate != null) {
                    node.setUpdateTime(updateDate.getTime());
                }

                // tagIds is always overwritten, so a bean with a null or empty tag list gets "".
                node.setTagIds(turnTagIdsToString(node.getTagIdList()));
            }
        } catch (IOException e) {
            return null;
        }

        return uiList;
    }

    /**
     * 原始的数据按照新的逻辑转换为数据库结构
     * @param orgInfoList
     *
     * @return
     */
    public static List<DbBeanNodeInfo> toDbNodeInfoFromOrgInfo(List<OrgInfoInternal> orgInfoList) {
        // Builds the node beans directly rather than through JSON. orgInfoList must not be null,
        // and an empty list gives an empty result.
        List<DbBeanNodeInfo> uiList = new ArrayList<DbBeanNodeInfo>();

        for(OrgInfoInternal orgInfo: orgInfoList) {
            Date updateDate = orgInfo.getUpdateTime();
            // A missing update time is stored as 0.
            long upDateTime = 0;
            if (updateDate != null) {
                upDateTime = updateDate.getTime();
            }
            // The org id fills both of the first two constructor arguments, and the tag ids use
            // the same comma-wrapped form as the other converters.
            DbBeanNodeInfo node = new DbBeanNodeInfo(orgInfo.getOrgId(),
                    orgInfo.getOrgId(),
                    orgInfo.getOrgName(),
                    orgInfo.getNodeType(),
                    orgInfo.getOrgNamePy(),
                    orgInfo.getOrgNamePinyin(),
                    orgInfo.getUserAmount(),
                    turnTagIdsToString(orgInfo.getTagIds()),
                    upDateTime,
                    orgInfo.getExtInfo());
            // Sets isOrg to 1 on every row built here.
            node.setIsOrg(1);

            // These organization details travel in a DbBeanOrgInfo that is attached to the node
            // below.
            DbBeanOrgInfo orgInfoJson = new DbBeanOrgInfo(orgInfo.getOrgId(),
                                                          orgInfo.getOrgCode(),
                                                          orgInfo.getOrgIdentity(),
                                                          orgInfo.getContact(),
                                                          orgInfo.getMobile(),
                                                          orgInfo.getWebsite(),
                                                          orgInfo.getAreaCode(),
                                                          orgInfo.getAddress(),
                                                          orgInfo.getLongitude(),
                                                          orgInfo.getLatitude(),
                                                          orgInfo.getPersonJoinType());
            if (orgInfo.getOrgRelation() != null) {
                List orgRelationInfos = orgInfo.getOrgRelation();
                // The relation list is stored as a JSON string only when it is non-empty. If
                // list2Json fails, the stack trace is printed and the node is still added without
                // a relation value.
                if(orgRelationInfos != null && orgRelationInfos.size() > 0) {
                    try {
                        orgInfoJson.setOrgRelation(Util.list2Json(orgRelationInfos));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            node.setDbBeanOrgInfo(orgInfoJson);
            uiList.add(node);
        }

        return uiList;
    }

    /**
     * Copies only the id, name, node type and the two name spellings; other OrgInfoInternal fields
     * keep their initial values. A null or empty input gives an empty list.
     */
    public static List<OrgInfo> toOrgInfoList(List<DbBeanNodeInfo> nodeList) {
        List<OrgInfo> orgInfoList = new ArrayList<OrgInfo>();
        if(CollectionUtils.isEmpty(nodeList)) {
            return orgInfoList;
        }

        for(DbBeanNodeInfo node: nodeList) {
            OrgInfoInternal orgInfo = new OrgInfoInternal();
            orgInfo.setOrgId(node.getNodeId());
            orgInfo.setOrgName(node.getNodeName());
            orgInfo.setNodeType(node.getNodeType());
            orgInfo.setOrgNamePy(node.getNodeNamePy());
            orgInfo.setOrgNamePinyin(node.getNodeNamePinyin());

            orgInfoList.add(orgInfo);
        }

        return orgInfoList;
    }

    /**
     * 把tagId的集合变换为 ,tag1,tag2,...,
     *
     * @param tagList tagList
     *
     * @return 字符串 ,tag1,tag2,tag3,...,；集合为空时返回空字符串
     */
    private static String turnTagIdsToString(List<Long> tagList) {
        // Example: [3, 17] builds ",3,17,", and null or empty gives "". Because each id is wrapped
        // in commas, a search for ",3," matches id 3 but not 13 or 31.
        String tagStr = "";
        if (tagList != null && tagList.size() > 0) {
            StringBuilder builder = new StringBuilder(",");
            for (Long tag : tagList) {
                builder.append(tag.longValue());
                builder.append(",");
            }

            tagStr = builder.toString();
        }

        return tagStr;
    }

    /**
     * Follows the same steps as toDbNodeInfo for users. A null or empty list, or an IOException,
     * gives null; otherwise each bean's update date and tag list are copied into their stored
     * columns.
     */
    public static List<DbBeanUserInfo> toDbUserInfo(List<UserInfoInternal> userList) {
        if (userList == null || userList.isEmpty()) {
            return null;
        }

        List<DbBeanUserInfo> uiList = null;
        try {
            String json = Util.obj2json(userList);
            uiList = Util.json2List(json, DbBeanUserInfo.class);

            for (DbBeanUserInfo user : uiList) {
                Date d = user.getUpdateTimeDate();
                if (d != null) {
                    user.setUpdateTime(d.getTime());
                }

                user.setTagIds(turnTagIdsToString(user.getTagIdList()));
            }
        } catch (IOException e) {
            return null;
        }

        return uiList;

    }

}
