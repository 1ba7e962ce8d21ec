/*
 * Deletes a friend in two stages. startDeleteFriend loads the cached display name, the app-wide
 * request config and the local friend record on the IO scheduler. showDeleteDialog then picks the
 * confirmation text and whether chat history should be cleared. Confirming calls deleteFriend,
 * which removes the friend on the network scheduler, shows a toast, optionally fires an event to
 * clear the user's chat history, and reports through OnDeleteFriendListener; each background step
 * shows a cancelable progress dialog whose dismissal unsubscribes it.
 */
package com.nd.im.friend.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friend.model.RequestConfigType;
import com.nd.im.friend.ui.util.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.im.friend_ui.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class DeleteFriendManager {

    /**
     * Deletes the friend and keeps chat history.
     */
    public static void deleteFriend(final Context context, final String uri, final OnDeleteFriendListener listener) {
        deleteFriend(context, uri, false, listener);
    }

    /**
     * @param context
     * @param uri
     * @param isDeleteChatHistory
     *          是否删除聊天历史记录
     * @param listener
     */
    public static void deleteFriend(final Context context, final String uri, final boolean isDeleteChatHistory, final OnDeleteFriendListener listener) {
        // Removes the friend at once, with no confirmation; returns silently when the context is
        // null or does not resolve to an unfinished Activity.
        if (context == null) {
            return;
        }
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final MaterialDialog mDialog = new MaterialDialog.Builder(context).progress(true, 0)
                .cancelable(true)
                .content(R.string.im_chat_deleting_friend).show();

        // Held weakly so pending work does not keep the Activity reachable; handlers check it
        // before touching the dialog.
        final WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        Subscription subscription = Observable.create(new Observable.OnSubscribe<DeleteFriendResult>() {
            @Override
            public void call(final Subscriber<? super DeleteFriendResult> subscriber) {
                try {
                    boolean result = MyFriendsImpl.getInstance().removeFriend(uri);
                    // A false result is reported as an error and the return skips onNext; onError
                    // shows the generic delete-failed toast, not this message.
                    if (!result) {
                        subscriber.onError(new Exception("remove friend failed"));
                        return;
                    }
                    DeleteFriendResult deleteFriendResult = new DeleteFriendResult();
                    deleteFriendResult.isSuccess = result;
                    deleteFriendResult.type = MyFriendsImpl.getInstance().getFriendAppPolicy().getReqeuestConfig();
                    subscriber.onNext(deleteFriendResult);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DeleteFriendResult>() {
            // Runs after onNext and dismisses the dialog again while the Activity is still
            // running.
            @Override
            public void onCompleted() {
                Activity weakActivity = activityWeakReference.get();
                if(weakActivity != null && !weakActivity.isFinishing()) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Activity weakActivity = activityWeakReference.get();
                if (weakActivity == null) {
                    return;
                }
                if (!weakActivity.isFinishing()) {
                    mDialog.dismiss();
                }
                ToastUtils.display(weakActivity, R.string.im_chat_delete_friend_faild);
                if (listener != null) {
                    listener.onFaild((Exception) e);
                }

            }

            @Override
            public void onNext(DeleteFriendResult result) {
                Activity weakActivity = activityWeakReference.get();
                if (weakActivity == null) {
                    return;
                }
                if (!weakActivity.isFinishing()) {
                    mDialog.dismiss();
                }
                // cancel runs even when the Activity is finishing, unlike the dismiss above it.
                mDialog.cancel();
                ToastUtils.display(weakActivity, R.string.im_chat_delete_friend_sucs);
                // Only when history clearing was requested: fires the event with the friend's uri
                // under "uid", using the context passed in rather than the weakly held Activity.
                if(isDeleteChatHistory) {
                    MapScriptable<String, String> mapScriptable = new MapScriptable<>();
                    mapScriptable.put("uid", uri);
                    AppFactory.instance().getIApfEvent().triggerEvent(context, "im_event_db_clear_user_history", mapScriptable);
                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
        // Handlers run on the main thread only after this method returns, so the listener is
        // always set before any dismissal; dismissing unsubscribes the removal.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                subscription.unsubscribe();
            }
        });
    }

    /**
     * Prepares the data the confirmation dialog needs, then hands off to showDeleteDialog; nothing
     * is deleted until the user confirms there. An empty uri returns before any dialog is shown.
     */
    public static void startDeleteFriend(final Context context, final String uri, final String name, final OnDeleteFriendListener listener) {
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final MaterialDialog mDialog = new MaterialDialog.Builder(context)
                .progress(true, 0)
                .cancelable(true)
                .content(R.string.im_chat_deleting_friend)
                .show();

        final WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        Subscription subscription = Observable.create(new Observable.OnSubscribe<DeleteFriendInfo>() {
            @Override
            public void call(final Subscriber<? super DeleteFriendInfo> subscriber) {
                try {
                    DeleteFriendInfo info = new DeleteFriendInfo();
                    // The name is the second element of the contact cache result for this user
                    // uri; a null friend from getFriendLocal is passed on and handled by
                    // showDeleteDialog.
                    info.name = ContactCacheManager.getInstance().getName(ContactCacheType.USER, uri).second;
                    info.requestConfigType = MyFriendsImpl.getInstance().getFriendAppPolicy().getReqeuestConfig();
                    info.friend = MyFriendsImpl.getInstance().getFriendLocal(uri);
                    subscriber.onNext(info);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DeleteFriendInfo>() {
            @Override
            public void onCompleted() {

            }

            // No toast here, and the listener is called even when the Activity is gone; the
            // original throwable is wrapped in a new Exception.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Activity weakActivity = activityWeakReference.get();

                if (weakActivity != null && !weakActivity.isFinishing()) {
                    mDialog.dismiss();
                }

                if (listener != null) {
                    listener.onFaild(new Exception(e));
                }
            }

            @Override
            public void onNext(DeleteFriendInfo info) {
                Activity weakActivity = activityWeakReference.get();
                if (weakActivity == null) {
                    return;
                }
                if (!weakActivity.isFinishing()) {
                    mDialog.dismiss();
                }
                // The confirmation dialog is hosted by the live Activity from the weak reference,
                // not by the original context.
                showDeleteDialog(weakActivity, uri, info.name.toString(), listener, info.requestConfigType, info.friend);
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                subscription.unsubscribe();
            }
        });

    }

    private static class DeleteFriendInfo {
        public CharSequence name;
        public RequestConfigType requestConfigType;
        public Friend friend;
    }

    /**
     * A null friend shows the not-found toast and returns without any listener call. With
     * CLOSE_FRIEND_REQUEST the plain confirmation is shown and history is kept; any other config
     * clears history on delete.
     */
    private static void showDeleteDialog(final Context context, final String uri, String name, final OnDeleteFriendListener listener, RequestConfigType type, Friend friend) {
        if(friend == null) {
            ToastUtils.display(context, R.string.IMF_FRIEND_NOT_FOUND);
            return ;
        }
        String content;
        final boolean isDeleteChatHistory;// 是否删除聊天记录
        if (type == RequestConfigType.CLOSE_FRIEND_REQUEST) {
            content = String.format(context.getString(R.string.im_chat_sure_delete_friend), name);
            isDeleteChatHistory = false;
        } else {
            // Two-sided wording is used when the friend is marked intimate or the follow goes both
            // ways; for example, followed but not followed back gives the one-sided text. The
            // single & evaluates both calls, with the same result as && for these booleans.
            if (friend.isIntimacyFriend() || (friend.isIntimacyFollowed() & friend.isIntimacyBeFollowed())) {
                content = context.getString(R.string.im_friend_delete_friend_two_side, name);
            } else {
                content = context.getString(R.string.im_friend_delete_friend_one_side, name);
            }
            isDeleteChatHistory = true;
        }

        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_delete_friend)
                .content(content)
                .positiveText(R.string.im_friend_ok)
                .negativeText(R.string.im_friend_cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // The history choice made above travels into the removal, which fires the
                        // clear-history event only when it is true.
                        deleteFriend(context, uri, isDeleteChatHistory, listener);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                }).show();
    }

    /**
     * Outcome callback: onSuccess after removal, onCancel when the confirmation is declined, and
     * onFaild with the exception from the removal or preparation step.
     */
    public interface OnDeleteFriendListener {
        void onSuccess();

        void onCancel();

        void onFaild(Exception e);
    }

    /**
     * Carries the removal outcome and the request config read afterwards to the main thread.
     */
    private static class DeleteFriendResult {
        public boolean          isSuccess;
        public RequestConfigType type;
    }
}
