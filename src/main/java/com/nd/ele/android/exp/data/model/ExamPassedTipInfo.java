/*
 * Records, per id and user, whether a passed-exam tip was shown; it is a DBFlow model stored
 * through ExamPassedTipInfo_Adapter, whose table uses id plus userId as a composite primary key.
 * Setters return this for chaining.
 */
package com.nd.ele.android.exp.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class ExamPassedTipInfo extends BaseModel implements Serializable {

    private String id;
    private String userId;
    /**
     * Stored as INTEGER 1 or 0; a row with NULL in this column reads back as false.
     */
    private boolean showed;

    public String getId() {
        return id;
    }

    public ExamPassedTipInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ExamPassedTipInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public boolean isShowed() {
        return showed;
    }

    public ExamPassedTipInfo setShowed(boolean showed) {
        this.showed = showed;
        return this;
    }
}
