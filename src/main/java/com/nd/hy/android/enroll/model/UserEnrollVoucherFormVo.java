package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * 报名凭证中展示的报名表项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserEnrollVoucherFormVo {

    @JsonProperty("user_enroll_id")
    private String userEnrollId;

    @JsonProperty("form_item_value")
    private List<EnrollFormItem> formItemValue;

    public String getUserEnrollId() {
        return userEnrollId;
    }

    public void setUserEnrollId(String userEnrollId) {
        this.userEnrollId = userEnrollId;
    }

    public List<EnrollFormItem> getFormItemValue() {
        return formItemValue;
    }

    public void setFormItemValue(List<EnrollFormItem> formItemValue) {
        this.formItemValue = formItemValue;
    }
}
