/*
 * Reads the signed-in user's token, id, display name and avatar from the account client. When no
 * user is signed in, each accessor returns an empty string. Every accessor first calls
 * isUserLogin, which counts a user as signed in when the current user object is non-null. The
 * display name comes through an Rx Observable. It falls back from nickname to real name to numeric
 * id, and it swallows any error so the stream still emits a value and completes.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.CurrentUserInfo;

import rx.Observable;
import rx.Subscriber;

public class UCManagerUtil {

    /**
     * Returns "" when no user is signed in; otherwise returns the access token held in the current
     * user's MAC token.
     */
    public static String getUserToken() {
        String token = "";
        if (isUserLogin()) {
            token = UCManager.getInstance().getCurrentUser().getMacToken().getAccessToken();
        }
        return token;
    }

    /**
     * The numeric current-user id is turned into a string, so a caller always gets text, "" when
     * no user is signed in.
     */
    public static String getUserId() {
        String uID = "";
        if (isUserLogin()) {
            uID = String.valueOf(UCManager.getInstance().getCurrentUserId());
        }
        return uID;
    }

    /**
     * The lookup runs on whatever scheduler the subscriber uses. The profile is requested with
     * force-net set to false.
     */
    public static Observable<String> getNickName() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String nickName = "";
                if (isUserLogin()) {
                    try {
                        CurrentUserInfo userInfo = NdUc.getIAuthenticationManager().getCurrentUser()
                                .getCurrentUserInfoDegrade(OtherParamsBuilder.create().withForceNet(false).build());
                        nickName = userInfo.getNickName();
                        if (TextUtils.isEmpty(nickName)) {
                            nickName = userInfo.getRealName();
                        }
                        if (TextUtils.isEmpty(nickName)) {
                            nickName = String.valueOf(userInfo.getCurrentUserId());
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
                // Emits exactly one value and then completes, whether or not a user is signed in.
                subscriber.onNext(nickName);
                subscriber.onCompleted();
            }
        });
    }

    public static boolean isUserLogin() {
        return UCManager.getInstance().getCurrentUser() != null;
    }


    public static String getUserAvatar() {
        String avatar = "";
        if (isUserLogin()) {
            // The avatar is looked up for the current user's id, with "" and 0 as the remaining
            // arguments.
            avatar = UCManager.getInstance().getAvatarWithUid(UCManager.getInstance().getCurrentUserId(), "", 0);
        }
        return avatar;
    }

}
