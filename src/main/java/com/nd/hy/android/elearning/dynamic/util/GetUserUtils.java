/*
 * Shows a user's display name in a TextView. It first uses a static uid-to-name cache or a
 * fallback text, then can load the user record off the main thread. A loaded User goes through
 * getDisplayName and is cached. It is written to the view only if the view's tag still holds the
 * requested uid. The cache is shared by all callers, only grows, and is keyed by the loaded user's
 * uid.
 */
package com.nd.hy.android.elearning.dynamic.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.nd.hy.android.elearning.dynamic.request.common.SchedulerFactory;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GetUserUtils {
    static Map<Long, String> userNameCache = new HashMap<>();

    public static void displayUser(final Context context, final long uid, final TextView textView, final String defaultDisplay, final boolean needRequest) {
        // The tag records which uid the view currently shows, so a late result for an earlier uid
        // is ignored once the view is reused. Example: a row set for uid 5 and then reused for uid
        // 7 gets tag "7". When uid 5's result arrives, it still fills the cache but leaves the
        // text alone.
        textView.setTag("" + uid);

        // Weak references let the pending request reach the view and context without keeping them
        // alive; if either is gone, the result is dropped.
        final WeakReference<TextView> referenceTextView = new WeakReference<>(textView);
        final WeakReference<Context> referenceContext = new WeakReference<>(context);

        if (userNameCache.containsKey(uid)) {
            textView.setText(userNameCache.get(uid));
        } else {
            textView.setText(defaultDisplay);
        }
        if(needRequest) {
            // The lookup runs on the IO scheduler and the callback on the main thread, where the
            // view may be touched. On error the fallback text stays and the error is only logged.
            getUserObservable(uid).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<User>() {
                @Override
                public void call(User user) {
                    Context context = referenceContext.get();
                    TextView textViewLocal = referenceTextView.get();

                    if (context != null && textViewLocal != null) {
                        showUserInfo(context, user, textViewLocal, defaultDisplay, uid);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.e("getUserInfoerror:", throwable.toString());
                }
            });

        }
    }

    /**
     * Cache-only variant: it sets no tag and starts no request.
     */
    public static void displayUser(final Context context,final long uid,final TextView textView, final String defaultDisplay) {

        if (userNameCache.containsKey(uid)) {
            textView.setText(userNameCache.get(uid));
        } else {
            textView.setText(defaultDisplay);
        }
    }

    private static void showUserInfo(final Context context, final User user, final TextView textView, String defaultDisplay, final long uid) {
        String displayName = getDisplayName(user);

        // A null user yields a null name, so nothing is cached or shown.
        if (!TextUtils.isEmpty(displayName)) {
            userNameCache.put(          user.getUid(), displayName);

            if (textView.getTag() != null && (uid + "").equals(textView.getTag())) {
                textView.setText(displayName);
            }
        }
    }

    public static Observable<User> getUserObservable(final long uid) {
        // Emits one User, possibly null, then completes; an exception from the lookup goes to
        // onError instead.
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                try {
                    User user = UCManager.getInstance().getUserById(uid, null);

                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    public static String getDisplayName(User user) {
        if (user == null) {
            return null;
        }
        // The name is chosen in this order: the org info's "real_name" entry, then the nickname,
        // then the uid as text. So a user with neither name shows, for example, "1234".
        String nickName = "";

        if (user != null) {
            if (TextUtils.isEmpty(nickName)) {
                Object realNameObject = user.getOrgExInfo().get("real_name");

                if (realNameObject != null) {
                    nickName = realNameObject.toString();
                }
            }
            if (TextUtils.isEmpty(nickName)) {
                nickName = user.getNickName();
            }
            if (TextUtils.isEmpty(nickName)) {
                nickName = String.valueOf(user.getUid());
            }
        }

        return nickName;
    }
}
