/*
 * Describes one form control as parsed from JSON: its type string, layout numbers, flags, display
 * text, choice data, validation rules and an optional nested extend field of the same shape.
 * getTypeEnum maps the type string to the Type enum without regard to case, and isRegion builds on
 * that mapping. owner and isChild carry no @SerializedName annotation and are otherwise changed
 * only through their setters.
 */
package nd.sdp.elearning.autoform.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 业务字段
 */
public class BizField {
    /**
     * 字段类型
     */
    @SerializedName("type")
    private String type;

    /**
     * 栅格
     */
    @SerializedName("style")
    private int style;

    /**
     * 最小显示控件范围
     */
    @SerializedName("minView")
    private int minView;

    /**
     * bizField Name
     */
    @SerializedName("name")
    private String name;

    /**
     * 是否隐藏
     */
    @SerializedName("hidden")
    private boolean hidden;

    /**
     * 是否必填
     */
    @SerializedName("required")
    private boolean required;

    /**
     * 是否只读
     */
    @SerializedName("readonly")
    private boolean readonly;

    /**
     * label
     */
    @SerializedName("label")
    private String label;

    /**
     * 文字
     */
    @SerializedName("text")
    private String text;

    /**
     * 文字颜色
     */
    @SerializedName("color")
    private String color;

    /**
     * 连接
     */
    @SerializedName("link")
    private String link;

    /**
     * 目标
     */
    @SerializedName("target")
    private String target;

    /**
     * 控件提示
     */
    @SerializedName("placeholder")
    private String placeholder;

    /**
     * 选项数据
     */
    @SerializedName("select_data")
    private SelectData selectData;

    /**
     * 校验
     */
    @SerializedName("validators")
    private Validators validators;

    /**
     * 扩展字段
     */
    @SerializedName("extend")
    private BizField extend;

    /**
     * True unless the JSON key "enable" says otherwise.
     */
    @SerializedName("enable")
    private boolean enable = true;

    /**
     * 地域选择: 停留直辖市还是省市
     */
    @SerializedName("present")
    private boolean present;

    /**
     * 展示文字
     */
    @SerializedName("presentLabel")
    private String presentLabel;

    /**
     * 是否是extend的子类
     */
    private boolean isChild = false;

    /**
     * 所属 BizField
     */
    private BizField owner;

    /**
     * Builds a field of the given type with every other value at its default; enable still starts
     * as true because its initializer runs in this constructor too.
     */
    public BizField(String type) {
        this.type = type;
    }

    /**
     * Used by the JSON parser so that field initializers run.
     */
    private BizField() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Grid value from "style". It is 0 when the JSON omits it, as are minView and the boolean
     * flags other than enable (false).
     */
    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getMinView() {
        return minView;
    }

    public void setMinView(int minView) {
        this.minView = minView;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public boolean isChild() {
        return isChild;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    /**
     * Null when select_data is absent, so callers reading options must check it before calling
     * getDatas.
     */
    public SelectData getSelectData() {
        return selectData;
    }

    public void setSelectData(SelectData selectData) {
        this.selectData = selectData;
    }

    /**
     * Null when the JSON has no validators object; Validators supplies the check methods that
     * decide whether a value entered for this field passes.
     */
    public Validators getValidators() {
        return validators;
    }

    public void setValidators(Validators validators) {
        this.validators = validators;
    }

    /**
     * The extend value is itself a BizField with its own type, validators and further extend, so
     * fields can nest to any depth.
     */
    public BizField getExtend() {
        return extend;
    }

    public void setExtend(BizField extend) {
        this.extend = extend;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isPresent() {
        return present;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public String getPresentLabel() {
        return presentLabel;
    }

    public void setPresentLabel(String presentLabel) {
        this.presentLabel = presentLabel;
    }

    public BizField getOwner() {
        return owner;
    }

    public void setOwner(BizField owner) {
        this.owner = owner;
    }

    /**
     * Returns null when type is null or matches no Type value: "Select" gives SELECT, but
     * "dropdown" gives null. A switch on that null result throws NullPointerException.
     */
    public Type getTypeEnum() {
        return Type.of(type);
    }

    /**
     * 是否区域类型
     */
    public boolean isRegion() {
        // Comparing with == keeps this false, rather than throwing, when the type is unknown.
        return getTypeEnum() == Type.REGION;
    }

    /**
     * Each constant keeps the JSON type string it matches. DATE matches "datepicker" and
     * NEWCHECKBOX matches "newlinecheckbox", so constant names and wire strings differ.
     */
    public enum Type {
        HEAD("head"),
        LABEL("label"),
        TEXT("text"),
        TEXTAREA("textarea"),
        PASSWORD("password"),
        RADIO("radio"),
        CHECKBOX("checkbox"),
        SELECT("select"),
        DATE("datepicker"),
        /**
         * 地区展示
         */
        REGION("region"),
        UPLOAD("upload"),
        LINK("link"),
        AGREE("agree"),
        /**
         * 身份证
         */
        IDCARD("idcard"),
        /**
         * 新行展示radio, checkbox
         */
        NEWCHECKBOX("newlinecheckbox");

        private String type;

        Type(String type) {
            this.type = type;
        }

        /**
         * Linear search over all constants; equalsIgnoreCase returns false for a null argument, so
         * a null t falls through to return null.
         */
        static Type of(String t) {
            for (Type type : values()) {
                if (type.type.equalsIgnoreCase(t)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * Choice data for the field: an external data string and an inline list of DictData entries
     * read from the "data" key. Either may be null when the JSON omits it.
     */
    public class SelectData {
        @SerializedName("external_data")
        private String externalData;

        @SerializedName("data")
        private List<DictData> datas;

        public List<DictData> getDatas() {
            return datas;
        }

        public void setDatas(List<DictData> datas) {
            this.datas = datas;
        }

        public String getExternalData() {
            return externalData;
        }

        public void setExternalData(String externalData) {
            this.externalData = externalData;
        }
    }


}
