/*
 * Builds a live display name for one user URI by merging four streams: the initial cached or
 * network name, user-info updates, friend-list operations, and remark-name changes. Each source
 * maps its events to a CharSequence, and a non-empty remark name is preferred over the cached user
 * name. The merged stream drops consecutive duplicates, so subscribers only see actual changes.
 * The helper getFriendNameObservable reads the contact cache through the proxy and is used both
 * for the initial value and whenever a friend event carries no remark name.
 */
package com.nd.module_im.friend.utils;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.im.friend.sdk.FriendOpManager;
import com.nd.im.friend.sdk.baseSupplier.enumConst.FriendOp;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.module_im.common.helper.RemarkHelper;
import com.nd.module_im.common.helper.UserUpdateHelper;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class FriendNameUtils {

    /**
     * Shorthand that reads the name from the cache instead of forcing a network lookup.
     */
    public static Observable<CharSequence> getName(final boolean needKeyFirst,final String uri){
        return getName(false,needKeyFirst,uri);
    }

    public static Observable<CharSequence> getName(final boolean isForceByNet, final boolean needKeyFirst,
                                                   final String uri) {

        //合并初始名字、用户信息更新、好友变化和备注名变化
        return Observable.merge(
                getFriendNameObservable(isForceByNet,needKeyFirst,uri),
                UserUpdateHelper.getInstance().getUserChangeListenerObs()
                        .filter(new Func1<String, Boolean>() {
                            @Override
                            public Boolean call(String s) {
                                // Only updates for this same URI pass. equals is called on uri, so
                                // uri must not be null.
                                if (uri.equals(s)) {
                                    return true;
                                }
                                return false;
                            }
                        })
                        .map(new Func1<String, CharSequence>() {
                            @Override
                            public CharSequence call(String s) {
                                // Re-reads the user name synchronously from the cache, taking the
                                // second element of the result as the text.
                                return ContactCacheManager.getInstance()
                                        .getName(ContactCacheType.USER,uri).second;
                            }
                        }).observeOn(AndroidSchedulers.mainThread()),
                FriendOpManager.getInstance().getFriendOpKeepAction()
                        .filter(new Func1<Pair<FriendOp, Friend>, Boolean>() {
                            @Override
                            public Boolean call(Pair<FriendOp, Friend> pair) {

                                // The inited event passes for every URI, so a freshly loaded
                                // friend list makes this user's name be resolved again.
                                if (pair.first == FriendOp.inited) {
                                    return true;
                                }

                                //只保留指定好友的变更，备注名改变在下面一个事件里面处理
                                if (pair.second.getUserId().equals(uri)) {
                                    return true;
                                }
                                return false;
                            }
                        })
                        .flatMap(new Func1<Pair<FriendOp, Friend>, Observable<CharSequence>>() {
                            @Override
                            public Observable<CharSequence> call(Pair<FriendOp, Friend> pair) {

                                // A friend with a non-empty remark name shows it directly.
                                // Otherwise the name is looked up again with needKeyFirst false,
                                // so only values whose first flag is true get through.
                                Friend f = pair.second;
                                if (f != null) {
                                    String remarkName = f.getRemarkName();
                                    if (!TextUtils.isEmpty(remarkName)) {
                                        return Observable.just((CharSequence) remarkName);
                                    }
                                }
                                return getFriendNameObservable(isForceByNet,false,uri);
                            }
                        }),
                RemarkHelper.getInstance().getRemarkNameChangeObs(uri)
                        .map(new Func1<String, CharSequence>() {
                            @Override
                            public CharSequence call(String s) {
                                // A null or empty remark falls back to the user name in the
                                // contact cache.
                                return TextUtils.isEmpty(s) ?
                                        ContactCacheManager.getInstance().getName(ContactCacheType.USER,uri).second
                                        : s;
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
        ).distinctUntilChanged();
    }

    /**
     * Chooses a forced lookup or a cached lookup and keeps values by the first flag of NameValue,
     * unless needKeyFirst lets every value through. Each kept value is then mapped to its second
     * element, the name text. Example: with needKeyFirst false, a value whose first is false is
     * dropped and nothing is emitted for it.
     */
    private static Observable<CharSequence> getFriendNameObservable(boolean isForceByNet,final boolean needKeyFirst, final String uri) {
        Observable<NameValue> displayNameValue;
        if (isForceByNet) {
            displayNameValue = ContactCacheManagerProxy.getInstance().getDisplayNameByForce(ContactCacheType.USER, uri);
        } else {
            displayNameValue = ContactCacheManagerProxy.getInstance().getDisplayNameValue(ContactCacheType.USER, uri);
        }
        return displayNameValue.filter(new Func1<NameValue, Boolean>() {
            @Override
            public Boolean call(NameValue nameValue) {
                if (needKeyFirst) {
                    return true;
                }
                return nameValue.first;
            }
        }).map(new Func1<NameValue, CharSequence>() {
            @Override
            public CharSequence call(NameValue nameValue) {
                return nameValue.second;
            }
        });
    }
}
