/*
 * Request body carrying only the group name under the JSON key "title".
 * FriendGroupDaoManager.create fills it through setName, and unknown keys are ignored when
 * reading.
 */
package com.nd.im.friend.sdk.friendGroup.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 好友分组对象，保存服务器端传回来的该分组数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FriendGroupName {

    /**
     * 分组名称
     */
    @JsonProperty("title")
    public String friendGroupName;        // 分组名称

    public String getFriendGroupName() {
        return friendGroupName;
    }

    /**
     * 设置分组名称
     *
     * @param name
     */
    public void setName(String name) {
        this.friendGroupName = name;
    }
}
