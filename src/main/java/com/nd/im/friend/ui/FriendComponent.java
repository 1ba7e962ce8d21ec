/*
 * Entry component of the friend module inside the app framework: it registers event handlers after
 * init, opens pages by name, and reacts to logout and network changes. Framework events reach
 * receiveEvent under the handler names given at registration and are passed on to helpers, the
 * friend SDK and TemporaryFriend. A lazy_init_android value of "true" keeps only the
 * temporary-friend handlers and skips the other registrations and both data providers. Adding a
 * friend takes two steps: addFriendPage opens a contact chooser, and the chooser's confirm event
 * comes back here as DEAL_ADD_FRIEND.
 */
package com.nd.im.friend.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.im.friend.sdk.FriendSyner;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.baseSupplier.Logger;
import com.nd.im.friend.sdk.baseSupplier.db.FriendDbUtils;
import com.nd.im.friend.sdk.friend.FriendModule;
import com.nd.im.friend.ui.activity.FriendActivity;
import com.nd.im.friend.ui.activity.FriendRemarkNameActivity;
import com.nd.im.friend.ui.activity.ToCFriendExactSearchActivity;
import com.nd.im.friend.ui.helper.AddFriendManager;
import com.nd.im.friend.ui.helper.FriendInitHelper;
import com.nd.im.friend.ui.helper.FriendOpHelper;
import com.nd.im.friend.ui.util.RemindUtils;
import com.nd.im.friend.ui.util.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.im.friend_ui.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 好友模块入口。
 */
public class FriendComponent extends ComponentBase {
    /**
     * Page and handler names: goPage switches on the page names, and receiveEvent switches on the
     * handler names registered in afterInit.
     */
    public static final String FRIEND_LIST_PAGE = "friend_list";
    public static final String KEY_UID = "uid";
    public static final String FRIEND_REMARK_NAME_PAGE = "friend_remark_name";
    public static final String DEAL_OPEN_TAB = "dealOpenTab";
    public static final String FRIEND_OP = "opFriend";
    public static final String DEAL_ADD_FRIEND = "dealAddFriend";
    /**
     * Key of the boolean connection flag that onNetWorkChange reads.
     */
    public static final String NET_CHANGE_KEY = "key_is_network_connection";
    public static final String ADD_TEMPORARY_FRIEND = "addTemporaryFriend";
    public static final String CLEAR_TEMPORARY_FRIEND = "clearTemporaryFriend";

    //添加好友
    public static final String TOC_ADD_FRIEND = "ToC_Add_Friend";
    /**
     * Page name for approving or rejecting a friend request, handled by friendApprove.
     */
    public static final String TOC_ADD_FRIEND_REQUEST = "FriendRequest";

    //黑名单
    public static final String DEAL_BLACK_LIST_NOTIFY = "blacklist_event_all_black_list_notify";
    /**
     * Page that opens the contact chooser through addFriendPage.
     */
    public static final String ADD_FRIEND_PAGE = "addFriend";

    @Override
    public void onInit() {

    }

    /**
     * Reads the component's lazy_init_android property. A missing config bean, a missing property,
     * or any value other than exactly "true" (such as "True") means not lazy.
     */
    private boolean isLazy() {
        IConfigBean configBean = getComponentConfigBean();
        if (configBean == null) {
            return false;
        }

        return configBean.getProperty("lazy_init_android", "").equals("true");
    }

