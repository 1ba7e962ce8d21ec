package com.nd.android.im.extend.im.recent_contact;

/**
 * Base of the recent-conversation sort values (the larger the value, the higher the conversation; 0 sinks).
 */
public interface ISortValueConst {
}
