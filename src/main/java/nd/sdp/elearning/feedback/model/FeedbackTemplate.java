/*
 * Holds one feedback template as read from a JSON payload. Gson fills each field through its
 * @SerializedName key, and the fields are exposed only through getters, so an instance is
 * read-only once built.
 */
package nd.sdp.elearning.feedback.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 *
 * 意见反馈模板
 *
 */
public class FeedbackTemplate implements Serializable{

    /**
     * The JSON keys use snake_case, such as tenant_id or form_id, while the Java fields use
     * camelCase; renaming either side breaks the mapping for that field.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private int type;
    @SerializedName("description")
    private String description;
    @SerializedName("enabled")
    private boolean enabled;
    @SerializedName("tenant_id")
    private String tenantId;
    @SerializedName("form_id")
    private String formId;
    /**
     * Timestamps stay as the raw strings from the payload; no date parsing happens here.
     */
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("create_user")
    private String createUser;
    @SerializedName("update_time")
    private String updateTime;
    @SerializedName("update_user")
    private String updateUser;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getFormId() {
        return formId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }
}
