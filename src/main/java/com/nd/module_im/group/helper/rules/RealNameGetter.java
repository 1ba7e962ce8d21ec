/*
 * Supplies a group member's real name from the shared contact cache and ignores the group id. The
 * cache lookup runs only when the returned observable is subscribed, not when get is called.
 */
package com.nd.module_im.group.helper.rules;

import com.nd.android.im.extend.interfaces.IGetGroupUserName;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.impl.UserInfoUser;

import rx.Observable;
import rx.Subscriber;

public class RealNameGetter implements IGetGroupUserName {

    @Override
    public Observable<CharSequence> get(final String gid, final String uid) {
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                try {
                    UserInfoUser user = (UserInfoUser) ContactCacheManager.getInstance().getContact(ContactCacheType.USER, uid);
                    subscriber.onNext(user.getRealName());
                } catch (Throwable e) {
                    // Any failure, such as a missing contact or a contact that is not a
                    // UserInfoUser, emits an empty string instead of onError, so the subscriber
                    // still receives a value followed by completion.
                    subscriber.onNext("");
                }

                subscriber.onCompleted();
            }
        });
    }

    @Override
    public DisplayRule getDisplayRule() {
        return DisplayRule.REAL_NAME;
    }
}
