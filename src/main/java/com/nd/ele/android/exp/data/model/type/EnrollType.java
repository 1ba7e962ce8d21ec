/*
 * Int codes for enrollment kind: none (0), enroll (1), offline (2).
 */
package com.nd.ele.android.exp.data.model.type;

public class EnrollType {

    public static final int NONE = 0;
    public static final int ENROLL = 1;
    public static final int OFFLINE = 2;
}
