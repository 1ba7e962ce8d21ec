/*
 * Maps the task-check reply: "check" becomes the state, which stays -1 if the field is absent, and
 * FloatingBtnCmd sets the index after parsing.
 */
package com.nd.sdp.android.floatingbtn.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FloatingBtnFinishState {
    @JsonProperty("check")
    private int miCheckState = -1;

    @JsonProperty("message")
    private String mstrMessage;

    private int mindex;

    public void setIndex(int index) {
        mindex = index;
    }

    public int getIndex() {
        return mindex;
    }

    public int getCheckState() {
        return miCheckState;
    }


}
