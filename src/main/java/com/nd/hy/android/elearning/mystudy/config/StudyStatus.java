/*
 * Two study states with fixed integer codes: NOT_START is 0 and LEARNING is 1, read through
 * getStatus.
 */
package com.nd.hy.android.elearning.mystudy.config;

import java.io.Serializable;

public enum StudyStatus implements Serializable{
    NOT_START(0),
    LEARNING(1);

    int status;

    StudyStatus(int status){
        this.status = status;
    }

    public int getStatus(){
        return status;
    }
}
