/*
 * Resolves the display name of a group member by falling back from remark to group nickname to
 * contact name, once synchronously and otherwise as RxJava observables. The observable variants
 * start from a remark stream and move to a group-nick stream only while the remark is empty. The
 * list variants build one stream per user and merge them with combineLatest into lists of
 * uri-to-name pairs.
 */
package com.nd.module_im.common.helper;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.member.GroupMemberNickHelper;
import nd.sdp.android.im.sdk.group.member.GroupMemberNickManager;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.FuncN;

/**
 * 获取默认的群成员昵称,备注=>群成员昵称=>配置文件昵称
 */
public class DefaultGroupMemberNickHelper {
    /**
     * Each step runs only when the previous one gave null or empty text; the cached group nick is
     * checked before the direct getGroupMemberNick call, and the contact cache's name is the last
     * resort, which may itself be empty.
     */
    public static CharSequence getGroupMemberName(String gid, String uid) {
        CharSequence name = RemarkHelper.getInstance().getRemark(uid);
        if (TextUtils.isEmpty(name)) {
            name = GroupMemberNickManager.getInstance().getGroupMemberNickCache(gid, uid);
        }
        if (TextUtils.isEmpty(name)) {
            name = GroupMemberNickManager.getInstance().getGroupMemberNick(gid, uid);
        }

        if (TextUtils.isEmpty(name)) {
            name = ContactCacheManager.getInstance().getName(ContactCacheType.USER, uid).second;
        }

        return name;
    }

    public static Observable<NameValue> getGroupMemberNameValueObs(final String gid, final String uri) {
        // switchMap drops the previous inner stream whenever a new remark arrives, so once a
        // non-empty remark appears the group-nick stream is unsubscribed; if the remark later
        // becomes empty, the group-nick stream is subscribed again.
        return RealRemarkHelper.getInstance().getRemarkObsWithUpdateListener(uri)
                .switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(CharSequence charSequence) {
                        if (!TextUtils.isEmpty(charSequence)) {
                            return Observable.just(charSequence);
                        }

                        return getGroupMemberNameObsWithUpdateListener(gid, uri);
                    }
                })
                .map(new Func1<CharSequence, NameValue>() {
                    @Override
                    public NameValue call(CharSequence charSequence) {
                        return NameValue.fromValue(charSequence);
                    }
                });
    }


    /**
     * 获取群成员信息, 组装成一对一的形式
     * @param gid 群ID
     * @param uris 用户id
     * @return 一对一的形式
     */
    public static Observable<List<Pair<String, NameValue>>> getGroupMemberNamesObs(final String gid, final List<String> uris) {
        // One observable per uri, in list order; each value is paired with its own uri, so the
        // combined list can be matched back to users without relying on position.
        List<Observable<Pair<String, NameValue>>> observables = new ArrayList<>();
        for (final String uri : uris) {
            observables.add(getGroupMemberNameValueObs(gid, uri).map(new Func1<NameValue, Pair<String, NameValue>>() {
                @Override
                public Pair<String, NameValue> call(NameValue nameValue) {
                    return Pair.create(uri, nameValue);
                }
            }));
        }
        // combineLatest waits until every source has emitted at least once, then emits a whole new
        // list whenever any member's name changes; for example, with three uris a new remark for
        // the second gives a fresh three-element list. With an empty uris list there are no
        // sources and no list is emitted.
        return Observable.combineLatest(observables, new FuncN<List<Pair<String, NameValue>>>() {
            @Override
            public List<Pair<String, NameValue>> call(Object... args) {
                List<Pair<String, NameValue>> result = new ArrayList<>();
                for (Object arg : args) {
                    result.add((Pair) arg);
                }
                return result;
            }
        });
    }

    /**
     * 获取群成员信息, 组装成一对一的形式
     * @param gid 群ID
     * @param uris 用户id
     * @return 一对一的形式
     */
    public static Observable<List<Pair<String, CharSequence>>> getGroupMemberNames(final String gid, final List<String> uris) {
        // Same combination as getGroupMemberNamesObs, but each pair keeps only the NameValue's
        // second component instead of the whole NameValue.
        List<Observable<Pair<String, CharSequence>>> observables = new ArrayList<>();
        for (final String uri : uris) {
            observables.add(getGroupMemberNameValueObs(gid, uri).map(new Func1<NameValue, Pair<String, CharSequence>>() {
                @Override
                public Pair<String, CharSequence> call(NameValue nameValue) {
                    return Pair.create(uri, nameValue.second);
                }
            }));
        }
        return Observable.combineLatest(observables, new FuncN<List<Pair<String, CharSequence>>>() {
            @Override
            public List<Pair<String, CharSequence>> call(Object... args) {
                List<Pair<String, CharSequence>> result = new ArrayList<>();
                for (Object arg : args) {
                    result.add((Pair) arg);
                }
                return result;
            }
        });
    }

    public static Observable<CharSequence> getGroupMemberNameObs(final String gid, final String uri) {
        // flatMap, unlike the switchMap above, keeps earlier inner streams subscribed when the
        // remark stream emits again. An empty remark falls back to GroupMemberNickHelper, which is
        // passed the contact cache's display name for the user.
        return RealRemarkHelper.getInstance().getRemarkObs(uri)
                .flatMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(CharSequence charSequence) {
                        if (TextUtils.isEmpty(charSequence)) {
                            return GroupMemberNickHelper.getGroupMemberNameObs(gid, uri, ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, uri));
                        } else {
                            return Observable.just(charSequence);
                        }
                    }
                });
    }

    public static Observable<CharSequence> getGroupMemberNameObsWithUpdateListener(final String gid, final String uri) {
        // Same as getGroupMemberNameObs, except that it subscribes to the WithUpdateListener
        // versions of the remark and group-nick streams.
        return RealRemarkHelper.getInstance().getRemarkObsWithUpdateListener(uri)
                .flatMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(CharSequence charSequence) {
                        if (TextUtils.isEmpty(charSequence)) {
                            return GroupMemberNickHelper.getGroupMemberNameObsWithUpdateListener(gid, uri, ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, uri));
                        } else {
                            return Observable.just(charSequence);
                        }
                    }
                });

    }
}
