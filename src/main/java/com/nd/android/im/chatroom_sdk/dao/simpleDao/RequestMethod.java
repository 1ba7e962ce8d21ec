/*
 * HTTP verbs that SimpleObservable maps to the matching SimpleDao call.
 */
package com.nd.android.im.chatroom_sdk.dao.simpleDao;

public enum RequestMethod {
    GET, PUT, DELETE, POST, PATCH
}
