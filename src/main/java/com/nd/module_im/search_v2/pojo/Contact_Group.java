/*
 * Group contact whose display name combines a generated group icon with the group's cached display
 * name. The two observables are merged with combineLatest, so the name appears at once and is then
 * shown again with the icon prefix once the icon is ready.
 */
package com.nd.module_im.search_v2.pojo;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

public class Contact_Group extends Contact_Base {

    public Contact_Group(String groupId) {
        super(CONTACT_TYPE_GROUP, groupId);
    }

    @Override
    public void setAvatar(ImageView imageView) {
        // The avatar is keyed by the group entity type and the group id given to the constructor.
        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, mId, imageView, true);
    }

    /**
     * 获取群名称,包括icon的显示
     *
     * @return
     */
    public Observable<CharSequence> getNameObs() {
        // combineLatest emits only after both sources have emitted, and then again each time
        // either source emits again. The icon source therefore emits early, so the name is not
        // held back.
        return Observable.combineLatest(
                Observable.create(new Observable.OnSubscribe<CharSequence>() {
                    @Override
                    public void call(Subscriber<? super CharSequence> subscriber) {
                        try {
                            // The empty first value lets combineLatest produce the bare name right
                            // away. Example: with the name "Team", the output is "Team" first and
                            // then the icon followed by "Team".
                            subscriber.onNext("");
                            subscriber.onNext(GroupUtil.generateGroupIcon(AppFactory.instance().getCurrentActivityContext(), mId));
                        } catch (Throwable e) {
                            // If icon generation throws, null is sent. The combiner then treats
                            // null as empty and shows only the name, and the stream still
                            // completes.
                            subscriber.onNext(null);
                        }
                        subscriber.onCompleted();
                    }
                }),
                ContactCacheManagerProxy.getInstance().getDisplayName(ContactCacheType.GROUP, mId),
                new Func2<CharSequence, CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence charSequence, CharSequence charSequence2) {
                        // An empty or null icon part returns the name unchanged, without wrapping
                        // it in a span builder.
                        if (TextUtils.isEmpty(charSequence)) {
                            return charSequence2;
                        }
                        // A SpannableStringBuilder is used so that any spans inside the icon text
                        // survive being joined to the name.
                        SpannableStringBuilder s = new SpannableStringBuilder();
                        s.append(charSequence);
                        s.append(charSequence2);
                        return s;
                    }
                }
        );
    }
}
