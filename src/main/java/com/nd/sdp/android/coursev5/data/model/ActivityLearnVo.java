/*
 * Groups an access result string with access and unaccess parameter objects.
 */
package com.nd.sdp.android.coursev5.data.model;

public class ActivityLearnVo {

    public String access_result;
    public AccessParam access_params;
    public UnAccessParam unaccess_params;


}
