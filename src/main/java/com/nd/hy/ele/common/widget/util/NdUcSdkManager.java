/*
 * Reads the current user's login state, token, id, nickname and avatar from the NdUc
 * authentication manager. The id and nickname come from the degraded user info, which is read
 * synchronously. Each of them therefore has a sync getter meant for background threads and an
 * async variant that runs the sync getter on the IO scheduler and reports the result to a
 * listener. When no user is logged in, or the SDK throws NdUcSdkException, these getters return an
 * empty string instead of throwing.
 */
package com.nd.hy.ele.common.widget.util;

import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.ele.common.widget.callback.OnNickNameListener;
import com.nd.hy.ele.common.widget.callback.OnUidListener;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class NdUcSdkManager {

    /**
     * 判断用户是否登录
     *
     * @return true 是 否则 false
     */
    public static boolean isUserLogin() {
        return NdUc.getIAuthenticationManager().getCurrentUser() != null;
    }

    /**
     * Returns the access token from the current user's MAC token, or an empty string when nobody
     * is logged in.
     */
    public static String getUserToken() {
        if (NdUc.getIAuthenticationManager().getCurrentUser() != null) {
            return NdUc.getIAuthenticationManager().getCurrentUser().getMacToken().getAccessToken();
        } else {
            return "";
        }
    }

    /**
     * 同步方式获取用户UID，需要避免主线程调用
     *
     * @return 用户uid, 字符串，无返回空字符串
     */
    public static String getUserIdSync() {
        try {
            // Both a null degraded info and an NdUcSdkException give an empty string. The numeric
            // id is turned into text, so 12345 becomes "12345".
            if (getDegradeUserInfo() != null) {
                return String.valueOf(getDegradeUserInfo().getCurrentUserId());
            } else {
                return "";
            }
        } catch (NdUcSdkException e) {
            return "";
        }
    }

    /**
     * 异步方式获取用户UID
     *
     * @param uidListener 获取监听
     */
    public static void getUserIdAsync(final OnUidListener uidListener) {
        if (uidListener == null) {
            return;
        }

        // defer postpones the sync lookup until subscription, so it runs on the scheduler chosen
        // by applyIoSchedulers rather than on the caller's thread. The listener receives the uid,
        // or an empty string if the stream errors.
        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.just(getUserIdSync());
            }
        }).compose(SchedulersCompat.<String>applyIoSchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String uid) {
                uidListener.onReturnUid(uid);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                uidListener.onReturnUid("");
            }
        });


    }

    /**
     * 同步方式获取用户名称，需要避免主线程调用
     *
     * @return 昵称， 无返回空字符串
     */

    public static String getNickNameSync() {
        try {
            if (getDegradeUserInfo() != null) {
                return getDegradeUserInfo().getNickName();
            } else {
                return "";
            }
        } catch (NdUcSdkException e) {
            return "";
        }
    }

    /**
     * 异步方式获取用户名称
     *
     * @param nickNameListener 获取监听
     */
    public static void getNickNameAsync(final OnNickNameListener nickNameListener) {
        if (nickNameListener == null) {
            return;
        }

        // Same pattern as getUserIdAsync: the nickname lookup runs on subscription, and any error
        // is reported to the listener as an empty string.
        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                return Observable.just(getNickNameSync());
            }
        }).compose(SchedulersCompat.<String>applyIoSchedulers()).subscribe(new Action1<String>() {
            @Override
            public void call(String nickName) {
                nickNameListener.onReturnNickName(nickName);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                nickNameListener.onReturnNickName("");
            }
        });


    }


    /**
     * 获取用户头像
     *
     * @return 头像地址，无返回空字符串
     */

    public static String getUserAvatar() {
        // Returns an empty string when nobody is logged in; otherwise it returns whatever
        // getAvatarUrl(0) gives.
        if (NdUc.getIAuthenticationManager().getCurrentUser() != null) {
            return NdUc.getIAuthenticationManager().getCurrentUser().getAvatarUrl(0);
        } else {
            return "";
        }
    }

    /**
     * 获取当前用户降级信息
     *
     * @return 用户信息
     * @throws NdUcSdkException 异常
     */
    private static CurrentUserInfo getDegradeUserInfo() throws NdUcSdkException {
        // Returns null when no user is logged in. getCurrentUserInfoDegrade is passed null and may
        // throw NdUcSdkException, which the sync getters turn into an empty string.
        if (NdUc.getIAuthenticationManager().getCurrentUser() != null) {
            return NdUc.getIAuthenticationManager().getCurrentUser().getCurrentUserInfoDegrade(null);
        }
        return null;
    }
}
