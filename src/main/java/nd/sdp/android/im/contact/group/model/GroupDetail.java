/*
 * Group details read from JSON by Jackson. Unknown keys are ignored, and the annotated private
 * fields are filled after the no-argument constructor runs. The FIELD_ constants name the same
 * keys for other code, and the int constants list the request and invite policy values. equals and
 * hashCode use the same subset of fields, so two details that differ only in fields outside that
 * subset count as equal and hash alike. Read access is through getters only, with no setters.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Unknown keys in the JSON are skipped rather than causing a failure.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupDetail {
    /**
     * 群Id
     */
    public static final String FIELD_GROUP_ID = "gid";
    /**
     * 群号
     */
    public static final String FIELD_GROUP_NO = "gno";
    /**
     * 群名称
     */
    public static final String FIELD_GROUP_NAME = "gname";
    /**
     * 群介绍
     */
    public static final String FIELD_INTRODUCTION = "introduction";
    /**
     * 群创建时间
     */
    public static final String FIELD_CREATE_TIME = "create_time";
    /**
     * 群拥有者URI
     */
    public static final String FIELD_OWNER_URI = "owner_uri";
    /**
     * 群关联的会话ID
     */
    public static final String FIELD_CONVERSATION_ID = "convid";
    /**
     * 群成员数
     */
    public static final String FIELD_MEMBER_COUNT = "member_num";
    /**
     * 简单同步序列值
     */
    public static final String FIELD_SEQUENCER = "simple_sequencer";
    /**
     * 全量同步序列值
     */
    public static final String FIELD_FULL_SEQUENCER = "full_sequencer";
    /**
     * 入群邀请策略
     */
    public static final String FIELD_INVITE_POLICY = "invite_policy";
    /**
     * 入群审核策略
     */
    public static final String FIELD_REQUEST_POLICY = "request_policy";
    /**
     * 群标签
     */
    public static final String FIELD_TAG = "tag";

    /**
     * 群公告
     */
    public static final String FIELD_NOTICE = "notice";

    /**
     * 入群申请直接同意
     */
    public final static int REQUEST_POLICY_AGREE = 1;
    /**
     * 群消息设置
     */
    public static final String FIELD_MESSAGE_CONFIG = "message_config";
    /**
     * 消息屏蔽策略
     */
    public static final String FIELD_MESSAGE_POLICY = "msg_policy";


    /**
     * 群等级Id
     */
    public static final String FIELD_GRADE_ID = "grade_id";
    /**
     * 入群申请需人工审核
     */
    public final static int REQUEST_POLICY_MANUAL = 2;
    /**
     * 入群申请直接拒绝
     */
    public final static int REQUEST_POLICY_REJECT = 3;

    /**
     * 群成员只能由群主邀请
     */
    public static final int INVITE_POLICY_ONLY_OWNER = 0;
    /**
     * 任何群成员都可以邀请其它人进群
     */
    public static final int INVITE_POLICY_ALL = 1;
    /**
     * Each field below is filled from the key in its annotation, which matches a FIELD_ constant.
     * For example, "gid" fills groupId.
     */
    @JsonProperty("gid")
    private long groupId;
    @JsonProperty("gno")
    private long groupNumber;
    @JsonProperty("gname")
    private String groupName;
    /**
     * owner_uri is read into a long, so the JSON value is expected to be numeric.
     */
    @JsonProperty("owner_uri")
    private long ownerUri;
    @JsonProperty("introduction")
    private String introduction;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("convid")
    private String conversationId;
    @JsonProperty("member_num")
    private int memberCount;
    @JsonProperty("simple_sequencer")
    private String sequencer;
    @JsonProperty("full_sequencer")
    private String fullSequencer;
    /**
     * invite_policy and request_policy are kept as strings, even though the policy constants above
     * are ints.
     */
    @JsonProperty("invite_policy")
    private String invitePolicy;
    @JsonProperty("request_policy")
    private String requestPolicy;
    @JsonProperty("tag")
    private int tag;

    @JsonProperty("notice")
    private String notice;

    @JsonProperty("msg_policy")
    private int mMsgPolicy;

    /**
     * Stays 0 when grade_id is missing from the JSON.
     */
    @JsonProperty("grade_id")
    private int mLevelID = 0;

    /**
     * Jackson uses this no-argument constructor to create the object before it sets the fields.
     */
    public GroupDetail() {

    }

    @Override
    public boolean equals(Object anObject) {
        // The result starts as false and is only set to true by the identity check or the field
        // comparison.
        boolean equals= false;
        if (this == anObject) {
            equals= true;
            return equals;
        }
        // Classes are compared with getClass, so an instance of a subclass never equals a plain
        // GroupDetail.
        if (anObject == null || getClass() != anObject.getClass()) {
            return equals;
        }

        // The comparison covers only ownerUri, createTime, groupId, groupNumber, conversationId,
        // memberCount, groupName, introduction and mLevelID. The sequencers, the policies, tag,
        // notice and msg_policy do not affect equality.
        GroupDetail detail = (GroupDetail) anObject;

        // createTime, conversationId, groupName and introduction may be null and are
        // compared null-safely.
        equals =  this.ownerUri == detail.ownerUri
                && Objects.equals(this.createTime, detail.createTime)
                && this.groupId == detail.groupId
                && this.groupNumber == detail.groupNumber
                && Objects.equals(this.conversationId, detail.conversationId)
                && this.memberCount == detail.memberCount
                && Objects.equals(this.groupName, detail.groupName)
                && Objects.equals(this.introduction, detail.introduction)
                && this.mLevelID == detail.mLevelID;

        return equals;
    }

    @Override
    public int hashCode() {
        // Folds each long by XOR-ing its high half into its low half. groupId 5 gives 5, and
        // 4294967296 gives 1.
        int result = (int) (ownerUri ^ (ownerUri >>> 32));
        // Null strings add 0, matching the null-safe checks in equals. This keeps equal objects
        // hashing the same.
        result = 31 * result + (createTime != null ? createTime.hashCode() : 0);
        result = 31 * result + (int) (groupId ^ (groupId >>> 32));
        result = 31 * result + (int) (groupNumber ^ (groupNumber >>> 32));
        result = 31 * result + (conversationId != null ? conversationId.hashCode() : 0);
        result = 31 * result + memberCount;
        result = 31 * result + (groupName != null ? groupName.hashCode() : 0);
        result = 31 * result + (introduction != null ? introduction.hashCode() : 0);
        // The hash uses exactly the nine fields that equals compares.
        result = 31 * result + mLevelID;
        return result;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getOwnerUri() {
        return ownerUri;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getGroupNumber() {
        return groupNumber;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getSequencer() {
        return sequencer;
    }

    public String getFullSequencer() {
        return fullSequencer;
    }

    /**
     * Returns the raw string from invite_policy, or null if the key was absent.
     */
    public String getInvitePolicy() {
        return invitePolicy;
    }

    public String getRequestPolicy() {
        return requestPolicy;
    }


    public int getTag() {
        return tag;
    }

    public String getNotice() {
        return notice;
    }

    public int getMsgPolicy() {
        return mMsgPolicy;
    }

    /**
     * Returns the grade id, which is 0 when grade_id was missing.
     */
    public int getLevelID() {
        return mLevelID;
    }

}
