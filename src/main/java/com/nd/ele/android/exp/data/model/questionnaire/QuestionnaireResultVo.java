/*
 * Read-only result model that carries only the share link and module settings, mapped from the
 * same share_link and module_settings keys QuestionnaireDetailVo uses; either stays null when its
 * key is absent.
 */
package com.nd.ele.android.exp.data.model.questionnaire;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.ShareLink;

import java.util.List;

/**
 * 问卷结果
 */
public class QuestionnaireResultVo {
    @JsonProperty("share_link")
    private ShareLink shareLink;
    @JsonProperty("module_settings")
    private List<NewModuleSetting> moduleSettings;

    /**
     * 分享链接
     * 
     * @return
     */
    public ShareLink getShareLink() {
        return shareLink;
    }

    /**
     * 模块设置
     * 
     * @return
     */
    public List<NewModuleSetting> getModuleSettings() {
        return moduleSettings;
    }
}
