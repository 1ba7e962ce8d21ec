/*
 * Runs the add-friend flow for a user uri, from any context that resolves to an Activity that is
 * not finishing. startAddFriend first rejects the current user's own id. It then reads a display
 * name, the app-wide friend request config and, when requests are open, the target's own request
 * policy, all on the IO scheduler. Back on the main thread it routes to a request screen, a remark
 * screen or a confirmation dialog. The dialog paths end in addFriend, which sends the request on
 * the network scheduler and reports through OnAddFriendListener; each background step shows a
 * cancelable progress dialog whose dismissal unsubscribes the pending work.
 */
package com.nd.im.friend.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.model.FriendAppPolicy;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.RequestConfigType;
import com.nd.im.friend.sdk.friend.model.RequestPolicy;
import com.nd.im.friend.sdk.friend.model.RequestPolicyType;
import com.nd.im.friend.ui.activity.AddFriendWithRemarkActivity;
import com.nd.im.friend.ui.activity.SendFriendRequestActivity;
import com.nd.im.friend.ui.util.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.im.friend_ui.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 添加好友统一帮助类
 */
public class AddFriendManager {

    /**
     * Asks for an optional note in a text-input dialog and then adds the friend with that note;
     * returns silently when the context is null or does not resolve to an unfinished Activity.
     */
    public static void addFriendWithNote(final Context context, final String uri, String name, final OnAddFriendListener listener) {
        if (context == null) {
            return;
        }
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String hint = context.getString(R.string.im_friend_note_hint);

        new MaterialDialog.Builder(context)
                .title(R.string.im_friend_add_note)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .contentColor(Color.BLACK)
                .input(hint, "", new MaterialDialog.InputCallback() {
                    // The input callback does nothing; the note is read from the dialog's edit
                    // text only when the positive button is pressed.
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                    }
                })
                .positiveText(R.string.im_friend_ok)
                .negativeText(R.string.im_friend_cancel)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        String note = "";
                        // Without an edit text the note stays empty and the request is still sent.
                        if(dialog.getInputEditText() != null){
                            note = dialog.getInputEditText().getText().toString();
                        }
                        addFriend(context, uri, note, listener);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Declining sends no request and only reports onCancel.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    /**
     * Sends a friend request with the given note and shows the outcome as a toast. A false result
     * from the SDK becomes an exception carrying the localized failure text, so onError can show
     * e.getMessage() directly. On success the toast text depends on the policies read after the
     * request, and the listener then gets onSuccess.
     */
    public static void addFriend(Context context, String uri, String note, final OnAddFriendListener listener) {
        if (context == null) {
            return;
        }
        final Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Cancelable, so the user can close it with back; that dismissal runs the listener set at
        // the end and unsubscribes, so no result toast or listener call follows.
        final MaterialDialog mDialog = new MaterialDialog.Builder(context)
                .progress(true, 0)
                .cancelable(true)
                .content(R.string.im_chat_add_friend_wait)
                .show();

        // Held weakly so the pending background work does not keep the Activity reachable; once it
        // has been cleared, each handler returns early without dismissing the dialog or calling
        // the listener.
        final WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        // Resolved before subscribing, so the background body uses only this string and never
        // touches the context.
        final String failMsg = context.getString(R.string.im_chat_add_friend_faild);
        Subscription subscription = Observable.create(new Observable.OnSubscribe<AddFriendResult>() {
            @Override
            public void call(Subscriber<? super AddFriendResult> subscriber) {
                try {
                    // The request carries the target uri and the note; the other arguments are
                    // fixed values.
                    FriendRequest request = new FriendRequest(uri, 0L, note, -1);
                    boolean result = MyFriendsImpl.getInstance().addFriend(request);
                    if (!result) {
                        throw new Exception(failMsg);
                    }
                    // Policies are read only after a successful add; the target's own request
                    // policy is fetched only when the app-wide config is OPEN_FRIEND_REQUEST and
                    // otherwise stays null.
                    FriendAppPolicy policy = MyFriendsImpl.getInstance().getFriendAppPolicy();
                    RequestPolicy otherPolicy = null;
                    if (policy.getReqeuestConfig() == RequestConfigType.OPEN_FRIEND_REQUEST) {
                        otherPolicy = MyFriendsImpl.getInstance().getFriendRequestPolicy(uri);
                    }
                    AddFriendResult addFriendResult = new AddFriendResult();
                    addFriendResult.isSuccess = result;
                    addFriendResult.type = policy.getReqeuestConfig();
                    addFriendResult.otherPolicy = otherPolicy;
                    subscriber.onNext(addFriendResult);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Any exception, including the one thrown for a false result, reaches onError
                    // on the main thread.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AddFriendResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Activity weakActivity = activityWeakReference.get();
                if (weakActivity == null) {
                    return;
                }
                // The dialog is dismissed only while the Activity is still running, but the toast
                // and listener call still happen.
                if (!weakActivity.isFinishing()) {
                    mDialog.dismiss();
                }
                ToastUtils.display(weakActivity, e.getMessage());

                if (listener != null) {
                    listener.onFaild((Exception) e);
                }
            }

            @Override
            public void onNext(AddFriendResult result) {
                Activity weakActivity = activityWeakReference.get();
                if (weakActivity == null) {
                    return;
                }
                if (!weakActivity.isFinishing()) {
                    mDialog.dismiss();
                    mDialog.cancel();
                }

                // Example: config OPEN_FRIEND_REQUEST with a target policy of ALL_VALIDATE shows
                // the waiting-for-confirmation toast; a closed config, a null target policy or any
                // other policy type shows the added toast.
                if (result.type == RequestConfigType.OPEN_FRIEND_REQUEST && result.otherPolicy != null && result.otherPolicy.getRequestPolicyType() == RequestPolicyType.ALL_VALIDATE) {
                    //通知用户，已经发出添加好友请求
                    ToastUtils.display(weakActivity, R.string.im_chat_add_friend_sucs_wait_for_confirm);
                } else {
                    //添加直接成功
                    ToastUtils.display(weakActivity, R.string.im_chat_add_friend_sucs);
                }
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
        // Results are delivered on the main thread, which is busy running this method, so no
        // handler can dismiss the dialog before this listener is in place; every later dismissal,
        // by a handler or by the user, unsubscribes.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                subscription.unsubscribe();
            }
        });
    }

    /**
     * Carries the add outcome from the network thread to the main thread: the app-wide request
     * config and the target's request policy, which is null unless the config is open.
     */
    private static class AddFriendResult {
        public boolean          isSuccess;
        public RequestConfigType type;
        public RequestPolicy    otherPolicy;
    }

    /**
     * Asks for confirmation with the name formatted into the message, then adds the friend with an
     * empty note; declining reports onCancel. It keeps the same silent context checks as the other
     * entry points.
     */
    public static void addFriendWithoutNote(final Context context, final String uri, String name, final OnAddFriendListener listener) {
        if (context == null) {
            return;
        }
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String content = String.format(context.getString(R.string.im_chat_sure_add_friend), name);
        new MaterialDialog.Builder(context)
                .title(R.string.im_chat_add_friend)
                .content(content)
                .positiveText(R.string.im_friend_ok)
                .negativeText(R.string.im_friend_cancel)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        addFriend(context, uri, "", listener);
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
                })
                .show();
    }

    /**
     * 添加好友
     * @param context
     *          Context
     * @param uri
     *          用户uri
     * @param name
     *          用户名字
     * @param listener
     *          回调
     */
    public static void startAddFriend(final Context context, final String uri, final String name
            , final OnAddFriendListener listener) {
        // An empty uri also stops here, before any dialog is shown.
        if (context == null || TextUtils.isEmpty(uri)) {
            return;
        }
        Activity activity = StyleUtils.contextWrapperToActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Compares the uri with the current user's uid written as a decimal string: uid 12345
        // matches "12345" and shows the cannot-add-self toast. If the current user cannot be read,
        // the exception is printed and the flow continues as for any other uri.
        try {
            if(uri.equals(Long.toString(UCManager.getInstance().getCurrentUser().getUser().getUid()))){
                Toast.makeText(context, R.string.im_chat_friend_canot_add_self, Toast.LENGTH_SHORT).show();
                return ;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final MaterialDialog mDialog = new MaterialDialog.Builder(context)
                .progress(true, 0)
                .cancelable(true)
                .content(R.string.im_chat_add_friend_wait)
                .show();

        final WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        // Runs on the IO scheduler and gathers everything the routing in onNext needs.
        Subscription subscription = Observable.create(new Observable.OnSubscribe<AddFriendPrepareInfo>() {
            @Override
            public void call(Subscriber<? super AddFriendPrepareInfo> subscriber) {
                try {
                    AddFriendPrepareInfo info = new AddFriendPrepareInfo();
                    info.name = name;
                    // A missing name is looked up in the contact cache; if that lookup throws, the
                    // uri itself becomes the display name.
                    if(TextUtils.isEmpty(name)) {
                        try {
                            info.name = ContactCacheManager.getInstance().getName(ContactCacheType.USER, uri).second.toString();
                        } catch(Exception e) {
                            e.printStackTrace();
                            info.name = uri;
                        }
                    }

                    info.friendAppPolicy = MyFriendsImpl.getInstance().getFriendAppPolicy();
                    if (info.friendAppPolicy.getReqeuestConfig() == RequestConfigType.OPEN_FRIEND_REQUEST) {
                        info.otherRequestPolicy = MyFriendsImpl.getInstance().getFriendRequestPolicy(uri);
                    }
                    subscriber.onNext(info);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }
        ).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<AddFriendPrepareInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Activity weakActivity = activityWeakReference.get();
                if(weakActivity == null) {
                    return ;
                }
                if(!weakActivity.isFinishing()) {
                    mDialog.dismiss();
                }
                Logger.v("AddFriendManager", e.getMessage());
                // The same request-expired toast is shown for any failure, including policy read
                // errors; only the log line records the actual message.
                ToastUtils.display(weakActivity, R.string.im_friend_request_expired);
                if(listener != null) {
                    listener.onFaild((Exception)e);
                }
            }

            @Override
            public void onNext(AddFriendPrepareInfo info) {
                Activity weakActivity = activityWeakReference.get();
                if(weakActivity == null) {
                    return ;
                }
                if(!weakActivity.isFinishing()) {
                    mDialog.dismiss();
                }
                // Routing order: a target that validates every request opens
                // SendFriendRequestActivity; otherwise, with open requests and remarks available,
                // AddFriendWithRemarkActivity opens; otherwise the confirmation dialog is shown.
                // Only the dialog path reports back to the listener.
                if(info.isNeedNote()) {
                    SendFriendRequestActivity.Companion.start(weakActivity, uri);
                } else if (info.friendAppPolicy.getReqeuestConfig() == RequestConfigType.OPEN_FRIEND_REQUEST && RemarkHelper.INSTANCE.isRemarkAvaible()) {
                    AddFriendWithRemarkActivity.Companion.start(weakActivity, uri);
                } else {
                    addFriendWithoutNote(weakActivity, uri, info.name, listener);
                }
            }
        });
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                subscription.unsubscribe();
            }
        });
    }

    private static class AddFriendPrepareInfo {
        String name;
        FriendAppPolicy friendAppPolicy;
        RequestPolicy otherRequestPolicy;

        public boolean isNeedNote() {
            // True only when the app config is OPEN_FRIEND_REQUEST and the target's policy exists
            // and is ALL_VALIDATE; the null target policy left when the config is not open gives
            // false.
            if(friendAppPolicy.getReqeuestConfig() == RequestConfigType.OPEN_FRIEND_REQUEST
                    && otherRequestPolicy != null
                    && otherRequestPolicy.getRequestPolicyType() == RequestPolicyType.ALL_VALIDATE) {
                return true;
            }
            return false;
        }
    }

    /**
     * Outcome callback: onSuccess after a successful request, onCancel when the note or
     * confirmation dialog is declined, and onFaild with the exception from the request or
     * preparation step.
     */
    public interface OnAddFriendListener {
        void onSuccess();

        void onCancel();

        void onFaild(Exception e);
    }
}
