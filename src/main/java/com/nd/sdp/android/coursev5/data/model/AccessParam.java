/*
 * Carries one access type string; ACCESS is the value ActivitySetSession.isAccess checks for.
 */
package com.nd.sdp.android.coursev5.data.model;

public class AccessParam {

    public static final String ACCESS = "access";
    public static final String TRY_ACCESS = "try_access";

    public String type;
}
