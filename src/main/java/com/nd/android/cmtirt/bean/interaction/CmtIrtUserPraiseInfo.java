/*
 * Pairs a user id, held as a long, with an irt_num int from JSON. The column names are set
 * explicitly to match the JSON keys, and both values stay 0 when their key is absent.
 */
package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

public class CmtIrtUserPraiseInfo extends CmtIrtBaseType {
    private static final long serialVersionUID = -8705804108675620021L;

    @JsonProperty("uid")
    @DatabaseField(columnName = "uid")
    private long uid;

    @JsonProperty("irt_num")
    @DatabaseField(columnName = "irt_num")
    private int irtNum;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getIrtNum() {
        return irtNum;
    }

    public void setIrtNum(int irtNum) {
        this.irtNum = irtNum;
    }

}
