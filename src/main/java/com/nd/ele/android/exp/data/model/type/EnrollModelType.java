/*
 * Int codes separating the enroll mode (0) from the appoint mode (1).
 */
package com.nd.ele.android.exp.data.model.type;

public class EnrollModelType {

    public static final int ENROLL = 0;
    public static final int APPOINT = 1;
}
