/*
 * Holds one chat room user's profile, read from JSON either by Jackson through the field
 * annotations or by hand in parseJson, and writes part of it back out in toJson. A non-empty
 * anonymous id replaces the real id as the public id and as the cache key, while equality and
 * hashing compare both ids. Gender is stored as its raw integer and turned into a
 * ChatRoomUserGender on each read.
 */
package com.nd.android.im.chatroom_sdk.bean.user;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.chatroom_sdk.interfaces.ICacheData;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomUserGender;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true) //接口可能会返回更多的属性
public class ChatRoomUser implements IChatUser, ICacheData<String> {

    @JsonProperty("user_id")
    private String mId;

    @JsonProperty("nick_name")
    private String mName;

    @JsonProperty("sex")
    private int mGender;

    @JsonProperty("role")
    private int mRole;

    @JsonProperty("anonymous_id")
    private String mAnonymousId;

    @JsonProperty(value = "head_id")
    private String mAvatarDentryId;

    @JsonProperty(value = "type") // 1:我的信息有修改
    private int mType;


    @Override
    public String getName() {
        return mName;
    }

    @Override
    public ChatRoomUserGender getGender() {
        return ChatRoomUserGender.getGender(mGender);
    }

    @Override
    public String getId() {
        // An empty anonymous id falls back to the real id, just as a null one does; for example,
        // user_id u1 with anonymous_id a9 gives a9, and with anonymous_id "" gives u1.
        return TextUtils.isEmpty(mAnonymousId) ? mId : mAnonymousId;
    }

    @Override
    public String getAvatar() {
        return mAvatarDentryId;
    }

    public void setRole(int role) {
        this.mRole = role;
    }

    public int getRole() {
        return mRole;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public void setAnonymousId(String anonymousId) {
        mAnonymousId = anonymousId;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ChatRoomUser)) return false;

        ChatRoomUser user = (ChatRoomUser)object;
        // Both ids must match, so two users with the same anonymous id but different real ids
        // share getId and cache key while comparing unequal.
        return (mId != null ? mId.equals(user.mId) : user.mId == null)
                && (mAnonymousId != null ? mAnonymousId.equals(user.mAnonymousId) : user.mAnonymousId == null);
    }

    @Override
    public int hashCode() {
        int hash = mId != null ? mId.hashCode() : 0;
        // Combines the same two fields that equals compares, with the usual multiplier of 31,
        // which keeps hashCode consistent with equals.
        hash = 31 * hash + (mAnonymousId != null ? mAnonymousId.hashCode() : 0);

        return hash;
    }

    @Override
    public String toString() {
        return "ChatRoomUser{" +
                ", mId='" + mId + '\'' +
                ", mName='" + mName + '\'' +
                ", mGender=" + mGender +
                ", mRole=" + mRole +
                ", mAnonymousId='" + mAnonymousId + '\'' +
                '}';
    }

    /**
     * Only a type of exactly 1 counts; any other value, including the int default 0 when the JSON
     * has no type, reads as unmodified.
     */
    public boolean isMyDetailModified() {
        return mType == 1;
    }

    @Override
    public String getKey() {
        return getId();
    }

    public void setAvatar(String id) {
        mAvatarDentryId = id;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject ();
        try {
            // The effective id is written as user_id, so an anonymous user is exported under its
            // anonymous id; the avatar goes out as avatar_dentry_id rather than the head_id name
            // Jackson reads, and role, anonymous id and type are not written.
            object.put("user_id", getId());
            object.put("nick_name", getName());
            object.put("avatar_dentry_id", mAvatarDentryId);
            object.put("sex", mGender);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    public void parseJson(String json) {
        try {
            // The anonymous id, role and type are left as they were, so an anonymous id set
            // earlier still takes over getId after a new user_id is parsed.
            JSONObject object = new JSONObject(json);
            // A missing "user_id" or "sex" key throws JSONException and stops parsing. Fields set
            // before that point keep their new values. Missing or null name and avatar read as null.
            setId(object.getString("user_id"));
            setName(object.isNull("nick_name") ? null : object.getString("nick_name"));

            // getString also accepts a JSON number and returns its text, so a sex value of 1
            // becomes "1" and parses to 1.
            final String genderStr = object.getString("sex");
            int gender = 0;
            try {
                // Any parse failure is swallowed and gender stays 0.
                gender = Integer.parseInt(genderStr);
            } catch (Throwable e) {
            }
            setGender(gender);

            mAvatarDentryId = object.isNull("avatar_dentry_id") ? null : object.getString("avatar_dentry_id");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
