/*
 * Looks up a user's display name within a group as an RxJava Observable, and reports which display
 * rule the lookup follows.
 */
package com.nd.android.im.extend.interfaces;

import rx.Observable;

public interface IGetGroupUserName {

    Observable<CharSequence> get(String uid, String gid);
    enum DisplayRule {
        NOTE_NAME("noteName"),
        GROUP_NICK_NAME("groupNickName"),
        REAL_NAME("realName"),
        NICK_NAME("nickName");

        /**
         * The string key for each rule, returned by getValue.
         */
        String value;

        DisplayRule(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    DisplayRule getDisplayRule();
}