    /**
     * Registers handlers in two groups: the temporary-friend pair always, and the rest only when
     * not lazy.
     */
    @Override
    public void afterInit() {
        super.afterInit();
        // Each registration links an app-wide event name to the handler name that receiveEvent
        // compares against; these two registrations use the same string for both.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), ADD_TEMPORARY_FRIEND, getId(),
                ADD_TEMPORARY_FRIEND);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), CLEAR_TEMPORARY_FRIEND, getId(),
                CLEAR_TEMPORARY_FRIEND);
        if (isLazy()) {
            return;
        }
        // The app's open-tab event starts the friend data init through the DEAL_OPEN_TAB branch.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_send_open_tab_activity", getId(),
                DEAL_OPEN_TAB);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "im_event_operate_friend_request", getId(), FRIEND_OP);
        // This event is fired by the contact chooser opened in addFriendPage, whose URL names it
        // as confirmEvent.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "im_friend_event_add_friend", getId(), DEAL_ADD_FRIEND);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "blacklist_event_all_black_list_notify", getId(), "blacklist_event_all_black_list_notify");
    }

    /**
     * Applies a blacklist notice according to its type field, compared case-insensitively. "add"
     * or "remove" passes the uid to the friend SDK, "sync" reloads the whole blacklist, and any
     * other type is ignored. It returns null in every case.
     */
    private MapScriptable dealBlackList(Context context, MapScriptable map) {
        String type = getString(map, "type");
        if (type == null) {
            return null;
        }

        String uid = getString(map, "uid");
        if (type.equalsIgnoreCase("add")) {
            MyFriendsImpl.getInstance().notifyAddBlackList(uid);
        } else if (type.equalsIgnoreCase("remove")) {
            MyFriendsImpl.getInstance().notifyRemoveBlackList(uid);
        } else if (type.equalsIgnoreCase("sync")) {
            MyFriendsImpl.getInstance().onInitBlackList();
        }
        return null;
    }

    /**
     * Lookup that tolerates nulls: a null map or a missing value gives null, and any other value
     * gives its toString, so non-string values are accepted.
     */
    private String getString(MapScriptable map, String key) {
        if (map == null) {
            return null;
        }

        Object obj = map.get(key);
        if (obj == null) {
            return null;
        }

        return obj.toString();
    }

    /**
     * Dispatches on the handler name. After a handled branch it still calls the base
     * implementation, except where an early return gives null instead.
     */
    @Override
    protected MapScriptable receiveEvent(Context context, String eventName, MapScriptable map) {
        if (DEAL_OPEN_TAB.equals(eventName)) {
            FriendInitHelper.init();
        } else if (FRIEND_OP.equals(eventName)) {
            FriendOpHelper.onRecieveEvent(context, map);
        } else if (DEAL_ADD_FRIEND.equals(eventName)) {
            // DEAL_ADD_FRIEND needs a non-empty uid; without one the event is dropped and null is
            // returned.
            if (!map.containsKey("uid")) {
                return null;
            }

            String uid = (String) map.get("uid");
            if (TextUtils.isEmpty(uid)) {
                return null;
            }

            String url = "cmp://com.nd.pbl.pblcomponent/others?uid=" + uid;
            if (AppFactory.instance().getIApfPage().urlAvailable(url)) {
                AppFactory.instance().getIApfPage().goPage(context, url);
            } else {
                AddFriendManager.startAddFriend(context, uid, null, null);
            }
        } else if (DEAL_BLACK_LIST_NOTIFY.equals(eventName)) {
            dealBlackList(context, map);
        } else if (CLEAR_TEMPORARY_FRIEND.equals(eventName)) {
            // Together, clear and add keep TemporaryFriend holding at most the latest uid.
            TemporaryFriend.INSTANCE.clear();
        } else if (ADD_TEMPORARY_FRIEND.equals(eventName)) {
            // An empty or missing uid is ignored by TemporaryFriend.add, so the previous entry
            // stays in place.
            String uid = (String) map.get(KEY_UID);
            TemporaryFriend.INSTANCE.add(uid);
        }

        return super.receiveEvent(context, eventName, map);
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        if (isLazy()) {
            return;
        }

        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new FriendProvider());
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new P2PChatStatusProvider());
    }

    /**
     * Performs the same checks as goRemarkFriendNamePage. Here the toast and the activity start
     * use the callback's activity, and the callback's request code is passed on so the result
     * returns to the caller.
     */
    private void goRemarkFriendNamePageForResult(PageUri build, ICallBackListener callback) {
        Map<String, String> param = build.getParam();
        if (param == null) {
            Logger.e("CompPage_FriendRemarkName", "param is null");
            return;
        }

        String uid = param.get(KEY_UID);
        if (TextUtils.isEmpty(uid)) {
            Logger.e("CompPage_FriendRemarkName", "uid is empty");
            return;
        }

        Activity context = callback.getActivityContext();
        // Only a friend already in the local store can get a remark name; otherwise a toast tells
        // the user they may not have added this friend.
        if (MyFriendsImpl.getInstance().getFriendLocal(uid) == null) {
            ToastUtils.display(context, context.getString(R.string.im_friend_you_maybe_hasno_add_the_friend));
            return;
        }

        FriendRemarkNameActivity.start(context, uid, callback.getRequestCode());
    }

    /**
     * Validates in order: missing params, empty uid, friend not stored locally. Each failure stops
     * before the remark editor is started.
     */
    private void goRemarkFriendNamePage(Context context, PageUri build) {
        Map<String, String> param = build.getParam();
        if (param == null) {
            Logger.e("CompPage_FriendRemarkName", "param is null");
            return;
        }

        String uid = param.get(KEY_UID);
        if (TextUtils.isEmpty(uid)) {
            Logger.e("CompPage_FriendRemarkName", "uid is empty");
            return;
        }

        if (MyFriendsImpl.getInstance().getFriendLocal(uid) == null) {
            ToastUtils.display(context, context.getString(R.string.im_friend_you_maybe_hasno_add_the_friend));
            return;
        }

        FriendRemarkNameActivity.start(context, uid);
    }

    /**
     * The chooser needs an Activity; if the context cannot be unwrapped to one, nothing opens.
     */
    private void addFriendPage(final Context context) {
        final Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null) {
            return;
        }
        // On confirm, the chooser fires im_friend_event_add_friend, which reaches receiveEvent as
        // DEAL_ADD_FRIEND.
        PageUri build = new PageUri("cmp://com.nd.social.im/contact_choose?confirmEvent=im_friend_event_add_friend");
        AppFactory.instance().getIApfPage().goPageForResult(build, new ICallBackListener() {
            @Override
            public int getRequestCode() {
                // Fixed request code for the chooser result.
                return 100;
            }

            @Override
            public Activity getActivityContext() {
                return activity;
            }
        });
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    /**
     * Routes by page name. An unknown name shows a not-supported message instead of opening
     * anything.
     */
    @Override
    public void goPage(Context context, PageUri build) {
        String pageName = build.getPageName();
        if (FRIEND_REMARK_NAME_PAGE.equals(pageName)) {
            goRemarkFriendNamePage(context, build);
        } else if (FRIEND_LIST_PAGE.equals(pageName)) {
            FriendActivity.start(context);
        } else if (ADD_FRIEND_PAGE.equals(pageName)) {
            addFriendPage(context);
        } else if (TOC_ADD_FRIEND.equals(pageName)) {
            ToCFriendExactSearchActivity.start(context);
        } else if (TOC_ADD_FRIEND_REQUEST.equals(pageName)) {
            //ToC加好友审批
            friendApprove(context, build);
        } else {
            RemindUtils.instance.showMessage(context.getApplicationContext(), R.string.im_friend_fun_not_support_check_version);
        }
    }

    /**
     * Approves or rejects a friend request away from the main thread. It reads isAccept and uri
     * from the page params, calls the SDK on an io thread, and delivers results on the main
     * thread. Success does nothing further; any failure, including missing params, is logged and
     * shown as an expired-request toast.
     */
    private void friendApprove(final Context ctx, final PageUri page) {
        Observable
                .create(new Observable.OnSubscribe<Void>() {
                    @Override
                    public void call(Subscriber<? super Void> subscriber) {
                        // Validation errors go through onError, so they produce the same toast as
                        // SDK failures.
                        Map<String, String> param = page.getParam();
                        if (param == null) {
                            subscriber.onError(new Exception("param is null"));
                            return;
                        }

                        try {
                            String isAccept = param.get("isAccept");
                            String uri = param.get("uri");
                            if (TextUtils.isEmpty(isAccept) || TextUtils.isEmpty(uri)) {
                                subscriber.onError(new Exception("cmp is illegal"));
                                return;
                            }
                            // Only the exact string "true" accepts; "false", "TRUE" or any other
                            // value rejects.
                            boolean boolean_isAccept = "true".equals(isAccept);
                            MyFriendsImpl.getInstance().approveFriendRequest(uri, 0L, boolean_isAccept);
                            // On accept, the SDK friend module is also told that a friend was
                            // added for this uri.
                            if (boolean_isAccept) {
                                FriendModule.getInstance().onAddFriend(uri);
                            }

                            subscriber.onNext(null);
                            subscriber.onCompleted();
                        } catch (Throwable e) {
                            // Catching Throwable makes any SDK failure end the stream through
                            // onError instead of escaping on the io thread.
                            subscriber.onError(e);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void value) {
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Logger.e("friendApprove", "friendApprove error = " + throwable.getMessage());
                                ToastUtils.display(ctx, R.string.im_friend_request_expired);
                            }
                        });
    }

    /**
     * Only the remark-name page supports a result; other page names are ignored without a message.
     */
    @Override
    public void goPageForResult(PageUri build, ICallBackListener callback) {
        String pageName = build.getPageName();
        if (FRIEND_REMARK_NAME_PAGE.equals(pageName)) {
            goRemarkFriendNamePageForResult(build, callback);
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * On logout, stops syncing, resets the init helper and destroys the friend database, in that
     * order.
     */
    @Override
    public void logOutEvent(MapScriptable arguments) {
        super.logOutEvent(arguments);
        FriendSyner.getInstance().close();
        FriendInitHelper.clear();
        FriendDbUtils.getInstance().destroy();
    }

    /**
     * Re-runs friend init only when the arguments carry the connection flag and it is true; a lost
     * connection or a missing flag does nothing.
     */
    @Override
    public void onNetWorkChange(MapScriptable arguments) {
        super.onNetWorkChange(arguments);
        if (!arguments.containsKey(NET_CHANGE_KEY)) {
            return;
        }

        if (!(Boolean)arguments.get(NET_CHANGE_KEY)) {
            return;
        }

        FriendInitHelper.forceInit();
    }

    /**
     * Broadcasts an operation result as im_event_operate_friend_request_result, carrying operate,
     * result and uid for listeners in other modules.
     */
    public static void notifyFriendOpResult(Context context, int ope, int result, String uid) {
        MapScriptable map = new MapScriptable();
        map.put("operate", ope);
        map.put("result", result);
        map.put("uid", uid);
        AppFactory.instance().triggerEvent(context, "im_event_operate_friend_request_result", map);
    }
}
