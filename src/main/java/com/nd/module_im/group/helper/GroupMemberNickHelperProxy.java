/*
 * Resolves the name shown for a user inside a group as RxJava observables. A non-empty remark for
 * the user takes priority. Otherwise the name comes from the group member nickname helper, from
 * contact-cache display names, or from pluggable naming rules. The rule path uses providers of
 * IGroupChatUserNameSupport and IGetGroupUserName found through the service loader and kept in
 * static fields. It walks the group's display rules in order and caches the first non-empty name
 * per group and user. Methods that watch remark changes or group membership use switchMap, so each
 * new upstream value drops the name stream built for the previous one.
 */
package com.nd.module_im.group.helper;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.im.extend.interfaces.IGetGroupUserName;
import com.nd.android.im.extend.interfaces.IGroupChatUserNameSupport;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.common.helper.DefaultGroupMemberNickHelper;
import com.nd.module_im.common.helper.RealRemarkHelper;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.group.helper.rules.InjectGetterCacheManager;
import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.member.GroupMemberNickHelper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;

public class GroupMemberNickHelperProxy {

    /**
     * First provider found by the service loader; stays null when none is registered, which turns
     * off every rule-based path.
     */
    private static IGroupChatUserNameSupport groupChatUserNameSupport;
    /**
     * Non-null once a lookup has happened, even with no results, so the service loader is queried
     * only on the first call.
     */
    private static List<IGroupChatUserNameSupport> groupChatUserNameSupports;

    /**
     * Lazily filled list of name getters; an empty list, never null, once loaded.
     */
    private static List<IGetGroupUserName> iGetUserNames;

