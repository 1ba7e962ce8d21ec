/*
 * Holds the parameters of a create-group request and is turned into JSON by ClassSerializer. Field
 * auto-detection is switched off and every getter is @JsonIgnore, so the keys come only from the
 * @JsonProperty names on the fields. Extra keys added through addParam are flattened into the same
 * object. Unknown keys are ignored when reading.
 */
package nd.sdp.android.im.contact.group.http_post_param;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.contact.group.Split;

/**
 * 调用创建群组接口需要的参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
@JsonSerialize(using = ClassSerializer.class)
public class CreateGroupCont {
    public static final String GROUP_NAME = "gname";
    public static final String MEMBERS = "members";
    public static final String JOIN_POLICY = "request_policy_param";
    public static final String INTRODUCTION = "introduction";
    public static final String MSG_POLICY = "msg_policy";
    public static final String TAG = "tag";
    public static final String INVITE_POLICY = "invite_policy";
    public static final String ROLE_TEMPLATE = "role_template";
    public static final String REQUEST_POLICY = "request_policy";
    /**群名称**/
    @JsonProperty(GROUP_NAME)
    private String mGroupName;

    /**群简介**/
    @JsonProperty(INTRODUCTION)
    private String mIntroduction;

    /**入群策略**/
    @JsonProperty(REQUEST_POLICY)
    private int mRequestPolicy;

    /**群标签**/
    @JsonProperty(TAG)
    private int tag;

    /**成员列表**/
    @JsonProperty(MEMBERS)
    @JsonDeserialize(contentAs = String.class)
    private List<String> mUris;

    /**消息屏蔽设置**/
    @JsonProperty(MSG_POLICY)
    private int mMsgPolicy;

    /**
     * An int is always written, so a request that never sets it sends "invite_policy":0.
     */
    @JsonProperty(INVITE_POLICY)
    private int mInvitePolicy = 0;


    /**
     * Starts as an empty string, so "role_template":"" is sent unless it is changed. Setting it to
     * null leaves the key out entirely.
     */
    @JsonProperty(ROLE_TEMPLATE)
    private String mRoleTemplateID = "";


    @Split
    private Map<String,Object> mParams = new HashMap<>();

    /**
     * 返回约定的群名
     */
    @JsonIgnore
    public String getGroupName() {
        return mGroupName;
    }



    /**
     * A null name leaves "gname" out of the serialized request.
     */
    public void setGroupName(String groupName) {
        this.mGroupName = groupName;
    }

    /**
     * 返回群简介
     */
    @JsonIgnore
    public String getIntroduction() {
        return mIntroduction;
    }

    /**
     * 设置群简介
     */
    public void setIntroduction(String introduction) {
        this.mIntroduction = introduction;
    }


    @JsonIgnore
    public int getRequestPolicy() {
        return mRequestPolicy;
    }

    /**
     * 设置入群策略
     */
    public void setRequestPolicy(int requestPolicy) {
        this.mRequestPolicy = requestPolicy;
    }

    @JsonIgnore
    public int getTag() {
        return tag;
    }


    /**
     * 设置群tag
     */
    public void setTag(int aTag) {
        this.tag = aTag;
    }

    /**
     * Keeps the given list reference. A null list leaves the "members" key out, and an empty list
     * sends [].
     */
    public void setMembers(List<String> uris) {
        this.mUris = uris;
    }

    @JsonIgnore
    public List<String> getMembers() {
        return mUris;
    }

    @JsonIgnore
    public int getMsgPolicy() {
        return mMsgPolicy;
    }

    /**
     * 设置消息屏蔽策略
     */
    public void setMsgPolicy(int msgPolicy) {
        this.mMsgPolicy = msgPolicy;
    }

    /**
     * 预留的参数，如果有些字段没有在该类中定义，但是后台业务会需要，可到此处添加预留参数的字段
     * @param param
     */
    public void addParam(Map<String,Object> param){
        // A null argument changes nothing.
        if(param == null) return;
        // Recreates the map if it is null, so the serializer and later calls always find a map to
        // work with.
        if(mParams == null) {
            mParams = new HashMap<>();
        }
        // Later calls overwrite earlier values under the same key. For example, adding {"a":1} and
        // then {"a":2} sends "a":2.
        mParams.putAll(param);
    }

    /**
     * Only a setter exists for this value, and it goes straight into the "invite_policy" field.
     */
    public void setInvitePolicy(int mInvitePolicy) {
        this.mInvitePolicy = mInvitePolicy;
    }

    @JsonIgnore
    public String getRoleTemplateID() {
        return mRoleTemplateID;
    }

    @JsonIgnore
    public void setRoleTemplateID(String mRoleTemplateID) {
        this.mRoleTemplateID = mRoleTemplateID;
    }

}
