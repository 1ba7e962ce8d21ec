/*
 * Models one trainee entry as Jackson reads it: the user_display_facade object becomes a
 * UcUserDisplay with profile and organisation details, and the trainee object becomes a Trainee
 * with the enrolment record. The outer class only holds and returns these two references. The
 * nested classes are plain beans whose private fields are bound through @JsonProperty keys, so the
 * JSON names, not the Java field names, define the wire format. Every class here implements
 * Serializable, so the whole object graph can go through Java serialization as long as any new
 * field keeps to serializable types.
 */
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * 包含用户的基本信息
 */
public class TraineeInfoItem implements Serializable {

    /**
     * Either reference stays null when its key is absent or null in the JSON, so callers must
     * check before reading nested values.
     */
    @JsonProperty("user_display_facade")
    private UcUserDisplay mUcUserDisplay;
    @JsonProperty("trainee")
    private Trainee mTrainee;


    /**
     * Returns the held reference itself, not a copy, so changes made through it are seen by every
     * holder of this item.
     */
    public Trainee getTrainee() {
        return mTrainee;
    }

    public void setTrainee(Trainee trainee) {
        mTrainee = trainee;
    }

    public UcUserDisplay getUcUserDisplay() {
        return mUcUserDisplay;
    }

    public void setUcUserDisplay(UcUserDisplay mUcUserDisplay) {
        this.mUcUserDisplay = mUcUserDisplay;
    }

    /**
     * Pairs a rel string with an href string; neither is checked, so either may be null or empty.
     */
    public static class Link implements Serializable {
        @JsonProperty("rel")
        private String mRel;


        @JsonProperty("href")
        private String mHref;


        public String getRel() {
            return mRel;
        }

        public void setRel(String rel) {
            mRel = rel;
        }


        public String getHref() {
            return mHref;
        }

        public void setHref(String href) {
            mHref = href;
        }
    }
        /**
         * Organisation details with every identifier kept as a String; UcOrgExInfo below maps the
         * same org_id and node_id keys to long, so values from the two classes need conversion
         * before being compared.
         */
        public static class OrgExInfo implements Serializable {
            private String mCreateTime;


            @JsonProperty("node_id")
            private String mNodeId;


            @JsonProperty("node_name")
            private String mNodeName;


            @JsonProperty("org_id")
            private String mOrgId;


            @JsonProperty("org_name")
            private String mOrgName;


            @JsonProperty("org_user_code")
            private String mOrgUserCode;


            @JsonProperty("real_name")
            private String mRealName;

            /**
             * The capital U carries into the accessor names getRealNameFUll and setRealNameFUll,
             * which callers must spell the same way; UcOrgExInfo uses getRealNameFull instead.
             */
            @JsonProperty("real_name_full")
            private String mRealNameFUll;


            @JsonProperty("real_name_short")
            private String mRealNameShort;


        public String getCreateTime() {
            return mCreateTime;
        }

        public void setCreateTime(String createTime) {
            mCreateTime = createTime;
        }


        public String getNodeId() {
            return mNodeId;
        }

        public void setNodeId(String nodeId) {
            mNodeId = nodeId;
        }


        public String getNodeName() {
            return mNodeName;
        }

        public void setNodeName(String nodeName) {
            mNodeName = nodeName;
        }


        public String getOrgId() {
            return mOrgId;
        }

        public void setOrgId(String orgId) {
            mOrgId = orgId;
        }


        public String getOrgName() {
            return mOrgName;
        }

        public void setOrgName(String orgName) {
            mOrgName = orgName;
        }


        public String getOrgUserCode() {
            return mOrgUserCode;
        }

        public void setOrgUserCode(String orgUserCode) {
            mOrgUserCode = orgUserCode;
        }


        public String getRealName() {
            return mRealName;
        }

        public void setRealName(String realName) {
            mRealName = realName;
        }

        public String getRealNameFUll() {
            return mRealNameFUll;
        }

        public void setRealNameFUll(String realNameFUll) {
            mRealNameFUll = realNameFUll;
        }


        public String getRealNameShort() {
            return mRealNameShort;
        }

        public void setRealNameShort(String realNameShort) {
            mRealNameShort = realNameShort;
        }

    }

    /**
     * Display-oriented user profile; userId is a primitive long, so an absent user_id reads as 0
     * rather than null, while Trainee keeps its user_id as a String.
     */
    public static class UcUserDisplay implements Serializable {

        @JsonProperty("user_id")
        private long userId;
        @JsonProperty("user_name")
        private String userName;
        @JsonProperty("nick_name")
        private String nickName;
        @JsonProperty("nick_name_full")
        private String nickNameFull;
        @JsonProperty("nick_name_short")
        private String nickNameShort;
        /**
         * Unlike the String timestamps elsewhere here, create_time is converted by Jackson into a
         * java.util.Date, so its JSON form must be one that the mapper's date handling accepts or
         * the whole read fails.
         */
        @JsonProperty("create_time")
        private Date createTime;
        @JsonProperty("org_exinfo")
        private UcOrgExInfo orgExinfo;
        @JsonProperty("display_name")
        private String displayName;
        @JsonProperty("icon")
        private String icon;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNickNameFull() {
            return nickNameFull;
        }

