package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 项目的我的学习模块设置，按用户缓存
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleModuleSettings extends BaseModel implements Serializable {

    @JsonProperty("module_settings")
    private List<EleMyStudySetting> module_settings;

    private String userId;

    public List<EleMyStudySetting> getModule_settings() {
        return module_settings;
    }

    public void setModule_settings(List<EleMyStudySetting> module_settings) {
        this.module_settings = module_settings;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
