/*
 * Static helpers that read the signed-in account from the user-center client. Every getter first
 * checks isUserLogin and falls back to an empty string when there is no current user. getNickName
 * wraps its lookup in an Observable, so the work runs on whichever scheduler the subscriber
 * chooses.
 */
package com.nd.sdp.android.mutual.frame.view.utils;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observable;
import rx.Subscriber;

/**
 * 获取当前账户相关信息
 */
public class UCManagerUtil {

    /**
     * 获取当前账户token
     *
     * @return token
     */
    public static String getUserToken() {
        String token = "";
        if (isUserLogin()) {
            token = UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken();
        }
        return token;
    }

    /**
     * 获取当前账户uid
     *
     * @return uid
     */
    public static String getUserId() {
        String uid = "";
        if (isUserLogin()) {
            // The numeric user id is returned as its decimal string.
            uid = String.valueOf(UCManager.getInstance().getCurrentUserId());
        }
        return uid;
    }


    /**
     * 返回用户昵称。
     *
     * @return 昵称
     */
    public static Observable<String> getNickName() {

        // Each subscription runs the lookup again and emits exactly one value followed by
        // completion, never onError.
        return Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                String nickName = "";
                if (isUserLogin()) {
                    try {
                        // withForceNet(false) is passed so this lookup is not forced to go to the
                        // network.
                        CurrentUserInfo currentUserInfo = NdUc.getIAuthenticationManager().getCurrentUser()
                                .getCurrentUserInfoDegrade(OtherParamsBuilder.create().withForceNet(false).build());
                        nickName = currentUserInfo.getNickName();
                        // The fallback order is nickname, then real name, then the numeric user
                        // id. A thrown error only prints its trace, and whatever nickName held at
                        // that point is emitted.
                        if (TextUtils.isEmpty(nickName)) {
                            nickName = currentUserInfo.getRealName();
                        }
                        if (TextUtils.isEmpty(nickName)) {
                            nickName = String.valueOf(currentUserInfo.getCurrentUserId());
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                subscriber.onNext(nickName);
                subscriber.onCompleted();
            }
        });

    }

    /**
     * 判断当前用户是否登录
     *
     * @return 是否已登录
     */
    public static boolean isUserLogin() {
        // Login state depends only on whether the client holds a current user object.
        return UCManager.getInstance().getCurrentUser() != null;
    }

    /**
     * 获取用户头像url
     *
     * @return 头像url
     */
    public static String getUserAvatar() {
        String userAvatarUrl = "";
        if (isUserLogin()) {
            userAvatarUrl = UCManager.getInstance().getAvatarWithUid(UCManager.getInstance().getCurrentUserId(),
                    "", 0);
        }
        return userAvatarUrl;
    }


}
