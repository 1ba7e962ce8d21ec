package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;
import java.util.Map;

/**
 * 用户报名表详情: 表单及已上传文件的地址
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserEnrollFormDetail {

    @JsonProperty("settings")
    private Map<String, Object> settings;

    @JsonProperty("setting_files")
    private List<SettingFile> settingFiles;

    public Map<String, Object> getSettings() {
        return settings;
    }

    public void setSettings(Map<String, Object> settings) {
        this.settings = settings;
    }

    public List<SettingFile> getSettingFiles() {
        return settingFiles;
    }

    public void setSettingFiles(List<SettingFile> settingFiles) {
        this.settingFiles = settingFiles;
    }
}
