/*
 * Holds a type string and a message string, both public and null until set.
 */
package com.nd.sdp.android.coursev5.data.model;

public class UnAccessParam {

    public String type;
    public String message;
}
