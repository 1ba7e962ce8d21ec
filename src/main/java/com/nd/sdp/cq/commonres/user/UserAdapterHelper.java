/*
 * Gives callers one entry point for user data and for showing a user's display name in a TextView.
 * Lookups go through GetUserFactory on each call, so guest or logged-in mode is chosen at that
 * moment, while display names and birthday checks are passed to UserInfoUtil. displayUser shows a
 * memory-cached name at once. Otherwise it shows a default name while a shared fixed pool loads
 * the user; back on the main thread, the name is written only if the view still shows the same
 * uid.
 */
package com.nd.sdp.cq.commonres.user;

import android.widget.TextView;

import com.nd.android.im.userinfo_extend.UserInfoUtil;
import com.nd.sdp.android.org.server.adapter.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.social3.org.UserInfo;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserAdapterHelper {
    /**
     * View tag key under which displayUser stores the uid bound to a TextView; the async callback
     * reads it back to detect that the view was rebound.
     */
    private static final int TAGID= R.id.org_server_adapter_tagid;

    public static UserInfo getUser(long uid){
        return GetUserFactory.getIGetUser().getUser(uid);
    }

    /**
     * Deferred: getUser runs only on subscription, on whatever scheduler subscribeOn supplies, and
     * any Exception becomes onError.
     */
    public static Observable<UserInfo> getUserObservable(final long uid){
        return Observable.create(new Observable.OnSubscribe<UserInfo>() {
            @Override
            public void call(Subscriber<? super UserInfo> subscriber) {
                try {
                    subscriber.onNext(getUser(uid));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static List<UserInfo> getUsers(List<Long> uidList){
        return GetUserFactory.getIGetUser().getUsers(uidList);
    }

    public static String getDisplayName(UserInfo userInfo) {
        return UserInfoUtil.getDisplayName(userInfo);
    }

    public static boolean isBirthdayToday(UserInfo userInfo) {
        return UserInfoUtil.isBirthdayToday(userInfo);
    }

    public static boolean isBirthdayToday(String bir_start, boolean bInLunar) {
        return UserInfoUtil.isBirthdayToday(bir_start, bInLunar);
    }

    public static long getCurrentUserUid(){
        return UCManager.getInstance().getCurrentUserId();
    }

    public static boolean isGuestMode(){
        return UCManager.getInstance().isGuest();
    }


    public static void displayUser(long uid, TextView tv){
        // The default name is the uid in decimal, e.g. uid 1024 shows "1024" until a name is
        // found.
        displayUser(uid, tv, Long.toString(uid), null);
    }

    public static void displayUser(long uid, TextView tv, String defaultName){
        displayUser(uid, tv, defaultName, null);
    }

    public static void displayUser(long uid, TextView tv, final DisplayNameListener displayNameListener){
        displayUser(uid, tv, Long.toString(uid), displayNameListener);
    }

    public static void displayUser(final long uid, final TextView tv, String defaultName, final DisplayNameListener displayNameListener) {
        // The tag is written before any lookup, so a load started for an earlier uid on this
        // reused view sees a different tag and leaves the text alone.
        tv.setTag(TAGID, uid);
        IGetUser iGetUser  = GetUserFactory.getIGetUser();
        UserInfo userInfo = iGetUser.getUserFromMemory(uid);
        if (userInfo != null){
            if (displayNameListener != null) {
                tv.setText(displayNameListener.filter(getDisplayName(userInfo), userInfo));
            } else {
                tv.setText(getDisplayName(userInfo));
            }
        } else {
            if (displayNameListener != null) {
                // On a memory miss the listener gets the default name with a null UserInfo, so
                // filter implementations must accept null.
                tv.setText(displayNameListener.filter(defaultName, userInfo));
            } else {
                tv.setText(defaultName);
            }
            // Held weakly so a pending load does not keep a discarded view alive; if the view was
            // collected, onNext returns early.
            final WeakReference<TextView> wrTextView = new WeakReference<TextView>(tv);
            getUserObservable(uid).subscribeOn(Schedulers.from(getFixedThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserInfo>() {

                        @Override
                        public void onCompleted() {

                        }

                        // Load failures are dropped, leaving the default name on screen.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(UserInfo userInfo) {
                            TextView textView = wrTextView.get();
                            if (textView == null){
                                return;
                            }
                            // only update if the view has not been rebound to another user meanwhile
                            if (userInfo != null && userInfo.getUid() == (long)textView.getTag(TAGID)) {
                                if (displayNameListener != null) {
                                    textView.setText(displayNameListener.filter(getDisplayName(userInfo), userInfo));
                                } else {
                                    textView.setText(getDisplayName(userInfo));
                                }
                            }
                        }
                    });
        }
    }

    private static ExecutorService sFixedThreadPool;
    private static ExecutorService getFixedThreadPool() {
        if (sFixedThreadPool == null)
        {
            // Pool size is processors minus one, clamped to 2..4: 8 cores gives 7, capped to 4; 2
            // cores gives 1, raised to 2.
            int coreSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
            sFixedThreadPool = Executors.newFixedThreadPool(coreSize);
        }
        return sFixedThreadPool;
    }

    public interface DisplayNameListener{
        CharSequence filter(String defaultName, UserInfo userInfo);
    }

    public static UserInfo getUserInfoFromCache(long userId) {
        return GetUserFactory.getIGetUser().getUserFromMemory(userId);

    }
}
