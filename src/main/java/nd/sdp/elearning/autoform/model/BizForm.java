/*
 * Models a form definition parsed from JSON: identity and title data, a button string, a layout
 * name, and layout settings whose bizFields list holds the BizField controls to render. Button and
 * LayoutSetting are inner classes shaped like nested JSON objects. A form's fields are reached
 * through getLayoutSettings().getBizFields(), and either step can return null when the JSON omits
 * the object or the list.
 */
package nd.sdp.elearning.autoform.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 业务Form
 */

public class BizForm {
    /**
     * ID
     */
    @SerializedName("id")
    private String id;

    /**
     * 名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 业务对象编码
     */
    @SerializedName("biz_object_code")
    private String bizObjectCode;

    /**
     * 租户ID
     */
    @SerializedName("tenant_id")
    private String tenantId;

    /**
     * 按钮
     */
    @SerializedName("button")
    private String button;

    /**
     * 布局
     */
    @SerializedName("layout")
    private String layout;

    /**
     * 布局设置
     */
    @SerializedName("layout_settings")
    private LayoutSetting layoutSettings;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBizObjectCode() {
        return bizObjectCode;
    }

    public void setBizObjectCode(String bizObjectCode) {
        this.bizObjectCode = bizObjectCode;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * The button value stays a plain string here; it is not parsed into the Button class.
     */
    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    /**
     * Null when layout_settings is absent from the JSON.
     */
    public LayoutSetting getLayoutSettings() {
        return layoutSettings;
    }

    public void setLayoutSettings(LayoutSetting layoutSettings) {
        this.layoutSettings = layoutSettings;
    }

    /**
     * 按钮
     */
    public class Button {
        /**
         * Button maps the style and submit keys, but only submit has accessors, so style can be
         * read only inside this class.
         */
        @SerializedName("style")
        private int style;

        @SerializedName("submit")
        private String submit;

        public String getSubmit() {
            return submit;
        }

        public void setSubmit(String submit) {
            this.submit = submit;
        }
    }

    /**
     * 布局设置
     */
    public class LayoutSetting {
        /**
         * Holds the controls in the order the JSON array lists them; the list may be null or
         * empty.
         */
        @SerializedName("biz_fields")
        private List<BizField> bizFields;

        public List<BizField> getBizFields() {
            return bizFields;
        }

        public void setBizFields(List<BizField> bizFields) {
            this.bizFields = bizFields;
        }
    }
}
