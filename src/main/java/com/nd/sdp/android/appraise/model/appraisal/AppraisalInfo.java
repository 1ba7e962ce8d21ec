/*
 * Carries an appraisal id and optional extra text from a score click to the next step. Fields are
 * set only by the constructors; the one-argument constructor leaves additional null.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import java.io.Serializable;

/**
 * 类描述：用于传递点击评分后需要的信息
 */

public class AppraisalInfo implements Serializable {

    private String appraisalId;                  //评优Id
    private String additional;                   //打分对象等相关信息

    public AppraisalInfo(String appraisalId, String additional){
        this.appraisalId = appraisalId;
        this.additional = additional;
    }

    public AppraisalInfo(String appraisalId){
        this.appraisalId = appraisalId;
    }

    public String getAppraisalId() {
        return appraisalId;
    }

    public String getAdditional() {
        return additional;
    }
}
