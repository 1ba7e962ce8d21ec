/*
 * Relative endpoint path templates; {user_id} is a placeholder whose name matches
 * ApiField.USER_ID.
 */
package com.nd.hy.android.eoms.service;

public class ApiUrl {

    public static final String USER_SYNC="/users/{user_id}/actions/sync";

}
