/*
 * These are the keys under which the long-click menu factory looks up menu classes.
 */
package com.nd.android.im.extend.factory;

public enum ChatListLongClickMenuType {
    RECALL,
    DELETE,
    FORWARD,
    MORE
}
