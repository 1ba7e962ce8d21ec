/*
 * Carries two numeric chat-room settings that Jackson binds from JSON: one for syncing replay
 * history messages and one for viewing history messages. Unknown keys are ignored, and a key
 * missing from the input leaves its field at 0. The getters return the stored values unchanged.
 */
package com.nd.sdp.live.core.config.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 互动课堂置配信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomBean implements Serializable {
    // 互动直播同步回放消息
    @JsonProperty("sync_replay_history_message")
    private long sync_replay_history_message;

    // 互动直播观看历史消息
    @JsonProperty("view_history_message")
    private long view_history_message;

    public long getSync_replay_history_message() {
        return sync_replay_history_message;
    }

    public void setSync_replay_history_message(long sync_replay_history_message) {
        this.sync_replay_history_message = sync_replay_history_message;
    }

    public long getView_history_message() {
        return view_history_message;
    }

    public void setView_history_message(long view_history_message) {
        this.view_history_message = view_history_message;
    }
}
