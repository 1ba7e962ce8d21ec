/*
 * Wraps a single cmpLink string as a parameter object.
 */
package com.nd.sdp.android.coursev5.data.model;

public class ActionRuleParam {

    public String cmpLink;
}
