/*
 * Result of a periodic exam attempt. It carries the share link, the user's exam session, the total
 * session count, the periodic exam session, module settings and an analysis flag, all bound by
 * Jackson and read through getters.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.NewModuleSetting;
import com.nd.ele.android.exp.data.model.ShareLink;
import com.nd.ele.android.exp.data.model.UserExamSession;

import java.util.List;

public class PeriodicResult {

    @JsonProperty("share_link")
    private ShareLink shareLink;

    @JsonProperty("user_exam_session")
    private UserExamSession userExamSession;

    /**
     * This stays 0 when the key is absent, so a missing value looks the same as a true zero.
     */
    @JsonProperty("total_session_number")
    private int totalSessionNumber;

    @JsonProperty("periodic_exam_session")
    private PeriodicExamSession periodicExamSession;

    /**
     * Jackson leaves this null, not an empty list, when the key is absent.
     */
    @JsonProperty("module_settings")
    private List<NewModuleSetting> moduleSettings;

    @JsonProperty("can_analysis")
    private boolean canAnalysis;

    public ShareLink getShareLink() {
        return shareLink;
    }

    public UserExamSession getUserExamSession() {
        return userExamSession;
    }

    public int getTotalSessionNumber() {
        return totalSessionNumber;
    }

    public PeriodicExamSession getPeriodicExamSession() {
        return periodicExamSession;
    }

    public List<NewModuleSetting> getModuleSettings() {
        return moduleSettings;
    }

    public boolean isCanAnalysis() { return canAnalysis; }
}
