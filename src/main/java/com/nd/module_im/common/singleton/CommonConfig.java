package com.nd.module_im.common.singleton;

import android.content.Context;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.im.util.IMSharedPrefUtils;
import com.nd.module_im.notification.IMNotificationManager;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * IM的通用设置：新消息声音、振动、系统通知、输入纠错、消息气泡动画。
 * 设置按当前用户保存（{@link IMSharedPrefUtils}），读取以Observable返回
 */
public final class CommonConfig {

    /**
     * 设置项的键，也是设置页读取结果Map的键
     */
    public static final String SYSTEM_MSG_NOTIFY = "im_common_config_system_msg_notify";
    public static final String SILENT = "im_common_config_silent";
    public static final String VIBRATE = "im_common_config_vibrate";
    public static final String SPELL_CHECK = "im_common_config_spell_check";
    public static final String MSG_BUBBLE_ANIMATION = "im_common_config_msg_bubble_animation";

    /**
     * 开关的值：1开，0关
     */
    public static final int VALUE_ON = 1;
    public static final int VALUE_OFF = 0;

    private static final CommonConfig INSTANCE = new CommonConfig();

    private CommonConfig() {
    }

    public static CommonConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 新消息声音，1：有声音，0：静音
     */
    public void setSilent(int value) {
        IMSharedPrefUtils.saveInt(SILENT, value);
    }

    /**
     * 新消息是否有声音（默认有）
     */
    public Observable<Boolean> getSilent() {
        return switchObservable(SILENT, true);
    }

    /**
     * 新消息振动，1：振动，0：不振动
     */
    public void setVibrate(int value) {
        IMSharedPrefUtils.saveInt(VIBRATE, value);
    }

    /**
     * 新消息是否振动（默认振动）
     */
    public Observable<Boolean> getVibrate() {
        return switchObservable(VIBRATE, true);
    }

    /**
     * 系统是否允许本应用发通知
     */
    public Observable<Boolean> getSystemMsgNotify(final Context context) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return IMNotificationManager.INSTANCE.isNotificationEnabled(context);
            }
        });
    }

    /**
     * 输入框是否智能纠错，未设置时取组件配置
     */
    public Observable<Boolean> getSpellCheck() {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                int value = IMSharedPrefUtils.getInt(SPELL_CHECK, -1);
                if (value == -1) {
                    return CompPage_Chat.isSupportSpellCheck();
                }
                return value == VALUE_ON;
            }
        });
    }

    /**
     * 发送消息时是否显示气泡动画（默认显示）
     */
    public Observable<Boolean> getMsgBubbleAnimation() {
        return switchObservable(MSG_BUBBLE_ANIMATION, true);
    }

    private static Observable<Boolean> switchObservable(final String key, final boolean defValue) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return IMSharedPrefUtils.getInt(key, defValue ? VALUE_ON : VALUE_OFF) == VALUE_ON;
            }
        });
    }
}
