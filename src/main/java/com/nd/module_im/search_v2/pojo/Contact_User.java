/*
 * Person contact identified by a user id. Its avatar uses the person entity type, and its name is
 * streamed from the user contact cache.
 */
package com.nd.module_im.search_v2.pojo;

import android.widget.ImageView;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;

public class Contact_User extends Contact_Base {

    public Contact_User(String id) {
        super(CONTACT_TYPE_PERSON, id);
    }

    @Override
    public void setAvatar(ImageView imageView) {
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, mId, imageView, true);
    }

    public Observable<CharSequence> getNameObs() {
        // The contact cache's observable is passed through unchanged, so how often it emits and on
        // which thread follow that cache.
        return ContactCacheManagerProxy.getInstance().getDisplayName(ContactCacheType.USER, mId);
    }

}
