/*
 * Holds one user's display data read from JSON: ids, several name forms, an icon and a nested
 * organisation record. The record lives in the inner OrgExinfoBean class, which Jackson builds
 * from org_exinfo. Both classes implement Serializable so the whole object can go through Java
 * serialization. The values are reached only through getters.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UcUserDisplay  implements Serializable{

    /**
     * This is a primitive long, so a missing user_id leaves 0 rather than null. String fields such
     * as user_name stay null when absent.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("user_name")
    private String userName;
    @JsonProperty("nick_name")
    private String nickName;
    /**
     * The full and short nick-name variants are separate JSON properties. Nothing here derives one
     * from nickName.
     */
    @JsonProperty("nick_name_full")
    private String nickNameFull;
    /**
     * 用户名称短值
     */
    @JsonProperty("nick_name_short")
    private String nickNameShort;
    @JsonProperty("create_time")
    private String createTime;
    /**
     * This stays null when the response has no org_exinfo, so callers of getOrgExinfo must check
     * for null.
     */
    @JsonProperty("org_exinfo")
    private OrgExinfoBean orgExinfo;
    @JsonProperty("display_name")
    private String displayName;
    @JsonProperty("icon")
    private String icon;


    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickNameFull() {
        return nickNameFull;
    }

    public String getNickNameShort() {
        return nickNameShort;
    }

    public String getCreateTime() {
        return createTime;
    }

    public OrgExinfoBean getOrgExinfo() {
        return orgExinfo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * This class must be Serializable because the outer class holds it in a non-transient field.
     * Otherwise Java serialization of a UcUserDisplay with a non-null orgExinfo would throw
     * NotSerializableException.
     */
    public static class OrgExinfoBean implements Serializable  {

        /**
         * Like orgId, this id is a primitive long and reads as 0 when absent.
         */
        @JsonProperty("node_id")
        private long nodeId;
        @JsonProperty("node_name")
        private String nodeName;
        @JsonProperty("org_id")
        private long orgId;
        @JsonProperty("org_name")
        private String orgName;
        @JsonProperty("org_user_code")
        private String orgUserCode;
        @JsonProperty("real_name")
        private String realName;
        /**
         * The real-name variants mirror the nick-name trio of the outer class and are read
         * separately from JSON.
         */
        @JsonProperty("real_name_full")
        private String realNameFull;
        @JsonProperty("real_name_short")
        private String realNameShort;


        public long getNodeId() {
            return nodeId;
        }

        public String getNodeName() {
            return nodeName;
        }


        public long getOrgId() {
            return orgId;
        }


        public String getOrgName() {
            return orgName;
        }


        public String getOrgUserCode() {
            return orgUserCode;
        }


        public String getRealName() {
            return realName;
        }


        public String getRealNameFull() {
            return realNameFull;
        }


        public String getRealNameShort() {
            return realNameShort;
        }

    }

}
