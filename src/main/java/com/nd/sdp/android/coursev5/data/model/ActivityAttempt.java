/*
 * Holds an attempt status and limit; isAttempt just reports the status flag.
 */
package com.nd.sdp.android.coursev5.data.model;

public class ActivityAttempt {

    public boolean status;
    public int max_attemp;

    public boolean isAttempt() {
        return status;
    }
}