        public void setNickNameFull(String nickNameFull) {
            this.nickNameFull = nickNameFull;
        }

        public String getNickNameShort() {
            return nickNameShort;
        }

        public void setNickNameShort(String nickNameShort) {
            this.nickNameShort = nickNameShort;
        }

        /**
         * Hands out the mutable Date itself; altering it through the returned reference changes
         * this object's state.
         */
        public Date getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Date createTime) {
            this.createTime = createTime;
        }

        public UcOrgExInfo getOrgExinfo() {
            return orgExinfo;
        }

        public void setOrgExinfo(UcOrgExInfo orgExinfo) {
            this.orgExinfo = orgExinfo;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * orgId and nodeId are primitive longs that default to 0 when absent; the other fields are
         * strings that stay null.
         */
        public static class UcOrgExInfo implements Serializable {
            @JsonProperty("org_id")
            private long orgId;
            @JsonProperty("node_id")
            private long nodeId;
            @JsonProperty("org_name")
            private String orgName;
            @JsonProperty("org_user_code")
            private String orgUserCode;
            @JsonProperty("real_name")
            private String realName;
            @JsonProperty("real_name_full")
            private String realNameFull;
            @JsonProperty("real_name_short")
            private String realNameShort;
            @JsonProperty("node_name")
            private String nodeName;

            public long getNodeId() {
                return nodeId;
            }

            public void setNodeId(long nodeId) {
                this.nodeId = nodeId;
            }

            public String getNodeName() {
                return nodeName;
            }

            public void setNodeName(String nodeName) {
                this.nodeName = nodeName;
            }

            public long getOrgId() {
                return orgId;
            }

            public void setOrgId(long orgId) {
                this.orgId = orgId;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getOrgUserCode() {
                return orgUserCode;
            }

            public void setOrgUserCode(String orgUserCode) {
                this.orgUserCode = orgUserCode;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getRealNameFull() {
                return realNameFull;
            }

            public void setRealNameFull(String realNameFull) {
                this.realNameFull = realNameFull;
            }

            public String getRealNameShort() {
                return realNameShort;
            }

            public void setRealNameShort(String realNameShort) {
                this.realNameShort = realNameShort;
            }
        }
    }
    /**
     * Enrolment record for one user in one training; every field, including regist_status and the
     * create and update times, is kept as raw text with no parsing, so any numeric or date meaning
     * has to be derived by the caller.
     */
    public static class Trainee implements Serializable {
        @JsonProperty("id")
        private String mId;


        @JsonProperty("train_id")
        private String mTrainId;


        @JsonProperty("user_id")
        private String mUserId;


        @JsonProperty("project_id")
        private String mProjectId;


        @JsonProperty("regist_status")
        private String mRegistStatus;

        @JsonProperty("create_time")
        private String mCreateTime;


        @JsonProperty("create_user")
        private String mCreateUser;


        @JsonProperty("update_time")
        private String mUpdateTime;


        @JsonProperty("update_user")
        private String mUpdateUser;


        @JsonProperty("comment")
        private String mComment;


        public String getId() {
            return mId;
        }

        public void setId(String id) {
            mId = id;
        }


        public String getTrainId() {
            return mTrainId;
        }

        public void setTrainId(String trainId) {
            mTrainId = trainId;
        }


        public String getUserId() {
            return mUserId;
        }

        public void setUserId(String userId) {
            mUserId = userId;
        }


        public String getProjectId() {
            return mProjectId;
        }

        public void setProjectId(String projectId) {
            mProjectId = projectId;
        }


        /**
         * Returns the status as received text, unlike the int registStatus column of
         * TrainProgress, so comparing it with integer codes needs a conversion first, and null
         * means the key was absent.
         */
        public String getRegistStatus() {
            return mRegistStatus;
        }

        public void setRegistStatus(String registStatus) {
            mRegistStatus = registStatus;
        }


        public String getCreateTime() {
            return mCreateTime;
        }

        public void setCreateTime(String createTime) {
            mCreateTime = createTime;
        }


        public String getCreateUser() {
            return mCreateUser;
        }

        public void setCreateUser(String createUser) {
            mCreateUser = createUser;
        }


        public String getUpdateTime() {
            return mUpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            mUpdateTime = updateTime;
        }

        public String getUpdateUser() {
            return mUpdateUser;
        }

        public void setUpdateUser(String updateUser) {
            mUpdateUser = updateUser;
        }


        public String getComment() {
            return mComment;
        }

        public void setComment(String comment) {
            mComment = comment;
        }
    }

}
