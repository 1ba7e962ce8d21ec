/*
 * Carries out a friend operation that arrives as a MapScriptable event. onRecieveEvent runs
 * opFriend on the Android main thread. opFriend validates the "operate" and "uid" entries and
 * sends op 0, 1 or 2 to checkFriend, addFriend or deleteFriend. Every path that gets past
 * validation ends in FriendComponent.notifyFriendOpResult with the op code, a 1 or 0 result flag
 * and the uid. Friend lookups run on the IM IO scheduler and post their result back on the main
 * thread. Adding and deleting are handed to AddFriendManager and DeleteFriendManager, whose
 * listener callbacks produce the result.
 */
package com.nd.im.friend.ui.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.baseSupplier.Logger;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.ui.FriendComponent;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.core.utils.StringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class FriendOpHelper {

    /**
     * Keys read from the event map: "operate" selects the operation, "uid" names the target user,
     * and "username" is passed on unchanged to the add and delete managers.
     */
    private static final String KEY_OP = "operate";
    private static final String KEY_UID = "uid";
    private static final String KEY_NAME = "username";


    /**
     * Op 0: reports flag 1 if a Friend object is found for the uri and 0 otherwise. The local
     * store is searched first, and the network only when the local lookup returns null.
     */
    private static void checkFriend(final Context context, final String uri) {
        // The subscriber holds the application context instead of the passed context, so a result
        // that arrives later does not keep the caller's context referenced.
        final Context ctx = context.getApplicationContext();
        Observable.create(new Observable.OnSubscribe<Friend>() {
            @Override
            public void call(Subscriber<? super Friend> subscriber) {
                Friend friend = MyFriendsImpl.getInstance().getFriendLocal(uri);
                if (friend == null) { // 本地没有查询网络
                    friend = MyFriendsImpl.getInstance().getFriend(uri);
                }
                // A null friend is emitted as a value, not as an error, so that onNext can map it
                // to flag 0.
                subscriber.onNext(friend);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Friend>() {
                    @Override
                    public void onCompleted() {
                    }

                    // If the lookup throws, the result is reported as 0 for this uri.
                    @Override
                    public void onError(Throwable e) {
                        Logger.e("ReceiveEvent_CheckFriend", "check friend error " + e);
                        FriendComponent.notifyFriendOpResult(ctx, 0, 0, uri);
                    }

                    @Override
                    public void onNext(Friend friend) {
                        FriendComponent.notifyFriendOpResult(ctx, 0,
                                friend == null ? 0 : 1, uri);
                    }
                });
    }

    /**
     * Polls the local store up to 6 times at 500 ms intervals, about 3 seconds at most, and stops
     * early once the friend shows up. For example, if the friend appears before the second check,
     * the wait is about 1 second. It then reports op 1 with flag 1 whether or not the friend
     * appeared.
     */
    private static void delayPostResult(final Context context, final String uri) {
        final Context ctx = context.getApplicationContext();
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                for (int i = 0; i < 6; i++) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final Friend friend = MyFriendsImpl.getInstance().getFriendLocal(uri);
                    if (friend != null) {
                        break;
                    }

                }
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object object) {
                        FriendComponent.notifyFriendOpResult(ctx, 1,
                                1, uri);
                    }
                });

    }

    /**
     * Op 1: a successful add goes through delayPostResult, which gives the local friend list time
     * to contain the new friend before success is posted. Failure and cancel report flag 0 at
     * once, using the passed context.
     */
    private static void addFriend(final Context context, final String uri, String userName) {
        AddFriendManager.startAddFriend(context, uri, userName, new AddFriendManager.OnAddFriendListener() {
            @Override
            public void onSuccess() {
                delayPostResult(context, uri);
            }

            @Override
            public void onFaild(Exception e) {
                FriendComponent.notifyFriendOpResult(context, 1,
                        0, uri);
            }

            @Override
            public void onCancel() {
                FriendComponent.notifyFriendOpResult(context, 1,
                        0, uri);
            }
        });
    }

    /**
     * Op 2: reports flag 1 on success and flag 0 on failure or cancel, directly and without
     * waiting.
     */
    private static void deleteFriend(final Context context, final String uri, String userName) {
        DeleteFriendManager.startDeleteFriend(context, uri, userName, new DeleteFriendManager.OnDeleteFriendListener() {
            @Override
            public void onSuccess() {
                FriendComponent.notifyFriendOpResult(context, 2,
                        1, uri);
            }

            @Override
            public void onFaild(Exception e) {
                FriendComponent.notifyFriendOpResult(context, 2,
                        0, uri);
            }

            @Override
            public void onCancel() {
                FriendComponent.notifyFriendOpResult(context, 2,
                        0, uri);
            }
        });
    }

    private static void opFriend(Context context, MapScriptable param) {
        if (!param.containsKey(KEY_OP)) {
            Logger.e("ReceiveEvent_CheckFriend", "has no uri");
            return;
        }

        if (!param.containsKey(KEY_UID)) {
            Logger.e("ReceiveEvent_CheckFriend", "has no uri");
            return;
        }

        String uid = (String) param.get(KEY_UID);
        if (TextUtils.isEmpty(uid)) {
            Logger.e("ReceiveEvent_CheckFriend", "uri is empty");
            return;
        }

        // The uid is used unchanged as the friend uri in every operation.
        String formatUri = uid;

        String userName = (String) param.get(KEY_NAME);
        // The op value is resolved from either a String or an Integer. A digit-only String such as
        // "1" is parsed to 1, and an Integer such as 2 is used as is. Any other String, such as
        // "add", or any other type becomes -1.
        int op;
        if (param.get(KEY_OP) instanceof String) {
            String opStr = (String) param.get(KEY_OP);
            if (TextUtils.isDigitsOnly(opStr)) {
                op = StringUtils.getInt(opStr);
            } else {
                op = -1;
            }
        } else if (param.get(KEY_OP) instanceof Integer) {
            op = (Integer) param.get(KEY_OP);
        } else {
            op = -1;
        }

        // -1 returns silently. Numbers other than 0, 1 or 2 instead reach the default branch,
        // which logs them.
        if (op == -1) {
            return;
        }
        // 0: 检查好友关系, 1: 加好友, 2: 删好友
        switch (op) {
            case 0: {
                checkFriend(context, formatUri);
                break;
            }
            case 1: {
                addFriend(context, formatUri, userName);
                break;
            }
            case 2: {
                deleteFriend(context, formatUri, userName);
                break;
            }
            default: {
                Logger.e("ReceiveEvent_CheckFriend", "unknow op " + op);
                break;
            }
        }
    }

    /**
     * receive friend event
     *
     * @param param   {operate:1, uid: xxxxxxx, username: xxx}
     */
    public static MapScriptable onRecieveEvent(final Context context, final MapScriptable param) {
        // The work is scheduled on the main thread and this method returns at once. An exception
        // thrown inside opFriend, for example a ClassCastException from a uid or username that is
        // not a String, reaches onError and is only printed.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                opFriend(context, param);
                subscriber.onCompleted();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {
            }
        });
        // Always returns null, so results reach the caller only through
        // FriendComponent.notifyFriendOpResult.
        return null;
    }


}
