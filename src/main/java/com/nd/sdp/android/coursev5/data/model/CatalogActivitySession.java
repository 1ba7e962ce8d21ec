/*
 * Holds a status string and tests it against three fixed values, ignoring case; a null status
 * matches none of them.
 */
package com.nd.sdp.android.coursev5.data.model;

public class CatalogActivitySession {
    public String status;

    public boolean isUnStart(){
        return "unstart".equalsIgnoreCase(this.status);
    }
    public boolean isLearning(){
        return "leaning".equalsIgnoreCase(this.status);
    }
    public boolean isComplete(){
        return "complete".equalsIgnoreCase(this.status);
    }

}
