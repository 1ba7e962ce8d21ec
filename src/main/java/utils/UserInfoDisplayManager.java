/*
 * Shows user details in views by trying the in-memory user cache first and, on a miss, showing a
 * default and loading the user off the main thread. getUserInfoObservable emits either the cached
 * user, or null followed by a blocking fetch from the cache manager. displayUserInfo and
 * displayUserMoreInfo apply a cache hit immediately. Otherwise they set the default, subscribe on
 * the IO scheduler and apply non-null results on the main thread. The displayUserName overloads
 * reuse displayUserInfo with a listener that formats names through UserHelper.
 */
package utils;

import android.view.View;
import android.widget.TextView;

import com.nd.android.mycontact.common.UserHelper;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.utils.UCUserCacheManager;
import com.nd.smartcan.frame.exception.DaoException;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoDisplayManager {

    /**
     * Created eagerly; the private constructor prevents any other instance.
     */
    private static UserInfoDisplayManager ourInstance = new UserInfoDisplayManager();

    public static UserInfoDisplayManager getInstance() {
        return ourInstance;
    }

    private UserInfoDisplayManager() {
    }


    public static Observable<User> getUserInfoObservable(final long uid) {
        return Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                User user = UCUserCacheManager.getInstance().userInfoFromMemoryWithUid(uid);
                if (user != null) {
                    subscriber.onNext(user);
                    subscriber.onCompleted();
                } else {
                    // Emits null before the blocking fetch; both subscribers in this class skip
                    // null values.
                    subscriber.onNext(null);

                    try {
                        // Blocks the subscribing thread, which is the IO scheduler for both
                        // callers here. A DaoException is reported through onError, which both
                        // subscribers ignore.
                        User userInfo = UCUserCacheManager.getInstance().userInfoSyncWithUid(uid);
                        subscriber.onNext(userInfo);
                        subscriber.onCompleted();
                    } catch (DaoException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }
                }
            }
        });
    }


    public void displayUserInfo(final TextView textView, final long uid, String defaultDisplay, final OnShowUserDisplayNameListener onShowUserDisplayNameListener) {
        // With no listener, nothing is shown, not even the default; textView itself must be
        // non-null.
        if (onShowUserDisplayNameListener == null) {
            return;
        }

        User user = UCUserCacheManager.getInstance().userInfoFromMemoryWithUid(uid);
        if (user != null) {
            textView.setText(onShowUserDisplayNameListener.getDisplayName(user));
            return;
        }

        textView.setText(defaultDisplay);

        // Held weakly so the pending load does not keep the TextView alive. If it has been
        // collected, the result is dropped.
        final WeakReference<TextView> wrTextView = new WeakReference<>(textView);
        getUserInfoObservable(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(User user) {
                TextView tv = wrTextView.get();
                if (tv == null) {
                    return;
                }
                // Skips the null marker and shows only a user whose uid equals the requested uid.
                if (user != null && user.getUid() == uid) {
                    tv.setText(onShowUserDisplayNameListener.getDisplayName(user));
                }
            }
        });

    }


    public void displayUserName(final TextView textView, final long uid) {
        // The default text is the uid in decimal, e.g. 1001 shows "1001".
        displayUserName(textView, uid, "" + uid);
    }


    public void displayUserName(final TextView textView, final long uid, final String defaultDisplay) {

        displayUserInfo(textView, uid, defaultDisplay, new OnShowUserDisplayNameListener() {
            @Override
            public String getDisplayName(User user) {
                if (user != null) {
                    return UserHelper.getUserDisplayName(user);
                } else {
                    return defaultDisplay;
                }
            }
        });
    }


    public void displayUserMoreInfo(final View view, final long uid, final OnGetUserInfoListener onGetUserInfoListener) {
        if (onGetUserInfoListener == null) {
            return;
        }

        User user = UCUserCacheManager.getInstance().userInfoFromMemoryWithUid(uid);
        if (user != null) {
            onGetUserInfoListener.getUserInfo(view, user);
            return;
        }

        // The default is set before the load starts. The view and listener stay strongly
        // referenced by the subscriber until it finishes.
        onGetUserInfoListener.setDefaultDisplay(view);

        getUserInfoObservable(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(User user) {
                // On a cache miss, getUserInfo runs at most once, and only if the fetch returns a
                // user.
                if (user != null) {
                    onGetUserInfoListener.getUserInfo(view, user);
                }
            }
        });

    }


    /**
     * Turns a loaded user into the text placed in the TextView.
     */
    public interface OnShowUserDisplayNameListener {
        String getDisplayName(User user);
    }


    /**
     * setDefaultDisplay is called on a cache miss before loading, and getUserInfo is called with a
     * loaded user.
     */
    public interface OnGetUserInfoListener {

        void setDefaultDisplay(View view);

        void getUserInfo(View view, User user);
    }


}
