/*
 * A followed-contact record used both by Jackson and by the local ORM. Jackson fills it from
 * server replies and notification payloads, and the ORM stores it in the concern table keyed by
 * uri. shake and ringPath are kept alongside the server fields, and the add-notification processor
 * forces shake to SHAKE before saving.
 */
package com.nd.im.friend.sdk.concern.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

import java.io.Serializable;

/**
 * Unknown JSON keys are skipped, and the unique index on uri keeps at most one row per uri.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Table(name= "concern", execAfterTableCreated = "CREATE UNIQUE INDEX IF NOT EXISTS concern_idx ON concern(uri ASC)")
public class Concern implements Serializable{

    /**
     * Values for shake; SMPAddFriendConcern sets SHAKE on every concern it receives by
     * notification.
     */
    public static final int NOT_SHAKE = 0;
    public static final int SHAKE = 1;

    @Id(column = "uri")
    @JsonProperty("uri")
    public String uri;

    @Column(column = "conversationId")
    @JsonProperty("conv_id")
    public String conversationId;

    @Column(column = "shake")
    public int shake;

    @Column(column = "ring_path")
    public String ringPath;

    public void setShake(int shake) {
        this.shake = shake;
    }

    public void setRingPath(String path) {this.ringPath = path;}

    public String getUri() {
        return uri;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getShake() {
        return shake;
    }

    public String getRingPath() { return ringPath;}

    @Override
    public String toString() {
        return "Concern:uri=" + uri + ",conversationId:" + conversationId + ",shake:" + shake + ",ringPath:" + ringPath;
    }
}
