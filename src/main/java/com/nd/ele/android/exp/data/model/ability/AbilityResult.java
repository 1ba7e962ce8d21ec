/*
 * Carries a user's result data, filled by Jackson: the ability exam it belongs to, a report link,
 * share data and a list of module settings.
 */
package com.nd.ele.android.exp.data.model.ability;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.ShareLink;

import java.util.List;

/**
 * 成绩信息<br>
 * 包含定岗定测实体
 */
public class AbilityResult {

    @JsonProperty("ability_exam")
    private AbilityExam abilityExam;

    @JsonProperty("user_report_link")
    private String userReportLink;

    @JsonProperty("share_link")
    private ShareLink shareLink;

    @JsonProperty("module_settings")
    private List<NewModuleSetting> moduleSettings;


    public AbilityExam getAbilityExam() {
        return abilityExam;
    }

    public ShareLink getShareLink() {
        return shareLink;
    }

    public String getUserReportLink() {
        return userReportLink;
    }

    public List<NewModuleSetting> getModuleSettings() {
        return moduleSettings;
    }

    /**
     * Same guard as in AbilityExamDetail, giving null when ability_exam was absent and otherwise
     * the nested exam, which may itself be null.
     */
    public AbilityExam.Exam getExam() {
        if(abilityExam == null){
            return null;
        }else {
            return abilityExam.getExam();
        }
    }
}
