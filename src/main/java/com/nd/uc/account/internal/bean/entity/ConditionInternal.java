/*
 * Holds one condition record read from JSON and exposes it read-only through the Condition
 * interface. Getter and setter auto-detection is turned off, so only the @JsonProperty fields take
 * part in mapping, with snake_case keys such as condition_code mapped onto the private fields.
 * Unknown keys are skipped, and absent ones leave numbers at zero and strings null.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.Condition;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConditionInternal implements Condition {

    @JsonProperty("condition_code")
    private String mConditionCode;

    @JsonProperty("condition_name")
    private String mConditionName;

    @JsonProperty("condition_type")
    private int mConditionTYpe;

    @JsonProperty("condition_visible_status")
    private int mConditionVisibleStatue;

    @JsonProperty("group_id")
    private String mGroupId;

    @JsonProperty("inst_id")
    private long mInstId;

    @Override
    public String getConditionCode() {
        return mConditionCode;
    }

    @Override
    public String getConditionName() {
        return mConditionName;
    }

    @Override
    public int getConditionType() {
        return mConditionTYpe;
    }

    @Override
    public String getGroupId() {
        return mGroupId;
    }

    @Override
    public long getInstId() {
        return mInstId;
    }

    @Override
    public String toString() {
        try {
            return JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            return super.toString();
        }
    }
}
