/*
 * Interest-group details read from JSON. The keys come from the FIELD_ constants, and unknown keys
 * are ignored. The fields can only be read through getters.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The JSON may contain more keys than the ones mapped here. The extra keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InterestGroupDetail {

    /**
     * 关注ID
     */
    public static final String FIELD_GROUP_RID = "rid";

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
     * 群关联的会话ID
     */
    public static final String FIELD_CONVERSATION_ID = "convid";
    /**
     * 群成员数
     */
    public static final String FIELD_MEMBER_COUNT = "member_num";

    /**
     * rid is the relation id used by JoinInterestGroupCont and the request classes.
     */
    @JsonProperty(FIELD_GROUP_RID)
    private long rid;

    @JsonProperty(FIELD_GROUP_ID)
    private long groupId;
    @JsonProperty(FIELD_GROUP_NO)
    private long groupNumber;
    @JsonProperty(FIELD_GROUP_NAME)
    private String groupName;
    @JsonProperty(FIELD_INTRODUCTION)
    private String introduction;
    /**
     * convid is a long here, while GroupDetail keeps the same key as a String.
     */
    @JsonProperty(FIELD_CONVERSATION_ID)
    private long convid;
    /**
     * Stays 0 if member_num is missing.
     */
    @JsonProperty(FIELD_MEMBER_COUNT)
    private int memberCount;

    public long getRid() {
        return rid;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getGroupNumber() {
        return groupNumber;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public long getConvid() {
        return convid;
    }

}
