/*
 * Names of request parameters; USER_ID matches the {user_id} placeholder in ApiUrl.USER_SYNC.
 */
package com.nd.hy.android.eoms.service;

public class ApiField {

    public static final String USER_ID="user_id";
}