    /**
     * Emits the remark if there is one; otherwise emits the group nickname, with
     * FriendNameUtils.getName(true, uri) passed to the helper.
     */
    public static Observable<CharSequence> getGroupMemberNameObs(final String gid,
                                                           final String uri) {
        //这个调用是用于获取用户的备注信息。
        return RealRemarkHelper.getInstance().getRemarkObs(uri)
                .flatMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(CharSequence remark) {
                        // flatMap keeps every inner stream; the listener variant below uses
                        // switchMap instead.
                        if (TextUtils.isEmpty(remark)) {
                            return GroupMemberNickHelper.getGroupMemberNameObs(gid, uri,
                                    FriendNameUtils.getName(true,uri));
                        } else {
                            return Observable.just(remark);
                        }
                    }
                });
    }

    private static List<IGetGroupUserName> getGetUserName(){
        if (iGetUserNames == null) {
            // An empty or null result becomes an empty list, so callers can loop over it without
            // checks.
            List<IGetGroupUserName> results = ServiceLoaderUtils
                    .getFromServiceLoader(IGetGroupUserName.class);

            if (!ListUtils.isEmpty(results)) {
                iGetUserNames = results;
            } else {
                iGetUserNames = new ArrayList<>();
            }
        }

        return iGetUserNames;
    }

    private static IGroupChatUserNameSupport getGroupChatUserNameSupport() {
        if (groupChatUserNameSupports == null) {
            groupChatUserNameSupports = ServiceLoaderUtils
                    .getFromServiceLoader(IGroupChatUserNameSupport.class);

            // Only the first registered provider is used; any others in the list are ignored.
            if (!ListUtils.isEmpty(groupChatUserNameSupports)) {
                groupChatUserNameSupport = groupChatUserNameSupports.get(0);
            } else {
                groupChatUserNameSupports = new ArrayList<>();
            }
        }
        return groupChatUserNameSupport;
    }

    /**
     * 根据指定的显示规则 返回群内昵称
     *
     * @param gid              群号
     * @param uri              用户id
     * @param needJobName      返回的昵称是否需要带上额外的显示部分
     * @return ob
     */
    public static Observable<CharSequence> getGroupMemberNameObsByOrderRule(final String gid, final String uri,
                                                                            final boolean needJobName) {
        // A null here means there is no provider or no display rule for the group, and this method
        // returns null too, so callers must check for null.
        Observable<CharSequence> ruleObs = getExternalNameRuleObservable(gid, uri);
        if (ruleObs == null) {
            return null;
        }

        if (!needJobName) {
            return ruleObs;
        }

        // Pairs the latest rule name with the latest extra display part. It emits only after both
        // sources have emitted, on the net scheduler, and delivers on the main thread.
        return Observable.combineLatest(ruleObs.subscribeOn(ImComExecutor.getInstance().getNetScheduler()),
                getGroupChatUserNameSupport().getExtraDisplayPart(gid, uri).onErrorResumeNext(new Func1<Throwable, Observable<? extends CharSequence>>() {
                    @Override
                    public Observable<? extends CharSequence> call(Throwable throwable) {
                        // A failing extra part becomes an empty string, so it cannot stop the
                        // combined stream.
                        return Observable.just("");
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()), new Func2<CharSequence, CharSequence, CharSequence>() {
                    @Override
                    public CharSequence call(CharSequence a, CharSequence b) {
                        Logger.v("GroupMemberNickHelperProxy"," combineLatest uri="+uri+", a="+a+"，b="+b);

                        // An empty name hides the extra part as well. For example, a = "Alice" and
                        // b = "(Dev)" give "Alice(Dev)", while a = "" gives "".
                        if (TextUtils.isEmpty(a)) {
                            return "";
                        } else {
                            SpannableStringBuilder sb = new SpannableStringBuilder();
                            sb.append(a);
                            sb.append(b);
                            return sb;
                        }
                    }
                }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CharSequence> getExternalNameRuleObservable(final String gid, final String uri) {
        // Without a provider there are no rules, and callers fall back to their own source when
        // they get null.
        if(getGroupChatUserNameSupport() == null){
            return null;
        }
        // A cache hit is emitted at once, on the subscribing thread, without going through the
        // scheduler used below.
        CharSequence cacheValue = InjectGetterCacheManager.INSTANCE.getGroupUserCache(gid,uri);
        if (!TextUtils.isEmpty(cacheValue)) {
            return Observable.just(cacheValue);
        }

        // The rule list is fetched for the requested group on every call.
        final List<IGetGroupUserName.DisplayRule> rules = getGroupChatUserNameSupport().getDisplayRules(gid);

        if (ListUtils.isEmpty(rules)) {
            return null;
        }


        // Runs on the net scheduler. The blocking calls below make this worker wait for each
        // getter in turn.
        Observable<CharSequence> observable = Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                // Emits the user id first as a placeholder, so the UI has text while the getters
                // run.
                subscriber.onNext(uri);
                CharSequence newName = null;
                List<IGetGroupUserName> getters = getGetUserName();
                // Rules are tried in their list order. For each rule, only getters whose rule is
                // that exact instance are asked, and the first non-empty name ends both loops.
                for (int i = 0; i < rules.size(); i++) {
                    for (IGetGroupUserName getGroupUserName : getters) {
                        if (getGroupUserName.getDisplayRule() == rules.get(i)) {
                            // A failing getter yields an empty string, so the search moves on to
                            // the next getter or rule.
                            newName = getGroupUserName.get(gid, uri).onErrorReturn(new Func1<Throwable, CharSequence>() {
                                @Override
                                public CharSequence call(Throwable throwable) {
                                    return "";
                                }
                            }).toBlocking().first();
                        }
                        if (!TextUtils.isEmpty(newName)) {
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(newName)) {
                        break;
                    }
                }

                // Whatever was found, which may be null when no getter matched, is stored and
                // emitted as the second value.
                InjectGetterCacheManager.INSTANCE.putGroupUserCache(gid,uri,newName);
                subscriber.onNext(newName);
                subscriber.onCompleted();
            }
        });

        return observable.subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CharSequence> getGroupMemberNameObsWithUpdateListener(
            final String gid,
            final String uri) {
        //这个调用是用于获取用户的备注信息。
        return RealRemarkHelper.getInstance().getRemarkObsWithUpdateListener(uri)
                .switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(CharSequence remark) {
                        if (TextUtils.isEmpty(remark)) {
                            return GroupMemberNickHelper.getGroupMemberNameObsWithUpdateListener(gid, uri,
                                    FriendNameUtils.getName(true,uri));
                        } else {
                            return Observable.just(remark);
                        }
                    }
                });

    }

    /**
     * 获取群里面的用户的最近的name值。
     *
     * @param gid 群号
     * @param uri 用户id
     * @return ob
     */
    public static Observable<NameValue> getGroupMemberNameValueObs(final String gid, final String uri) {
        // Rule-based names win whenever the group has rules; otherwise the default nickname helper
        // is used.
        Observable<CharSequence> ruleObs = getExternalNameRuleObservable(gid, uri);
        if (ruleObs != null) {
            return ruleObs.map(new Func1<CharSequence, NameValue>() {
                @Override
                public NameValue call(CharSequence charSequence) {
                    // Both the placeholder user id and the resolved name are wrapped, so
                    // subscribers also get a NameValue for the placeholder.
                    return NameValue.fromValue(charSequence);
                }
            });
        }
        return DefaultGroupMemberNickHelper.getGroupMemberNameValueObs(gid, uri);
    }

    /**
     * 获取群里面的其他用户的最近的name值。
     *
     * @param gid      群号
     * @param uris     用户id
     * @return NameValue的leaner对象
     */
    public static Observable<List<Pair<String, NameValue>>> getGroupMemberNamesObs(
            String gid,
            List<String> uris) {
        // The batch lookup goes straight to the default helper; no display rules apply here.
        return DefaultGroupMemberNickHelper.getGroupMemberNamesObs(gid, uris);

    }

    /**
     * 获取用户在群内的昵称， 如果自己不在这个群里面，用联系人缓存的显示名来显示
     * 如果用户在这个群里面，他的显示名字切换的话 或自己是不是群成员有变动。 则会切换他的名字。
     *
     * @param gid 群id
     * @param uri 用户id
     * @return Observable
     */
    public static Observable<CharSequence> getGroupMemberNameWithGroupInChangeListener(
            final String gid,
            final String uri) {
        return RealRemarkHelper.getInstance().getRemarkObsWithUpdateListener(uri)
                .switchMap(new Func1<CharSequence, Observable<CharSequence>>() {
                    @Override
                    public Observable<CharSequence> call(CharSequence remark) {
                        if (!TextUtils.isEmpty(remark)) {
                            return Observable.just(remark);
                        } else {
                            // One-shot check against the local group database, so the first
                            // membership state is known without waiting for a change event.
                            Observable<Boolean> checkObs = SelfInGroupHelper.getInstance()
                                                                    .checkSelfInGroupObs(gid);

                            // Live add and remove events for this group; these only arrive after
                            // subscription, so the check above is needed.
                            Observable<Boolean> changeObs = SelfInGroupHelper.getInstance()
                                                                     .getSelfInGroupObs(gid);

                            // The latest membership value picks the source. Members get the group
                            // nickname stream, and non-members get the contact cache display name.
                            return Observable.merge(checkObs, changeObs)
                                    .switchMap(new Func1<Boolean, Observable<CharSequence>>() {
                                        @Override
                                        public Observable<CharSequence> call(Boolean isIn) {
                                            if (isIn) {
                                                return GroupMemberNickHelper.getGroupMemberNameObsWithUpdateListener(
                                                        gid, uri, FriendNameUtils.getName(true,uri));
                                            } else {
                                                return ContactCacheManager.getInstance()
                                                        .getDisplayName(ContactCacheType.USER, uri);
                                            }
                                        }
                                    });
                        }
                    }
                });
    }
}
