package com.nd.sdp.android.appraise.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.nd.sdp.android.appraise.constract.IDisplayUserName;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * 用户中心的用户名：按用户 id 取昵称，取不到时显示用户 id
 */
public class UcUserUtil {

    private static final String TAG = "UcUserUtil";

    private UcUserUtil() {
    }

    public static boolean needLogin(Context context) {
        return !UCManagerUtil.isUserLogin();
    }

    /**
     * 在当前线程取用户名（会访问网络，不要在主线程调用）
     */
    public static String getUserNameWithRemarkSync(long userId) {
        try {
            User user = UCManager.getInstance().getUserById(userId, null);
            if (user != null && !TextUtils.isEmpty(user.getNickName())) {
                return user.getNickName();
            }
        } catch (Exception e) {
            Log.w(TAG, "getUserNameWithRemarkSync :: uid-->" + userId, e);
        }
        return String.valueOf(userId);
    }

    /**
     * 在 io 线程取用户名，回到主线程写进 textView
     */
    public static void setUserNameById(Context context, final long userId, final TextView textView) {
        if (textView == null) {
            return;
        }
        // 复用的 item 可能已换了用户，写入前比对 tag
        textView.setTag(userId);
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() {
                return getUserNameWithRemarkSync(userId);
            }
        }).compose(RxUtil.<String>applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String name) {
                        if (Long.valueOf(userId).equals(textView.getTag())) {
                            textView.setText(name);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.w(TAG, "setUserNameById", throwable);
                    }
                });
    }

    /**
     * 在 io 线程取这些用户的用户名，回到主线程交给 display（用户 id -> 用户名）
     */
    public static void getUserNameSync(final String userId, final String otherUserId, final IDisplayUserName display) {
        getUserNames(display, userId, otherUserId);
    }

    public static void getUserNameSync(final String userId, final IDisplayUserName display) {
        getUserNames(display, userId);
    }

    private static void getUserNames(final IDisplayUserName display, final String... userIds) {
        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() {
                Map<String, String> names = new HashMap<>();
                for (String id : userIds) {
                    if (TextUtils.isEmpty(id) || names.containsKey(id)) {
                        continue;
                    }
                    try {
                        names.put(id, getUserNameWithRemarkSync(Long.parseLong(id)));
                    } catch (NumberFormatException e) {
                        names.put(id, id);
                    }
                }
                return names;
            }
        }).compose(RxUtil.<Map<String, String>>applySchedulers())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> names) {
                        if (display != null) {
                            display.displayUserName(names);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.w(TAG, "getUserNames", throwable);
                    }
                });
    }
}
