/*
 * Wraps a single account User in a public field.
 */
package com.nd.android.mycontact.bean;

import com.nd.smartcan.accountclient.core.User;

public class SearchBean {
    public User user;
}
