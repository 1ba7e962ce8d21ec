/*
 * Holds one conversation's no-disturb state, mapped from JSON by Jackson through the JsonProperty
 * names and copied from the transport layer's NoDisturb object by toObject. The string constants
 * name a table and its columns and are not used by the methods here.
 */
package nd.sdp.android.im.core.noDisturb;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 免打扰状态信息
 * status=false:不免打扰
 * status=true:免打扰
 */
public class NoDisturbDetail {

    public static final String TABLE_NAME = "noDisturb";//表名

    public static final String COLUMN_CONVERSATION_ID = "conversationId";
    public static final String COLUMN_IS_NO_DISTURB = "IsNoDisturb";//免打扰状态
    public static final String COLUMN_TIME = "time";//更新时间
    public static final String COLUMN_URI = "uri";//URI

    @JsonProperty("conv_id")
    private String convid;

    @JsonProperty("effective_time")
    private long effective_time;

    @JsonProperty("policy_type")
    private int policy_type;

    @JsonProperty("uid")
    private String uid;

    /**
     * Read from the JSON key status; true means no-disturb is on.
     */
    @JsonProperty("status")
    private boolean status;

    public String getConvid() {
        return convid;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Returns effective_time under the name getTime.
     */
    public long getTime() {
        return effective_time;
    }

    public String getUid() {
        return uid;
    }

    public void setConvid(String cid) {
        convid = cid;
    }

    public void setPolicy_type(int policy_type) {
        this.policy_type = policy_type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setEffective_time(long effective_time) {
        this.effective_time = effective_time;
    }

    /**
     * Copies all five fields from the argument into this instance and returns this, so calls can
     * be chained; a null argument throws NullPointerException.
     */
    public NoDisturbDetail toObject(com.nd.sdp.im.transportlayer.aidl.outstream.NoDisturb noDisturb) {


        setConvid(noDisturb.getConvid());
        setEffective_time(noDisturb.getEffective_time());
        setUid(noDisturb.getUid());
        setStatus(noDisturb.isStatus());
        setPolicy_type(noDisturb.getPolicy_type());

        return this;
    }
}
